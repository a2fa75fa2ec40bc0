import java.util.TimerTask;

/** Moves the running lights on OtherGame's frame and repaints it. */
public class OtherGameClosure extends TimerTask {

    private OtherGame otherGame;

    public OtherGameClosure(OtherGame otherGame) {
        this.otherGame = otherGame;
    }

    public void run() {
        //xL: 12 buoc tren canh ngang, yL: 14 buoc tren canh dung
        otherGame.xL++;
        if (otherGame.xL > 11) {
            otherGame.xL = 0;
        }
        otherGame.yL++;
        if (otherGame.yL > 13) {
            otherGame.yL = 0;
        }
        otherGame.repaint();
    }
}
