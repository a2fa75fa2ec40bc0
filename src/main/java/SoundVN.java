/*
 * Vietnamese sound form with an exclusive on/off choice exposed through getSound. On back, it
 * refreshes the midlet's sound flag, builds a new main canvas from it and shows that canvas.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class SoundVN extends Form implements CommandListener {
    private BubbleShooter midlet;
    private Command backCommand = new Command("Trở về", Command.BACK, 1);
    private ChoiceGroup sound;
    public ChoiceGroup getSound() {
		return sound;
	}
	private boolean male;
    public SoundVN(BubbleShooter midlet,boolean male) throws Exception{
        super("Âm thanh");
        this.midlet = midlet;
        this.male=male;
        sound = new ChoiceGroup("Âm thanh", Choice.EXCLUSIVE); 
        // On is index 0 and off is index 1, the same order as the English sound screen.
        sound.append("Bật", null);
        sound.append("Tắt",null);
        append(sound);
        addCommand(backCommand);
        setCommandListener(this);
    }
    public void commandAction(Command command, Displayable display) {
        if (command == backCommand){
            try{
            	// Refreshing the flag first lets the canvas built next receive the current value.
            	// That canvas is registered with 1, where the English screen passes 0, and
            	// exceptions are only printed.
            	midlet.sound = midlet.isSound();
            	midlet.setSunnetCanvas(new SunnetCanvas(midlet,midlet.sound, midlet.Male),1);
            	           	
            	Runtime.getRuntime().gc();
            	midlet.disPlay.setCurrent(midlet.getSunnetCanvas());
            }catch(Exception ex){
            	ex.printStackTrace();
            }
        }
    }

}
