/*
 * Tests the board's rules by editing a paused game's private arrays: allBall holds each cell's
 * colour, 0 for empty, and ballMap the sprite drawn for that cell. Board tests call
 * startOnEmptyBoard first, since put, shoot and bulletColour use the fields it sets. A shot is
 * fired by resuming with the left soft key and pressing fire; the test then polls the score, a
 * cell or a sprite's visibility for up to five seconds. The last two tests start their own games
 * to check game over with the score table, and three screen sizes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class PlayTest {

    /**
     * Set anew by each test, which also starts a new MIDlet, so nothing carries over between
     * tests.
     */
    private BubbleShooter midlet;
    private MyCanvas game;
    private int[][] allBall;
    private Sprite[][] ballMap;

    /** Starts a game, pauses it (its thread then only draws) and empties the board. */
    private void startOnEmptyBoard() throws Exception {
        midlet = Phone.start();
        game = Phone.newGame(midlet);
        // The left soft key pauses; the board is edited only while the game is paused.
        Phone.press("SOFT1");
        Thread.sleep(100);
        allBall = (int[][]) Phone.field(game, "allBall");
        ballMap = (Sprite[][]) Phone.field(game, "ballMap");
        emptyBoard();
    }

    /**
     * allBall may have more rows than ballMap, so sprites are hidden only for rows ballMap has.
     */
    private void emptyBoard() {
        for (int i = 0; i < allBall.length; i++) {
            for (int j = 0; j < allBall[i].length; j++) {
                allBall[i][j] = 0;
                if (i < ballMap.length) {
                    ballMap[i][j].setVisible(false);
                }
            }
        }
        // The clock that fillColumnAndAddLine pushes to 6001 to bring a new line goes back to 0
        // here.
        game.time = 0;
    }

    /**
     * Colour and sprite frames are set together, so the drawn board matches what the game reads.
     */
    private void put(int i, int j, int colour) {
        allBall[i][j] = colour;
        ballMap[i][j].setFrameSequence(game.sequenceOfBall(colour));
        ballMap[i][j].setVisible(true);
    }

    /**
     * The loaded shot's colour, as MyCanvas.indexOf reports it for the bullet sprite.
     */
    private int bulletColour() throws Exception {
        return game.indexOf((Sprite) Phone.field(game, "ballBullet"));
    }

    /** Resumes the game and shoots straight up. */
    private void shoot() throws Exception {
        Phone.press("SOFT1");
        Phone.press("SELECT");
    }

    private void waitForScore(int score) throws InterruptedException {
        for (int i = 0; i < 250 && game.diem < score; i++) {
            Thread.sleep(20);
        }
        // The extra 300 ms lets any later points show up before the exact check.
        Thread.sleep(300);
        assertEquals(score, game.diem);
    }

    /** Waits up to five seconds for a bubble's breaking or falling to end: then it is hidden. */
    private void assertHiddenSoon(Sprite bubble) throws InterruptedException {
        for (int i = 0; i < 250 && bubble.isVisible(); i++) {
            Thread.sleep(20);
        }
        assertFalse(bubble.isVisible());
    }

    /**
     * Two of the shot's colour at [0][4] and [0][5]; the straight shot rests at [1][4], making
     * three, and 30 points means 10 for each.
     */
    @Test
    public void shotJoiningTwoOfItsColourBreaksAllThree() throws Exception {
        startOnEmptyBoard();
        int colour = bulletColour();
        put(0, 4, colour);
        put(0, 5, colour);
        shoot();
        waitForScore(30);
        assertEquals(0, allBall[0][4]);
        assertEquals(0, allBall[0][5]);
        assertEquals(0, allBall[1][4]);
        assertHiddenSoon(ballMap[0][4]);
        assertHiddenSoon(ballMap[1][4]);
    }

    /**
     * Five of one colour break (5 * 10); the bubble at [1][2] is of colour % 4 + 1, which never
     * equals a positive colour, so it stays, hangs from nothing and falls for 10 more.
     */
    @Test
    public void bubbleLeftHangingFromNothingFalls() throws Exception {
        startOnEmptyBoard();
        int colour = bulletColour();
        for (int j = 2; j <= 5; j++) {
            put(0, j, colour);
        }
        put(1, 2, colour % 4 + 1);
        shoot();
        waitForScore(5 * 10 + 10);
        assertEquals(0, allBall[1][2]);
        assertHiddenSoon(ballMap[1][2]);
    }

    /**
     * Row 0 full and column 3 filled down to row 5, all in another colour; the shot must pass
     * beside column 3 and rest at [1][4], and row 6 staying empty shows it stopped no lower.
     */
    @Test
    public void shotPassesBesideAColumnAndRestsUnderTheTopRow() throws Exception {
        startOnEmptyBoard();
        int colour = bulletColour();
        for (int j = 0; j < game.col; j++) {
            put(0, j, colour % 4 + 1);
        }
        for (int i = 1; i <= 5; i++) {
            put(i, 3, colour % 4 + 1);
        }
        shoot();
        for (int i = 0; i < 250 && !ballMap[1][4].isVisible(); i++) {
            Thread.sleep(20);
        }
        assertEquals(colour, allBall[1][4]);
        for (int j = 0; j < game.col; j++) {
            assertEquals(0, allBall[6][j]);
        }
    }

    /** The game's thread still runs: its clock goes on. */
    private void assertGameGoesOn() throws InterruptedException {
        // After a first wait the clock is read twice, 300 ms apart; a stopped game thread would
        // leave it equal.
        Thread.sleep(300);
        int time = game.time;
        Thread.sleep(300);
        assertTrue(game.time > time);
    }

    @Test
    public void shotTouchingTheFirstOrLastColumnFromInsideLandsAndTheGameGoesOn() throws Exception {
        // The shot is placed by hand, first touching a bubble in the first column, then one in the
        // last, each from inside the board; in both cases the game must go on, and the first shot
        // lands at [1][1].
        startOnEmptyBoard();
        int colour = bulletColour();
        put(1, 0, colour % 4 + 1);
        put(2, 1, colour % 4 + 1);
        // 176x220: left 17, top 14, a column 13 px, a row 12 px; the shot touches [1][0] and lies over column 1
        ((Sprite) Phone.field(game, "ballBullet")).setPosition(30, 26);
        Phone.press("SOFT1");
        assertGameGoesOn();
        assertEquals(colour, allBall[1][1]);
        // Paused again before clearing for the second case; the shot colour is read anew, since a
        // new shot is loaded.
        Phone.press("SOFT1");
        emptyBoard();
        colour = bulletColour();
        put(2, 8, colour % 4 + 1);
        put(2, 9, colour % 4 + 1);
        put(3, 8, colour % 4 + 1);
        put(3, 9, colour % 4 + 1);
        // the shot touches [2][9] only and lies over column 8
        ((Sprite) Phone.field(game, "ballBullet")).setPosition(133, 38);
        Phone.press("SOFT1");
        assertGameGoesOn();
    }

    /**
     * A Random that always returns n - 1 fixes the new lines' colours: with lv 6 the new cell
     * [0][3] gets 6 and [0][4] must be within 1..6.
     */
    @Test
    public void newLinesMoveGapsDownAndBringOnlyColoursInPlay() throws Exception {
        startOnEmptyBoard();
        Field random = MyCanvas.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(game, new Random() {
            public int nextInt(int n) {
                return n - 1;
            }
        });
        game.lv = 6;
        put(1, 3, 1);
        game.addedColumn = 2;
        // AddLine, AddLine2 and AddLine3 each move the bubble in column 3 one row down and empty
        // its old cell.
        game.AddLine();
        assertEquals(0, allBall[1][3]);
        assertFalse(ballMap[1][3].isVisible());
        assertEquals(1, allBall[2][3]);
        game.AddLine2();
        assertEquals(0, allBall[2][3]);
        assertEquals(1, allBall[3][3]);
        game.addedColumn = 2;
        game.AddLine3();
        assertEquals(0, allBall[3][3]);
        assertFalse(ballMap[3][3].isVisible());
        assertEquals(1, allBall[4][3]);
        assertEquals(6, allBall[0][3]);
        assertTrue(allBall[0][4] >= 1 && allBall[0][4] <= 6);
    }

    @Test
    public void lineReachingBottomRowEndsGameAndScoreTakesItsRank() throws Exception {
        midlet = Phone.start();
        game = Phone.newGame(midlet);
        // Scores 100 and 50 in the table and 60 for the game, so the new score must rank second.
        midlet.scores[0] = new Score(100, "An");
        midlet.scores[1] = new Score(50, "Binh");
        game.diem = 60;
        Phone.fillColumnAndAddLine(game);
        Form record = (Form) Phone.waitFor(midlet, Form.class);
        assertTrue(game.dead);
        // After a fresh start the record forms show the Vietnamese strings checked here.
        assertEquals("So s\u00e1nh k\u1ef7 l\u1ee5c", record.getTitle());
        assertEquals("\u0110i\u1ec3m c\u1ee7a b\u1ea1n: 60", ((StringItem) record.get(0)).getText());
        Phone.press("SOFT1");
        Form table = (Form) Phone.waitForNext(midlet, record);
        assertEquals("\u0110i\u1ec3m cao", table.getTitle());
        assertEquals("1.An:100\n", ((StringItem) table.get(0)).getText());
        // The new score is saved with an empty name, so its line has nothing between the rank and
        // the colon.
        assertEquals("2.:60\n", ((StringItem) table.get(1)).getText());
        assertEquals("3.Binh:50\n", ((StringItem) table.get(2)).getText());
    }

    @Test
    public void eachScreenSizeStartsAGame() throws Exception {
        // The default device and two resizable sizes, each expected to give the ball size at the
        // same index of ballSizes.
        String[][] devices = {{}, {"--resizableDevice", "240", "320"}, {"--resizableDevice", "128", "160"}};
        int[] ballSizes = {12, 16, 9};
        for (int d = 0; d < devices.length; d++) {
            midlet = Phone.start(devices[d]);
            game = Phone.newGame(midlet);
            assertEquals(ballSizes[d], game.ballSize);
            // Fire shoots; a clock still rising a second later shows the game thread survived play
            // at this size.
            Phone.press("SELECT");
            Thread.sleep(1000);
            int time = game.time;
            Thread.sleep(200);
            assertTrue(game.time > time);
            Phone.press("SOFT2");
            Phone.waitFor(midlet, Form.class);
        }
    }
}
