/*
 * Shows a full-screen white splash with centred bold text. A thread started in the constructor
 * sleeps two seconds and then asks the midlet to display its menu canvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** The Sunnet splash: shown first, then after about two seconds the menu. */
public class SunnetFlash extends Canvas implements Runnable {

    private BubbleShooter midlet;

    public SunnetFlash(BubbleShooter midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        new Thread(this).start();
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 102, 204);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        // BASELINE puts the text's baseline at half the height, so the glyphs sit just above the
        // vertical centre.
        g.drawString("SUNNET", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
    }

    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        midlet.disPlay(midlet.getSunnetCanvas());
    }
}
