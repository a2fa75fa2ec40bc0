import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;

public class PurchaseTest {

    private SmsCentre centre;

    @After
    public void closeCentre() {
        if (centre != null) {
            centre.unregister();
        }
    }

    /** Plays the three trial games (each left at once), then asks for a new one: the buy form. */
    private Form useTrialAndAskForMore(BubbleShooter midlet) throws Exception {
        // Each round starts a game, leaves it with the right soft key and skips the record form
        // with the left one, using one of the three plays.
        for (int i = 0; i < 3; i++) {
            Phone.newGame(midlet);
            Phone.press("SOFT2");
            Phone.waitFor(midlet, Form.class);
            Phone.press("SOFT1");
        }
        assertEquals(0, midlet.turnManager.getTimes());
        Phone.openMenuLine(midlet, 0);
        Form buy = (Form) Phone.waitFor(midlet, Form.class);
        assertEquals("Th\u00eam l\u01b0\u1ee3t ch\u01a1i", buy.getTitle());
        return buy;
    }

    @Test
    public void unpaidPurchaseLeavesNoPlays() throws Exception {
        BubbleShooter midlet = Phone.start();
        useTrialAndAskForMore(midlet);
        Phone.press("SOFT2");
        Phone.waitFor(midlet, SunnetCanvas.class);
        Thread.sleep(500);
        assertEquals(0, midlet.turnManager.getTimes());
        Phone.press("SELECT");
        Phone.waitFor(midlet, Form.class);
    }

    @Test
    public void sentPurchaseAddsFiftyPlays() throws Exception {
        BubbleShooter midlet = Phone.start();
        centre = new SmsCentre();
        useTrialAndAskForMore(midlet);
        Phone.press("SOFT2");
        assertEquals("189: TAI GDT2917", centre.waitForMessage(0));
        Phone.waitFor(midlet, SunnetCanvas.class);
        // The plays arrive some time after the send, so they are polled for up to two seconds.
        for (int i = 0; i < 100 && midlet.turnManager.getTimes() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(50, midlet.turnManager.getTimes());
    }

    @Test
    public void recordSentAfterAGameCarriesNameAndScore() throws Exception {
        BubbleShooter midlet = Phone.start();
        centre = new SmsCentre();
        MyCanvas game = Phone.newGame(midlet);
        // Score set directly; the name's space is expected as an underscore in the message, before
        // +24+ and the score.
        game.diem = 70;
        Phone.press("SOFT2");
        Form record = (Form) Phone.waitFor(midlet, Form.class);
        ((TextField) record.get(1)).setString("An Binh");
        Phone.press("SOFT2");
        assertEquals("189: TAI GDT2917An_Binh+24+70+", centre.waitForMessage(0));
        assertTrue(Phone.waitFor(midlet, SunnetCanvas.class) == midlet.getSunnetCanvas());
    }
}
