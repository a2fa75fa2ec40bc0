import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OtherGameTest {

    @Test
    public void englishGameListOrdersHighlightedGameBySmsAndReturnsToMenu() throws Exception {
        BubbleShooter midlet = Phone.start();
        SmsCentre centre = new SmsCentre();
        try {
            Phone.openMenuLine(midlet, 5);
            Phone.openMenuLine(midlet, 1);
            OtherGame list = (OtherGame) Phone.waitFor(midlet, OtherGame.class);
            Thread.sleep(200);
            assertTrue(list.menu == midlet.getSunnetCanvas().listGameEnglish);
            // xL is read twice, 300 ms apart; a change shows the timer task runs.
            int lights = list.xL;
            Thread.sleep(300);
            assertTrue(list.xL != lights);
            Phone.press("DOWN");
            Phone.press("SELECT");
            assertEquals("189: TAI Pikachu", centre.waitForMessage(0));
            Phone.press("SOFT2");
            assertTrue(Phone.waitFor(midlet, SunnetCanvas.class) == midlet.getSunnetCanvas());
        } finally {
            centre.unregister();
        }
    }
}
