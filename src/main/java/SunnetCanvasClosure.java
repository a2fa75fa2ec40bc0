import java.util.TimerTask;

/** Repaints the menu every tick, so that the plays left and the highlight stay current. */
public class SunnetCanvasClosure extends TimerTask {

    private SunnetCanvas canvas;

    public SunnetCanvasClosure(SunnetCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.repaint();
    }
}
