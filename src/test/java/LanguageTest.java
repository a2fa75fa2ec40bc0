import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class LanguageTest {

    @Test
    public void difficultyChosenOnVietnameseScreenReachesTheGame() throws Exception {
        BubbleShooter midlet = Phone.start();
        Phone.openMenuLine(midlet, 6);
        SettingsScreenVN settings = (SettingsScreenVN) Phone.waitFor(midlet, SettingsScreenVN.class);
        // Index 2 of the difficulty choice is expected to give the MIDlet level 8 and the new game
        // lv 6.
        settings.getDifficulty().setSelectedIndex(2, true);
        Phone.press("SOFT1");
        MyCanvas game = Phone.newGame(midlet);
        assertEquals(8, midlet.level);
        assertEquals(new Integer(6), Phone.field(game, "lv"));
    }

    @Test
    public void soundChosenOnVietnameseScreenIsRead() throws Exception {
        BubbleShooter midlet = Phone.start();
        // Choices run 1 then 0, so sound is seen off and then on; only index 0 sets it true.
        for (int choice = 1; choice >= 0; choice--) {
            Phone.openMenuLine(midlet, 4);
            SoundVN sound = (SoundVN) Phone.waitFor(midlet, SoundVN.class);
            sound.getSound().setSelectedIndex(choice, true);
            Phone.press("SOFT1");
            Phone.waitFor(midlet, SunnetCanvas.class);
            assertEquals(choice == 0, midlet.sound);
        }
    }

    @Test
    public void characterChosenOnVietnameseFormReachesTheGame() throws Exception {
        BubbleShooter midlet = Phone.start();
        Phone.openMenuLine(midlet, 7);
        Form character = (Form) Phone.waitFor(midlet, Form.class);
        ((ChoiceGroup) character.get(0)).setSelectedIndex(1, true);
        Phone.press("SOFT2");
        assertEquals(1, ((SunnetCanvas) Phone.waitFor(midlet, SunnetCanvas.class)).getLangId());
        MyCanvas game = Phone.newGame(midlet);
        assertEquals(Boolean.FALSE, Phone.field(game, "Male"));
    }

    @Test
    public void formsAfterAGameAreInTheMenuLanguageAfterASubScreen() throws Exception {
        BubbleShooter midlet = Phone.start();
        Phone.openMenuLine(midlet, 5);
        Phone.openMenuLine(midlet, 8);
        Phone.waitFor(midlet, HelpScreen.class);
        Phone.press("SOFT1");
        SunnetCanvas menu = (SunnetCanvas) Phone.waitFor(midlet, SunnetCanvas.class);
        assertEquals(0, menu.getLangId());
        MyCanvas game = Phone.newGame(midlet);
        // This ends the game with score 0 at once, so the record form follows.
        Phone.fillColumnAndAddLine(game);
        Form record = (Form) Phone.waitFor(midlet, Form.class);
        assertEquals("Your Score: 0", ((StringItem) record.get(0)).getText());
        Phone.press("SOFT1");
        assertEquals("High Scores", Phone.waitForNext(midlet, record).getTitle());
    }
}
