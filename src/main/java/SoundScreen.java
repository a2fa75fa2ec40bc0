/*
 * English sound form with an exclusive ON/OFF choice exposed through getSound. On back, it
 * refreshes the midlet's sound flag, builds a new main canvas from that flag and the Male value,
 * and shows it.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class SoundScreen extends Form implements CommandListener {
    private BubbleShooter midlet;
    private Command backCommand = new Command("Back", Command.BACK, 1);
    private ChoiceGroup sound;
    public ChoiceGroup getSound() {
		return sound;
	}
	private boolean male;
    public SoundScreen(BubbleShooter midlet,boolean male) throws Exception{
        super("Sound");
        this.midlet = midlet;
        this.male=male;
        sound = new ChoiceGroup("Sound", Choice.EXCLUSIVE); 
        // ON is index 0 and OFF is index 1.
        sound.append("ON", null);
        sound.append("OFF",null);
        append(sound);
        addCommand(backCommand);
        setCommandListener(this);
    }
    public void commandAction(Command command, Displayable display) {
        if (command == backCommand){
            try{
            	// The flag is refreshed before the canvas is built, so the new canvas receives the
            	// current value; swapping these two lines would pass the old one. The canvas is
            	// registered with 0, and exceptions are only printed.
            	midlet.sound = midlet.isSound();
            	midlet.setSunnetCanvas(new SunnetCanvas(midlet,midlet.sound, midlet.Male),0);
            	           	
            	Runtime.getRuntime().gc();
            	midlet.disPlay.setCurrent(midlet.getSunnetCanvas());
            }catch(Exception ex){
            	ex.printStackTrace();
            }
        }
    }

}
