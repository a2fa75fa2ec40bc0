/*
 * Checks the start and the main menu: splash then menu with three plays, the highlight wrapping at
 * both ends, a new game taking one play with its soft keys pausing and leaving, and the game
 * thread surviving a pause and resume of the MIDlet. lineHasColour paints the menu into an
 * offscreen image and scans one line's band of pixels, so the highlight is checked by what is
 * drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartMenuTest {

    @Test
    public void startShowsSplashThenMenuWithThreePlays() throws Exception {
        BubbleShooter midlet = Phone.launch(new String[0]);
        Phone.waitFor(midlet, SunnetFlash.class);
        SunnetCanvas menu = (SunnetCanvas) Phone.waitFor(midlet, SunnetCanvas.class);
        assertEquals(3, midlet.turnManager.getTimes());
        assertEquals(1, menu.getLangId());
        assertEquals(1, midlet.langid);
    }

    @Test
    public void highlightWrapsBothWaysAndIsDrawnInItsOwnColour() throws Exception {
        BubbleShooter midlet = Phone.start();
        SunnetCanvas menu = (SunnetCanvas) Phone.current(midlet);
        Phone.press("UP");
        assertEquals(10, menu.curMenu);
        assertEquals(6, menu.minMenu);
        // COLORS[0x000A] is expected only on the highlighted line and COLORS[1] on the others.
        assertTrue(lineHasColour(menu, 4, Designer.COLORS[0x000A]));
        assertFalse(lineHasColour(menu, 3, Designer.COLORS[0x000A]));
        Phone.press("DOWN");
        assertEquals(0, menu.curMenu);
        assertEquals(0, menu.minMenu);
        assertTrue(lineHasColour(menu, 0, Designer.COLORS[0x000A]));
        assertFalse(lineHasColour(menu, 1, Designer.COLORS[0x000A]));
        assertTrue(lineHasColour(menu, 1, Designer.COLORS[0x0001]));
    }

    @Test
    public void newGameUsesOnePlayAndSoftKeysPauseAndLeave() throws Exception {
        BubbleShooter midlet = Phone.start();
        MyCanvas game = Phone.newGame(midlet);
        assertEquals(2, midlet.turnManager.getTimes());
        Phone.press("SOFT1");
        assertTrue(game.isStop);
        // While paused the clock must not move for 200 ms.
        int time = game.time;
        Thread.sleep(200);
        assertEquals(time, game.time);
        Phone.press("SOFT1");
        assertFalse(game.isStop);
        Phone.press("SOFT2");
        Form record = (Form) Phone.waitFor(midlet, Form.class);
        assertEquals("So s\u00e1nh k\u1ef7 l\u1ee5c", record.getTitle());
        Phone.press("SOFT1");
        Phone.waitFor(midlet, SunnetCanvas.class);
        // Leaving the game and its record form does not give the play back.
        assertEquals(2, midlet.turnManager.getTimes());
    }

    @Test
    public void gameGoesOnWhenTheAppIsPausedAndResumed() throws Exception {
        BubbleShooter midlet = Phone.start();
        MyCanvas game = Phone.newGame(midlet);
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        // Calls pauseApp and startApp as the platform would; the same game must still be shown and
        // its clock running.
        access.pauseApp();
        access.startApp();
        Thread.sleep(500);
        assertSame(game, Phone.current(midlet));
        int time = game.time;
        Thread.sleep(200);
        assertTrue(game.time > time);
    }

    /** Whether the n-th line shown, as the menu paints it, has a pixel of that colour. */
    private boolean lineHasColour(SunnetCanvas menu, int n, int colour) {
        Image image = Image.createImage(menu.getWidth(), menu.getHeight());
        menu.paint(image.getGraphics());
        // Five menu-font lines are centred, then 6 px up, 16 px per line; e.g. height 220 and a 14
        // px font give (220 - 70) / 2 - 6 = 69 for n = 0.
        int top = (menu.getHeight() - 5 * menu.fontMenu.getHeight()) / 2 - 6 + n * 16;
        int[] line = new int[menu.getWidth() * 14];
        // A band 14 px high across the full width, read row by row with the width as scanlength.
        image.getRGB(line, 0, menu.getWidth(), 0, top, menu.getWidth(), 14);
        for (int i = 0; i < line.length; i++) {
            // The alpha byte is masked off before comparing with the RGB colour.
            if ((line[i] & 0xFFFFFF) == colour) {
                return true;
            }
        }
        return false;
    }
}
