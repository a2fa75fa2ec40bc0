/*
 * Draws and drives the start menu: the constructor reads or seeds record 1 of the "BANBONG" store
 * and starts a timer that fires every 100 ms, and paint draws a white screen, a centred crop of
 * the background image and five visible menu rows. keyPressed turns adapted key codes into moving
 * the highlight, returning to menu mode or calling fireKey. The highlighted index curMenu and the
 * first visible index minMenu are shared by drawMenu, upKey and downKey. upKey and downKey read
 * menu, which drawMenu assigns, so a paint must come before them. fireKey switches on curMenu to
 * start a game that spends one play from the midlet's turn manager, open another screen, swap
 * languages or exit, and langId picks the English or Vietnamese arrays and screens throughout.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class SunnetCanvas extends Canvas {

    /**
     * Timer and task that the constructor schedules with no delay and a 100 ms period.
     */
    private Timer timer1;
    private TimerTask timerTask;


    /**
     * When true, paint draws the menu and fireKey acts on the highlighted row; when false, paint
     * shows a placeholder string and fireKey does nothing.
     */
    public boolean isMenu = true;
    /**
     * Index into menu of the highlighted row, kept within 0 to menu.length - 1 by upKey and
     * downKey.
     */
    int curMenu = 0;
    /*
     * langId la chi so ngon ngu : = 0 tieng anh, =1 tieng Viet.
     */
    int langId = 1;
    /**
     * Index of the first of the five rows on screen; upKey and downKey keep minMenu <= curMenu <=
     * minMenu + 4.
     */
    int minMenu = 0;
    int xL = 0, yL = 0;
    /**
     * Points at menuEnglish or menuViet; drawMenu reassigns it on every paint and fireKey row 5
     * swaps it.
     */
    public String[] menu;
    /**
     * Row order must match the case numbers in fireKey; both menu arrays have 11 entries, and row
     * 5 holds the label for switching to the other language.
     */
    public String[] menuViet = {
        "V\u00c1N M\u1edaI", "XXX", "YYY", "ZZZ", "B\u1eacT/T\u1ea4T \u00c2M THANH", "ENGLISH", "\u0110\u1ed8 KH\u00d3",
        "L\u1ef0A CH\u1eccN", "H\u01af\u1edaNG D\u1eaaN", "\u0110I\u1ec2M CAO", "THO\u00c1T"
    };
    public String[] menuEnglish = {
        "NEW GAME", "XXX", "YYY", "ZZZ", "SOUND ON/OFF", "TI\u1ebeNG VI\u1ec6T", "DIFFICULTY", "SETTING", "HELP", "HIGH SCORE", "EXIT"
    };
    /**
     * Passed with listGameEnglish to OtherGame for menu row 1; both arrays hold 49 entries.
     */
    public String[] listGameViet = {
        "1. Audition", "2. Pikachu", "3. Kim C\u01b0\u01a1ng", "4. Contra", "5. Fifa", "6. Mario", "7. Pacman",
        "8. D\u00f2 m\u00ecn", "9. C\u1edd vua", "10. C\u1edd t\u01b0\u1edbng", "12. Harry", "13. X\u1ebfp h\u00ecnh", "14. X\u1ebfp b\u00e0i",
        "15. Sudoku", "16. \u0110\u00e0o v\u00e0ng", "17. Line 98", "18. Kh\u00f4ng chi\u1ebfn", "19. G\u1ea5u tr\u00fac", "20. N\u00f4ng tr\u1ea1i",
        "21. Tr\u1ed3ng hoa", "22. Nu\u00f4i th\u00fa", "23. Gi\u1ea3i c\u1ee9u", "24. Ninja", "25. T\u1ea9u tho\u00e1t", "26. Doremon",
        "27. Gunbound", "28. Hugo", "29. Boom", "30. RobinHood", "31. Khi con", "32. Alibaba", "33. C\u01b0\u1edbp bi\u1ec3n",
        "34. X\u00e2y th\u00e0nh", "35. Tank", "36. B\u1eafn tr\u00e1i c\u00e2y", "37. Titanic", "38. C\u1edd v\u00e2y", "39. C\u00e1 ng\u1ef1a",
        "40. Ph\u00f2ng th\u1ee7", "41. C\u01b0a bom", "42. X\u1ebfp thu\u1ed1c", "43. Boxing", "44. Bi s\u1eaft", "45. UFO", "46. H\u1ee9ng tr\u1ee9ng",
        "47. Seven Seas", "48. Tom And Jerry", "49. S\u1eafc m\u00e0u", "50. Pacman"
    };
    public String[] listGameEnglish = {
        "Audition", "Pikachu", "KimCuong", "Contra", "Fifa", "Mario", "Pacman", "Domin",
        "Covua", "Cotuong", "Harry", "Xephinh", "Xepbai", "Sudoku", "Daovang", "Line9",
        "Khongchien", "Gautruc", "Nongtrai", "Tronghoa", "Nuoithu", "Giaicuu", "Ninja",
        "Tauthoat", "Doremon", "Gunbound", "Hugo", "Boom", "Robinhood", "Khicon",
        "Alibaba", "Cuopbien", "Xaythanh", "Tank", "bantraicay", "Titanic", "Covay",
        "Cangua", "phongthu", "cuabom", "Xepthuoc", "Boxing", "Bisat", "UFO", "SaveEgg",
        "7Seas", "TomJerry", "Sacmau", "Pacman"
    };
    /**
     * Passed with listThemeEnglish for menu row 2; both hold 25 entries.
     */
    public String[] listThemeViet = {
        "1. Cute", "2. Love", "e. Sexy", "4. Sport", "5. Film", "6. Thi\u00ean Nhi\u00ean", "7. T\u1ebft Ng\u00e0y l\u1ec5", "8. Ng\u01b0\u1eddi \u0111\u1eb9p", "9. Phim ho\u1ea1t h\u00ecnh",
        "10. V\u0169 kh\u00ed", "11. Bigbang", "12. YouAreHandSome", "13. BOF", "14. Logo", "15. Kinh d\u1ecb", "16. Game", "17. C\u1ecf 4 l\u00e1",
        "18. MU", "19. Chelsea", "20. Barca", "21. Baby", "22. Bikini", "23. Super Junior",
        "24. Doremon", "25. Pink"
    };
    public String[] listThemeEnglish = {
        "Cute", "Love", "Sexy", "Sport", "Film", "Nature", "TET", "Woman",
         "Cartoon", "Weapon", "Bigbang", "YouAreHandSome", "BOF", "Logo", "Kinhdi", "Game", "Co4la", "MU", "Chelsea", "Barca", "Baby", "Bikini", "suju", "Doremon", "Pink"
    };
    /**
     * Passed with listRingEnglish for menu row 3; both hold 15 entries.
     */
    public String[] listRingViet = {
        "1. Nh\u1ea1c ch\u1ebf 5", "2. Nh\u1ea1c ch\u1ebf 1", "3. Nh\u1ea1c ch\u1ebf 2 ", "4. Nh\u1ea1c ch\u1ebf 3", "5. Nh\u1ea1c ch\u1ebf 4", "6. Top 1",
        "7. Top 2", "8. Top 3", "9. Top 4", "10. Top 5", "11. Qu\u1ea3ng c\u00e1o 1", "12. Qu\u1ea3ng c\u00e1o 2",
        "13. Qu\u1ea3ng c\u00e1o 3", "14. Qu\u1ea3ng c\u00e1o 4", "15. Qu\u1ea3ng c\u00e1o 5"
    };
    public String[] listRingEnglish = {
        "nhacdoc5", "nhacdoc1", "nhacdoc2", "nhacdoc3", "Nhacdoc4", "top1", "top2", "top3", "top4", "top5",
        "quangcao1", "quangcao2", "quangcao3", "quangcao4", "quangcao5"
    };
    /**
     * Only its height is used, to centre the five menu rows vertically in paint.
     */
    Font fontMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Font for the remaining-plays line at the top of the menu.
     */
    Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private BubbleShooter midlet;
    private boolean sound;
    private boolean male;
    /**
     * Loaded from "/menu.png" on the first paint and reused after that.
     */
    Image bkImage = null;
    /**
     * Buffer refilled for each menu row, one byte per character, by Designer.toBytesIndex.
     */
    byte[] text;
    int color;

    /**
     * Text of record 1 in "BANBONG", or "10" when the constructor finds the store empty and writes
     * it.
     */
    String vl;
    private RecordStore rs;

    /**
     * Leaves midlet, vl and the timer unset.
     */
    public SunnetCanvas() {
    }

    public SunnetCanvas(BubbleShooter midlet, boolean sound, boolean male)
            throws Exception {
        this.midlet = midlet;
        // Pushes the starting language to the midlet so its other screens start in the same
        // language.
        this.midlet.langid = langId;
        this.sound = sound;
        this.male = male;
        // Full-screen mode makes getWidth and getHeight cover the whole display that paint fills.
        setFullScreenMode(true);
        // Creates the store if it does not exist yet.
        rs = RecordStore.openRecordStore("BANBONG", true);
        // getRecord copies into this buffer, so the stored value must fit in 5 bytes.
        byte[] record = new byte[5];
        // On first run the store is empty, so "10" becomes its first record, which the record
        // store numbers 1.
        if (rs.getNumRecords() == 0) {
            vl = "10";
            record = vl.getBytes();
            rs.addRecord(record, 0, record.length);
        } else {
            // len is the number of bytes actually copied, so only those are turned into the
            // string.
            int len = rs.getRecord(1, record, 0);
            vl = new String(record, 0, len);
        }
        // The store is closed here, and rs is not used again in this class.
        rs.closeRecordStore();
        timer1 = new Timer();
        timerTask = new SunnetCanvasClosure(this);
        timer1.schedule(timerTask, 0, 100);
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        // Fills the screen white; the background crop drawn below covers at most 240x320 of it.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (bkImage == null) {
            try {
                bkImage = Image.createImage("/menu.png");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        int width = this.getWidth();
        int height = this.getHeight();
        // Clamps the copied region to 240x320 so a larger screen gets the whole image centred and
        // a smaller one a centred crop.
        if (width > 240) {
            width = 240;
        }
        if (height > 320) {
            height = 320;
        }
        // Example 176x208 screen: source starts at ((240-176)/2, (320-208)/2) = (32, 56) and lands
        // at (0, 0); example 320x480 screen: the whole image from (0, 0) lands at ((320-240)/2,
        // (480-320)/2) = (40, 80).
        g.drawRegion(bkImage, (240 - width) / 2, (320 - height) / 2, width, height, 0, Math.abs(getWidth() - Math.min(getWidth(), 240)) / 2, Math.abs(getHeight() - Math.min(getHeight(), 320)) / 2, 0);
        if (isMenu) {
            try {
                // Starts the rows so a block five fontMenu heights tall is centred vertically;
                // drawMenu then spaces rows by 16 pixels.
                drawMenu(g, this.getWidth() / 2, (this.getHeight() - 5 * fontMenu.getHeight()) / 2);
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            } catch (InvalidRecordIDException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        } else {
            g.setColor(255, 255, 255);
            g.drawString("Game here", this.getWidth() / 29, this.getHeight() / 2, 0);
        }
    }
    /**
     * Orientation values tested by gradientBox.
     */
    public static int VERTICAL = 1;
    public static int HORIZONTAL = 0;

    public void drawMenu(Graphics g, int x, int y)
            throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {
        // Choosing the array on every paint makes a language change appear on the next repaint.
        if (langId == 0) {
            menu = menuEnglish;
        } else {
            menu = menuViet;
        }

        g.setFont(fontTextMenu);
        if (langId == 0) {
            // The count is read from the turn manager's record store each time the menu is drawn.
            g.drawString(("You have ") + midlet.turnManager.getTimes() + (" times to play"), this.getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
        } else {
            g.drawString(("B\u1EA1n c\u00F3 ") + midlet.turnManager.getTimes() + (" l\u01B0\u1EE3t ch\u01A1i"), this.getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }
        // Draws rows minMenu to minMenu + 4, which needs at least five entries in menu.
        for (int i = minMenu; i < minMenu + 5; i++) {
            if (curMenu == i) {
                // The highlighted row gets a different colour value from the others when passed to
                // Designer.
                color = 0x000A;
            } else {
                color = 0x0001;
            }
            text = new byte[menu[i].length()];
            Designer.toBytesIndex(menu[i], text);
            // Rows sit 16 pixels apart starting 6 above y; with y = 100 and minMenu = 3, rows 3 to
            // 7 go at 94, 110, 126, 142 and 158.
            Designer.drawCenterString(g, text, 0, menu[i].length(), (byte) 0, color, this.getWidth() / 2, y - 6 + (i - minMenu) * 16);
        }
        Runtime.getRuntime().gc();

    }

    /**
     * Draws one line per pixel across the box, fading from color1 at the first line to color2 at
     * the last.
     */
    public static void gradientBox(Graphics g, int color1, int color2,
            int left, int top, int width, int height, int orientation) {
        int max = (orientation == VERTICAL) ? height : width;
        for (int i = 0; i < max; i++) {
            // prop falls from max to 0; with max = 3 the three lines get prop 3, 3*1/2 = 1 and 0.
            int color = midColor(color1, color2, max * (max - 1 - i) / (max - 1), max);
            g.setColor(color);
            if (orientation == VERTICAL) {
                g.drawLine(left, top + i, left + width - 1, top + i);
            } else {
                g.drawLine(left + i, top, left + i, top + height - 1);
            }
        }
    }

    /**
     * Each channel is the prop/max weighted average of color1 and color2, truncated by integer
     * division, and the alpha byte is dropped; for 0xFF0000 and 0x0000FF with prop 1 and max 3,
     * red is 255/3 = 85 and blue 510/3 = 170, giving 0x5500AA.
     */
    static int midColor(int color1, int color2, int prop, int max) {
        int red = (((color1 >> 16) & 0xFF) * prop + ((color2 >> 16) & 0xFF) * (max - prop)) / max;
        int green = (((color1 >> 8) & 0xFF) * prop + ((color2 >> 8) & 0xFF) * (max - prop)) / max;
        int blue = (((color1 >> 0) & 0xFF) * prop + ((color2 >> 0) & 0xFF) * (max - prop)) / max;
        int color = (red << 16) | (green << 8) | blue;
        return color;
    }

    private int makeColorAsInt(int alpha, int red, int green, int blue) {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    protected void keyPressed(int keyCode) {
        System.out.println(keyCode);
        // Maps the device key code through the shared KeyCodeAdapter instance before the switch.
        int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        System.out.println(instantkeyCode);
        System.out.println(-201);
        // key codes as returned by KeyCodeAdapter
        switch (instantkeyCode) {
            case 221:
                upKey();
                repaint();
                break;
            case 222:
                downKey();
                repaint();
                break;
            // Codes 223 and 224 only repaint.
            case 223:
                repaint();
                break;
            case 224:
                repaint();
                break;
            // Codes -201 and -202 return to menu mode.
            case -201:
                menuLeftKey();
                repaint();
                break;
            case -202:
                menuRightKey();
                repaint();
                break;
            // Codes -203 and 225 both activate the highlighted row; any code not listed is ignored
            // without a repaint.
            case -203:
                fireKey();
                repaint();
                break;
            case 225:
                fireKey();
                repaint();
                break;
        }
    }

    /**
     * Moves the highlight up one row, scrolling the window when the highlight is on its top row,
     * and wraps from row 0 to the last row; with 11 rows that gives curMenu 10 and minMenu 6.
     */
    public void upKey() {
        if (curMenu > 0) {
            if (minMenu == curMenu) {
                minMenu--;
            }
            curMenu--;
        } else {
            curMenu = menu.length - 1;
            minMenu = menu.length - 5;
        }
    }

    /**
     * Moves the highlight down one row, scrolling when it is on the window's fifth row, and wraps
     * from the last row back to row 0 with the window at the top.
     */
    public void downKey() {
        if (curMenu < menu.length - 1) {
            if (curMenu == minMenu + 4) {
                minMenu++;
            }
            curMenu++;
        } else {
            curMenu = 0;
            minMenu = 0;
        }
    }

    public void fireKey() {
        if (isMenu) {
            switch (curMenu) {
                case 0:
                    // Reads the difficulty from the English or Vietnamese settings screen,
                    // matching the current language.
                    ChoiceGroup difficulty = langId == 0 ? midlet.getSettingsScreen().getDifficulty() : midlet.getSettingsVN().getDifficulty();
                    // The three checks run in order, so if several entries are selected the last
                    // one wins, and if none is selected level keeps its previous value.
                    if (difficulty.isSelected(0)) {
                        midlet.level = 5;
                    }
                    if (difficulty.isSelected(1)) {
                        midlet.level = 7;
                    }
                    if (difficulty.isSelected(2)) {
                        midlet.level = 8;
                    }
                    try {
                        Thread.sleep(100);
                        Runtime.getRuntime().gc();
                        // One play is taken before the game canvas is built; with none left, the
                        // midlet is asked to request more plays instead.
                        if (midlet.turnManager.getTimes() > 0) {
                            midlet.turnManager.upDateTimes(-1);

                            MyCanvas gameCanvas = new MyCanvas(midlet, male, sound, midlet.level, langId);
                            gameCanvas.start();
                            midlet.disPlay.setCurrent(gameCanvas);
                        } else {
                            midlet.sloganType = 1;
                            midlet.askTimes();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Rows 1 to 3 open the same list screen with different pairs of parallel lists.
                case 1:
                    showOtherGame(listGameViet, listGameEnglish);
                    break;
                case 2:
                    showOtherGame(listThemeViet, listThemeEnglish);
                    break;
                case 3:
                    showOtherGame(listRingViet, listRingEnglish);
                    break;

                case 4:
                    Runtime.getRuntime().gc();
                    // Separate checks for 0 and 1 mean any other langId shows nothing new.
                    if (langId == 0) {
                        midlet.disPlay.setCurrent(midlet.getSoundScreen());
                    }
                    if (langId == 1) {
                        midlet.disPlay.setCurrent(midlet.getSoundVn());
                    }
                    break;
                case 5:
                    Runtime.getRuntime().gc();
                    // Changes the language both here and on the midlet, and swaps menu at once so
                    // the arrow keys see the new array.
                    if (langId == 1) {
                        langId = 0;
                        midlet.langid = 0;
                        menu = menuEnglish;
                    } else {
                        langId = 1;
                        midlet.langid = 1;
                        menu = menuViet;
                    }
                    break;
                case 6:
                    Runtime.getRuntime().gc();
                    if (langId == 0) {
                        midlet.disPlay.setCurrent(midlet.getSettingsScreen());
                    }
                    if (langId == 1) {
                        midlet.disPlay.setCurrent(midlet.getSettingsVN());
                    }
                    break;
                case 7:
                    Runtime.getRuntime().gc();
                    if (langId == 0) {
                        midlet.disPlay.setCurrent(midlet.InitSettingsEnglish());
                    }
                    if (langId == 1) {
                        midlet.disPlay.setCurrent(midlet.InitSettings());
                    }
                    break;
                case 8:
                    Runtime.getRuntime().gc();
                    if (langId == 0) {
                        midlet.disPlay.setCurrent(midlet.getHelpScreen());
                    }
                    if (langId == 1) {
                        midlet.disPlay.setCurrent(midlet.getHelpVn());
                    }
                    break;
                case 9:
                    Runtime.getRuntime().gc();
                    // Unlike the rows above, this uses else, so any langId other than 0 gets the
                    // Vietnamese form.
                    if (langId == 0) {
                        midlet.disPlay.setCurrent(midlet.initScoreForm());
                    } else {
                        midlet.disPlay.setCurrent(midlet.initScoreFormVN());
                    }
                    break;
                case 10:
                    Runtime.getRuntime().gc();
                    midlet.exit();
                    break;
            }
        }
    }

    private void showOtherGame(String[] listViet, String[] listEnglish) {
        // Gives the new screen both lists, this canvas and the midlet, then copies the current
        // language into it before showing it.
        OtherGame otherGame = new OtherGame("TAI", "189", listViet, listEnglish, this, midlet);
        otherGame.langId = langId;
        midlet.disPlay.setCurrent(otherGame);
    }

    /**
     * Both side keys only switch back to menu mode.
     */
    public void menuLeftKey() {
        isMenu = true;
    }

    public void menuRightKey() {
        isMenu = true;
    }

    public int getLangId() {
        return langId;
    }

    /**
     * Unlike fireKey row 5, this leaves midlet.langid unchanged.
     */
    public void setLangId(int value) {
        langId = value;
    }
}
