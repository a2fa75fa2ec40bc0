/*
 * Vietnamese help form that shows one text item, which stays empty until init fills it. Its back
 * command replaces the midlet's main canvas with a new SunnetCanvas and displays it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class HelpVN extends Form implements CommandListener {
    private BubbleShooter midlet;
    private Command backCommand = new Command("Trở về", Command.BACK, 0);
    private StringItem stringItem;
    public HelpVN(BubbleShooter midlet) throws Exception{
        super("Trợ giúp");
        this.midlet = midlet;
        stringItem = new StringItem (null, "");
        append(stringItem);
        addCommand(backCommand);
        setCommandListener(this);
    }
    /**
     * Sets rather than appends the text, so calling it again still leaves one copy. The Vietnamese
     * lines cover the controls, popping groups of same-colored bubbles, scoring and when the game
     * ends.
     */
    public void init(){
        stringItem.setText("Sử dụng phím mũi tên trái phải để điều khiển mũi tên.\r\n" +
                "Sử dụng nút giữa để bắn quả bóng.\r\n" +
                "Nếu nhiều hơn 3 bóng gần nhau có cùng màu thì sẽ nổ.\r\n" +
                "Khi bạn càng chơi số điểm cho mỗi quả bóng sẽ ngày càng tăng lên.\r\n" +
                "Trò chơi kết thúc khi xuất hiện một quả bóng vượt qua vạch giới hạn.\r\n" +
                "Hãy cố gắng đạt được số điểm càng cao càng tốt ! Chúc may mắn !");
    }
    public void commandAction(Command command, Displayable displayable) {
        if (command == backCommand){
            try{
                // The new canvas is registered with 1, as in the other Vietnamese screens, while
                // the English ones pass 0. The canvas then displayed is the one read back through
                // getSunnetCanvas.
                midlet.setSunnetCanvas(new SunnetCanvas(midlet, midlet.sound, midlet.Male), 1);
                Runtime.getRuntime().gc();
                midlet.disPlay.setCurrent(midlet.getSunnetCanvas());
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
