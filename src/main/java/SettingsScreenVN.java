/*
 * Vietnamese settings form with one exclusive choice of three difficulty levels. getDifficulty
 * exposes the group for reading the selection. The back command replaces the midlet's main canvas
 * with a new one and shows it.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class SettingsScreenVN extends Form implements CommandListener {
    private BubbleShooter midlet;
    private Command backCommand = new Command("Trở về", Command.BACK, 1);
    private ChoiceGroup difficulty;
    public ChoiceGroup getDifficulty() {
    	return difficulty;
    	}
    public SettingsScreenVN(BubbleShooter midlet) {
        super("Cài đặt");
        this.midlet = midlet;
        difficulty = new ChoiceGroup("Độ khó", Choice.EXCLUSIVE); 
        // Indexes follow append order, easiest first, matching the English screen's 0, 1 and 2.
        difficulty.append("Dễ", null);
        difficulty.append("Trung bình", null);
        difficulty.append("Khó", null);
        append(difficulty);
        addCommand(backCommand);
        setCommandListener(this);
    }
    public void commandAction(Command command, Displayable displayable) {
        if (command == backCommand){
            try{
            	// The canvas is registered with 1, where the English settings screen passes 0. The
            	// display then shows the canvas read back via getSunnetCanvas, and exceptions are
            	// only printed.
            	midlet.setSunnetCanvas(new SunnetCanvas(midlet,midlet.sound, midlet.Male),1);
            	Runtime.getRuntime().gc();
            	midlet.disPlay.setCurrent(midlet.getSunnetCanvas());
            }catch(Exception ex){
            	ex.printStackTrace();
            }
        }
    }
}
