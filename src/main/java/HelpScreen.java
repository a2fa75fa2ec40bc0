/*
 * Shows a help form with one text item and a Back command. The constructor leaves the text empty,
 * so init must be called before display to fill it in. Back builds a new SunnetCanvas from the
 * midlet's sound and Male values, stores it on the midlet, runs garbage collection and makes that
 * canvas current.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class HelpScreen extends Form implements CommandListener {

    private BubbleShooter midlet;
    private Command backCommand = new Command("Back", Command.BACK, 0);
    private StringItem stringItem;

    public HelpScreen(BubbleShooter midlet) throws Exception {
        super("HELP");
        this.midlet = midlet;
        stringItem = new StringItem(null, "");
        append(stringItem);
        addCommand(backCommand);
        setCommandListener(this);
    }

    public void init() {
        stringItem.setText("USING THE LEFT AND RIGHT KEY TO MOVE ARROW.\r\n"
                + "USING THE FIRE KEY TO SHOOT BUBBLE.\r\n"
                + "IF MORE 3 BALL NEIGHBOUR HAVE SAME COLOR, THEY BREAK.\r\n"
                + "GET SCORE AS MUCH AS YOU CAN ! GOOD LUCK !");
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            try {
                // A new canvas is built on every Back press instead of reusing a previous one. If
                // construction throws, the stack trace is printed and the help form stays on
                // screen.
                midlet.setSunnetCanvas(new SunnetCanvas(midlet, midlet.sound, midlet.Male), 0);
                Runtime.getRuntime().gc();
                midlet.disPlay.setCurrent(midlet.getSunnetCanvas());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
