/*
 * English settings form with one exclusive choice of Easy, Medium or Hard. getDifficulty exposes
 * the group so the selection can be read elsewhere. The back command replaces the midlet's main
 * canvas with a new one and shows it.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class SettingsScreen extends Form implements CommandListener {
    private BubbleShooter midlet;
    private Command backCommand = new Command("Back", Command.BACK, 1);
    private ChoiceGroup difficulty;
    public ChoiceGroup getDifficulty() {
    	return difficulty;
    	}
    public SettingsScreen(BubbleShooter midlet) {
        super("Settings");
        this.midlet = midlet;
        difficulty = new ChoiceGroup("Difficult", Choice.EXCLUSIVE); 
        // Selection indexes follow append order: 0 Easy, 1 Medium, 2 Hard.
        difficulty.append("Easy", null);
        difficulty.append("Medium", null);
        difficulty.append("Hard", null);
        append(difficulty);
        addCommand(backCommand);
        setCommandListener(this);
    }
    public void commandAction(Command command, Displayable displayable) {
        if (command == backCommand){
            try{
            	// The new canvas gets the midlet's current sound and Male values and is registered
            	// with 0. The display then shows whatever getSunnetCanvas returns, and any
            	// exception is only printed.
            	midlet.setSunnetCanvas(new SunnetCanvas(midlet,midlet.sound, midlet.Male),0);
            	Runtime.getRuntime().gc();
            	midlet.disPlay.setCurrent(midlet.getSunnetCanvas());
            }catch(Exception ex){
            	ex.printStackTrace();
            }
        }
    }
}
