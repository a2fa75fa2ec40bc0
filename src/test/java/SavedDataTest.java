/*
 * Checks that exiting saves the sound choice and the score table in file record stores, and that a
 * second start reads them back. user.home is moved to a temporary folder, so the emulator's files
 * for this test begin empty and are removed after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SavedDataTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void exitSavesScoresAndSoundForTheNextStart() throws Exception {
        // record stores in files, as the emulator keeps them by default, under a home of this test's own
        System.setProperty("user.home", home.getRoot().getPath());
        String[] fileRecordStores = {"--rms", "file"};
        BubbleShooter midlet = Phone.start(fileRecordStores);
        Phone.openMenuLine(midlet, 4);
        SoundVN sound = (SoundVN) Phone.waitFor(midlet, SoundVN.class);
        sound.getSound().setSelectedIndex(0, true);
        Phone.press("SOFT1");
        Phone.waitFor(midlet, SunnetCanvas.class);
        assertTrue(midlet.sound);
        midlet.scores[0] = new Score(120, "An");
        Phone.openMenuLine(midlet, 10);
        Thread.sleep(300);
        assertTrue(new File(home.getRoot(), ".microemulator").exists());

        BubbleShooter again = Phone.start(fileRecordStores);
        assertTrue(again != midlet);
        assertTrue(again.sound);
        Phone.openMenuLine(again, 9);
        Form table = (Form) Phone.waitFor(again, Form.class);
        assertEquals("1.An:120\n", ((StringItem) table.get(0)).getText());
    }
}
