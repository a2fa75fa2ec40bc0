/*
 * Runs a bubble-shooter game on a GameCanvas. A launcher at the bottom fires coloured balls into a
 * staggered grid at the top; same-colour groups of three or more break, balls cut off from row 0
 * then fall, and new balls are pushed in from the top on a timer. start() spawns a thread whose
 * run() first calls init(), which picks one of three layouts by screen width, then repeats input()
 * and drawScreen() about every 20 ms. The grid lives in two parallel arrays: allBall holds colour
 * codes (0 empty, 1 to 6 a colour, plus 16 while a search has marked a cell), and ballMap holds
 * one Sprite per cell whose visibility and frame sequence mirror those codes. The game ends when
 * any ball shows in the extra bottom row; drawScreen then shows a message and hands the score to
 * the midlet through upScore.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class MyCanvas extends GameCanvas implements Runnable {

    /**
     * Keeps run()'s loop going. It is cleared by stop(), by the bottom-row check in input() and by
     * the -202 key code in keyPressed(). drawScreen shows the end message when it is false and
     * exitPressed is still 0.
     */
    private boolean isPlay;
    /**
     * Level passed in by the caller. init copies it to numberLine, and only the values 5, 7 and 8
     * set the colour count lv. input() also uses level >= 7 to choose AddLine3 in the 600 to 1000
     * score band.
     */
    private int level;
    /**
     * Source of the sprites, frame sequence arrays and background layers used by all three
     * layouts.
     */
    private GameDesign gameDesign;
    /**
     * One Sprite per grid cell, with row + 1 rows by col columns. The extra row, index row, only
     * fills when rows are pushed down, and any visible ball there ends the game.
     */
    private Sprite[][] ballMap;
    /**
     * Colour code per cell, mirrored by ballMap: 0 is empty, 1 to 6 is a colour matching ball[code
     * - 1], and code + 16 means checkConnect or connectWithTopWall has visited the cell. It has
     * one row more than ballMap.
     */
    private int[][] allBall;
    /**
     * Holds every layer; drawScreen sets its view window to the whole screen and paints it at (0,
     * 0).
     */
    private LayerManager lm;
    /**
     * The six colour sprites, in colour-code order 1 to 6 (blue, green, orange, pink, red, sea).
     * Once init has run, ballBullet and ballBulletNext refer to entries of this array, so indexOf
     * and sequenceOfBall can find a colour by reference comparison.
     */
    private Sprite ball[];
    /**
     * Ball on the launcher or in flight. When it lands, only its colour is copied into a grid
     * cell; the sprite is hidden by setBallBullet and can come back later as a preview.
     */
    private Sprite ballBullet;
    /**
     * Preview ball beside the chair. setBallBullet moves it onto the launcher and draws a new one
     * of a different colour.
     */
    private Sprite ballBulletNext;
    /**
     * Shooter figure, stepped through frames 0 to 2 before each shot moves. When Male is false it
     * holds the sprite from getWomen, and women holds the one from getMan.
     */
    private Sprite man;
    private Sprite women;
    /**
     * Aim indicator whose frame number equals angle and whose position is read from xArrow and
     * yArrow at that index.
     */
    private Sprite arrow;
    /**
     * Launcher base. setBallBullet removes it and appends the sprite gameDesign returns on every
     * swap.
     */
    private Sprite chair;
    /**
     * Supplies every random colour: the seeded rows, pushed-in balls and new previews.
     */
    private Random random;
    private boolean Male;
    /**
     * Set to FIRE when the fire key is seen, and held there while the shot travels. It is set to 1
     * when the ball lands in the grid or passes the top, which ends the flight on the next tick.
     */
    private int keyPressed;
    /**
     * Aim step from 0 to 61, starting at 30, which shoots straight up; larger values aim right and
     * smaller ones left. input() turns it into a direction of 180 - 2 * (angle + 15) degrees, so
     * 30 gives 90, 61 gives 28 and 0 gives 150.
     */
    private int angle;
    /**
     * Labels chosen by langid: index 0 is drawn at bottom right, and index 1 or 2 at bottom left
     * depending on isStop.
     */
    public String menu[];
    /**
     * Set to 1 by the -202 key code, so drawScreen skips the end message when play stops that way.
     */
    public int exitPressed;
    /**
     * Incremented by checkConnect for each cell it marks. input() breaks the marked group once
     * this reaches 3, and resets it to 0 either way.
     */
    public int numberBallDisAppear;		//Số bóng biến mất
    public int numberLine;						// Số dòng khi bắt đầu chơi
    public int firePressed;				// Được bắn
    public int ballNumber;				  // Số loại bóng
    /**
     * col and row fix the grid size. Many checks use the literal 9 as the last column, which
     * equals col - 1 only while col is 10.
     */
    public int col = 10;				  //số cột
    public int row = 12;					//số dòng
    /**
     * Horizontal and vertical step of a flying ball per tick, recomputed from angle whenever the
     * angle changes or fire is pressed; drawScreen also uses them for the aim line. xPos changes
     * sign when the ball bounces off a side.
     */
    public int xPos;						// Pos theo x của bóng khi bắn
    public int yPos;					  // Pos theo y của bóng bắn
    public int xLm;						  // Cho LayerManager
    /**
     * Running total. Each ball removed by a break or a fall adds the current score, and the band
     * diem falls in sets how fast input() adds rows.
     */
    public int diem;						// Điểm
    /**
     * Points per removed ball: 10 at the start, then 20, 40 and 50 once diem passes 1000, 2000 and
     * 3000.
     */
    public int score;					  // Điểm cộng
    /**
     * Step length of a shot per tick. A straight-up shot moves exactly yBegin pixels; an angled
     * one moves the cosine and sine parts of it, truncated to int.
     */
    public int xBegin;					    //X bắt đầu
    public int yBegin;						//Y bắt đầu
    /**
     * End points of the blue line drawn across the field by drawScreen. Every layout gives both
     * ends the same y, so the line is horizontal.
     */
    public int x1Line;					    // Toạ độ x của đầu line x
    public int y1Line;					    //y
    public int x2Line;					    //toạ độ x của cuối line x
    public int y2Line;						//y
    /**
     * Grid pitch: columns are ballSize + 1 pixels apart, rows are ballSize apart, and odd rows are
     * shifted right by (ballSize + 1) / 2.
     */
    public int ballSize;					 // Kích cỡ của bóng
    /**
     * Grid origin. left is the x of column 0 in even rows and is subtracted when a landing x is
     * turned into a column. top sets the y of row 0 (7 less in the 240 layout) and is the y above
     * which a flying ball snaps into row 0.
     */
    public int left;							   // bên trái màn hình
    public int top;							    // Bên trên màn hình
    /**
     * Side limits for a flying ball's x. Passing either one clamps the ball to that limit and
     * reverses xPos.
     */
    public int bienTrai;						//bên trái line
    public int bienPhai;						// bên phải line
    public int totalPress;						
    public int intAdd;							
    /**
     * Number of colours in play. Random picks use nextInt(lv) + 1, so codes run from 1 to lv.
     */
    public int lv = 0;
    public int langid;							//loại ngôn ngữ
    /**
     * Milliseconds since the last row was added. It is counted by adding 20 per unpaused tick
     * rather than read from a clock, and input() compares it with the current band's interval.
     */
    public int time = 0;
    /**
     * Column that AddLine or AddLine3 pushes next. Each call advances it before use, so the first
     * push goes to column 1.
     */
    public int addedColumn;							 //cột được thêm bóng
    /**
     * Aim-line origin, set once by init near the centre of the launcher ball.
     */
    public int xLine;							//toạ độ X của line
    public int yLine;							// toạ độ y của line
    /**
     * Arrow positions indexed by angle: 62 entries for angles 0 to 61. Index 30 is the centred
     * position, and init steps outward from it in both directions.
     */
    public int[] xArrow;					  // tọa độ của cần bắn bóng
    public int[] yArrow;						// tọa độ của cần bắn bóng
    public boolean sound;					// Cho âm thanh
    /**
     * Set once a ball is seen in the extra bottom row. While it is true, input() skips top-wall
     * snapping, break and fall handling, and row adding.
     */
    public boolean dead;					//Trạng thái kết thúc
    /**
     * These three flags run the landing sequence over several ticks. breakCheck asks for the
     * group-size test, fallCheck asks for the hanging-ball search once the break animation has
     * emptied ballBreaked, and fallBreak drives the falling animation.
     */
    public boolean fallCheck;			// kiểm tra rơi
    public boolean breakCheck;		// Ktra vỡ
    public boolean fallBreak;			//vỡ rơi
    public boolean addball = true;
    /**
     * Sprites of broken cells waiting for their break animation. Each tick advances them one frame
     * until frame 4, when they are hidden and removed.
     */
    public Vector ballBreaked;		//Mảng lưu bóng đã vỡ
    /**
     * Receives the sprite of each cell that checkFall clears.
     */
    public Vector ballFalled;
    public BubbleShooter midlet;
    /**
     * Interval in milliseconds between row additions for the current score band; drawScreen
     * derives the timer bar's shrink rate from it.
     */
    public int maxTime;						//Thời gian tối đa
    /**
     * Filled part of the timer bar in pixels. It shrinks toward 0 and is refilled to timeLine once
     * negative. timeLine is the outline width: 100, or 50 in the 120 layout.
     */
    public int timeWidth;					//Độ dài thời gian 
    public int timeLine;					//Dòng thời gian
    /**
     * phase1 to phase5 stay 0 until diem first enters their score band. On that first entry,
     * input() resets time and timeWidth so the new interval starts fresh.
     */
    public int phase1;						//Pha 1
    public int phase2;
    public int phase3;
    public int phase4;
    public int phase5;
    /**
     * Counts womenCheer steps and goes back to 0 after 9.
     */
    public int cheerCount;
    /**
     * Milliseconds since the timer bar last shrank. It rises by 20 per tick and is reset by
     * drawScreen when it equals 60, or 120 on screens under 130 pixels wide.
     */
    public int timeDead=0;			//Thời gian sống
    /**
     * Pause flag toggled by key code -201. While it is set, run() skips input and the sleep but
     * still redraws.
     */
    public boolean isStop;			//Tạm dừng
    /**
     * True while a shot is travelling. Aiming, swapping and firing keys are ignored until it is
     * false again.
     */
    public boolean isBubbleFly=false;		//Bắn bóng

    /**
     * Sets up game state only. Sprites, layout and the grid are built later by init() on the game
     * thread, so nothing is drawn until start() has run. super(false) keeps key events flowing,
     * which keyPressed needs alongside the polled key states that input() uses.
     */
    public MyCanvas(BubbleShooter midlet, boolean man, boolean sound, int level, int langid) throws IOException {
        super(false);
        this.setFullScreenMode(true);//Toàn màn hình
        this.random = new Random();
        this.level = level;
        this.midlet = midlet;
        this.langid = langid;
        // allBall gets one more row than ballMap.
        this.allBall = new int[row + 2][col];
        this.ballMap = new Sprite[row + 1][col];
        this.xArrow = new int[62];
        this.yArrow = new int[62];
        this.ball = new Sprite[6];
        this.isPlay = true;
        gameDesign = new GameDesign();
        lm = new LayerManager();
        numberBallDisAppear = 0;
        diem = 0;
        firePressed = 0;
        totalPress = 0;
        intAdd = 5;
        numberLine = 0;
        angle = 30;
        dead = false;
        Male = man;
        this.sound = sound;
        fallCheck = false;
        breakCheck = false;
        fallBreak = false;
        ballBreaked = new Vector();
        ballFalled = new Vector();
        score = 10;
        maxTime = 6000;
        // All five phase flags and the cheer counter start at 0, so each score band's reset fires
        // once.
        cheerCount = phase5 = phase4 = phase3 = phase2 = phase1 = 0;
        isStop = false;
        exitPressed = 0;
        menu = new String[3];
        // A langid of 0 gives English labels; any other value gives Vietnamese.
        if (this.langid == 0) {
            menu[0] = "Exit";
            menu[1] = "Pause";
            menu[2] = "Resume";
        } else {
            menu[0] = "Thoát";
            menu[1] = "Dừng";
            menu[2] = "Tiếp tục";
        }
        isBubbleFly = false;
    }

    /**
     * Starts a new game thread on each call; the loop inside run() lasts until isPlay turns false.
     */
    public void start() {
        this.isPlay = true;
        new Thread(this).start();
    }

    /**
     * Only clears the flag. The game thread finishes its current pass and then leaves run().
     */
    public void stop() {
        this.isPlay = false;
    }

    /**
     * Layout for screens at least 240 pixels wide. It sets the geometry constants, fills the top
     * five rows with random colours, creates a hidden sprite for every cell and shows the seeded
     * ones. It then places the launcher ball, preview, chair, figures and arrow, and fills the
     * arrow position table. Layers appended to the LayerManager earlier paint above later ones, so
     * grid cells sit in front of the launcher parts. An IOException from the image loaders is
     * printed, and the rest of the setup is skipped.
     */
    public void init240() {
        try {
            yBegin = 20;
            xBegin = 20;
            x1Line = 30;
            yPos = 20;
            timeWidth = 100;
            timeLine = 100;
            y1Line = 212;
            x2Line = 210;
            y2Line = 212;
            ballSize = 16;
            left = 24;
            bienTrai = 24;
            bienPhai = 187;
            top = 20;
            numberLine = level;
            // Level 5 plays with four colours, level 7 with five and level 8 with six.
            if (level == 5) {
                lv = 4;
            }
            if (level == 7) {
                lv = 5;
            }
            if (level == 8) {
                lv = 6;
            }
            // Seeds rows 0 to 4 of allBall with random codes from 1 to lv; the rows below stay 0
            // from array creation.
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < col; j++) {
                    int k = random.nextInt(lv) + 1;
                    allBall[i][j] = k;
                }
            }

            for (int i = 0; i < row + 1; i++) {
                for (int j = 0; j < col; j++) {
                    // Every cell gets its own Sprite with 30 by 30 frames. Setting a cell's colour
                    // is then just a frame sequence change, and clearing a cell only hides its
                    // sprite.
                    ballMap[i][j] = new Sprite(gameDesign.getBong_moi(), 30, 30);
                    // Staggered layout: with ballSize 16, left 24 and top 20, cell (0, 0) sits at
                    // (24, 13) and cell (1, 0) at (32, 29), half a pitch to the right of the row
                    // above.
                    if (i % 2 == 0) {
                        ballMap[i][j].setPosition(left + j * (ballSize + 1), top - 7 + i * ballSize);
                    } else {
                        ballMap[i][j].setPosition(left + j * (ballSize + 1) + (ballSize + 1) / 2, top - 7 + i * ballSize);
                    }
                    lm.append(ballMap[i][j]);
                    ballMap[i][j].setVisible(false);
                }
            }
            // Shows only the seeded rows; sequenceOfBall maps each code to that colour's frames.
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < col; j++) {
                    ballMap[i][j].setFrameSequence(sequenceOfBall(allBall[i][j]));
                    ballMap[i][j].setVisible(true);
                }
            }
            ball[0] = gameDesign.getBall_Blue();
            ball[1] = gameDesign.getBall_Green();
            ball[2] = gameDesign.getBall_Orange();
            ball[3] = gameDesign.getBall_Pink();
            ball[4] = gameDesign.getBall_Red();
            ball[5] = gameDesign.getBall_Sea();
            // The first shot is colour 1 and the first preview colour 3; later pairs come from
            // setBallBullet.
            ballBullet = ball[0];
            ballBulletNext = ball[2];
            chair = gameDesign.getChair();
           
            // The chair is centred horizontally, 10 pixels above the bottom edge. The bullet and
            // preview are placed relative to it, so it has to be positioned first.
            chair.setPosition((this.getWidth() - chair.getWidth()) / 2, this.getHeight() - chair.getHeight() - 10);
            chair.setVisible(true);
           
            ballBullet.setPosition((this.getWidth() - ballBullet.getWidth()) / 2, this.getHeight() - chair.getHeight() - (ballSize / 2 - 1) - 10);
            ballBulletNext.setPosition(chair.getX() + chair.getWidth(), this.getHeight() - 33);
            ballBulletNext.setVisible(true);
            ballBullet.setVisible(true);
           
            lm.append(ballBullet);
            lm.append(ballBulletNext);
            lm.append(chair);
           
            // Male decides which figure becomes the shooter; both figures are kept in the same two
            // fields either way.
            if (Male) {
                man = gameDesign.getMan();
                women = gameDesign.getWomen();
            } else {
                man = gameDesign.getWomen();
                women = gameDesign.getMan();
            }
            
            women.setPosition(ballBulletNext.getX() + ballBullet.getWidth(), this.getHeight() - women.getHeight() - 10);
            man.setPosition(ballBullet.getX() - man.getWidth() + (ballSize), this.getHeight() - man.getHeight() - 10);
           
            lm.append(women);
            lm.append(man);
            man.setVisible(true);
            women.setVisible(true);
            // The other figure starts on frame 3, where womenCheer's cycle begins. The shooter
            // starts on frame 0, the start of its three-frame throw.
            women.setFrame(3);
            man.setFrame(0);
            arrow = gameDesign.getArrow();
            arrow.setPosition((this.getWidth() - arrow.getWidth()) / 2, chair.getY() - arrow.getHeight() - 3);
            arrow.setVisible(true);
            // Frame 30 matches the starting angle of 30.
            arrow.setFrame(30);
            lm.append(arrow);
            gameDesign.updateLayerManagerForNen(lm);
            // Aim-line origin at the bullet's centre. setBallBullet moves each new bullet to this
            // same spot, so the origin stays valid.
            xLine = ballBullet.getX() + ballBullet.getWidth() / 2;
            yLine = ballBullet.getY() + ballBullet.getHeight() / 2;

            // Arrow offsets for each angle. Stepping right from the centre entry, every index
            // divisible by 4 moves the arrow 2 pixels right and 1 down, and the other indices
            // repeat the previous entry. For example, index 32 is (x30 + 2, y30 + 1) and index 36
            // is (x30 + 4, y30 + 2).
            xArrow[30] = (this.getWidth() - arrow.getWidth()) / 2;
            yArrow[30] = chair.getY() - arrow.getHeight() - 3;
            for (int i = 31; i < 60; i++) {
                if (i % 4 == 0) {
                    xArrow[i] = xArrow[i - 1] + 2;
                    yArrow[i] = yArrow[i - 1] + 1;
                } else {
                    xArrow[i] = xArrow[i - 1];
                    yArrow[i] = yArrow[i - 1];
                }
            }
            // The two most tilted right-hand entries are set by hand instead of following the
            // 4-step pattern.
            xArrow[60] = xArrow[60 - 1] + 1;
            yArrow[60] = yArrow[60 - 1] + 1;
            xArrow[61] = xArrow[61 - 1] + 1;
            yArrow[61] = yArrow[61 - 1] + 3;
            // Mirror pass to the left: indices 28, 24 and so on down to 4 shift 2 pixels left and
            // 1 down. Indices 1 and 0 are set by hand below.
            for (int i = 29; i >= 2; i--) {
                if (i % 4 == 0) {
                    xArrow[i] = xArrow[i + 1] - 2;
                    yArrow[i] = yArrow[i + 1] + 1;
                } else {
                    xArrow[i] = xArrow[i + 1];
                    yArrow[i] = yArrow[i + 1];
                }
            }
            xArrow[1] = xArrow[2] - 1;
            yArrow[1] = yArrow[2] + 1;

            xArrow[0] = xArrow[1] - 1;
            yArrow[0] = yArrow[1] + 3;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same construction as init240, for widths 160 to 239. It uses a 12-pixel pitch, 24 by 24 cell
     * frames, no upward shift of the grid, the chair flush with the bottom edge, and smaller
     * hand-set end steps in the arrow table.
     */
    public void init180() {
        try {
            x1Line = 22;
            yPos = 13;
            y1Line = 164;
            x2Line = 159;
            y2Line = 164;
            yBegin = 13;
            xBegin = 13;
            timeWidth = 100;
            timeLine = 100;
            ballSize = 12;
            left = 17;
            bienTrai = 17;
            bienPhai = 140;
            top = 14;
            numberLine = level;
            if (level == 5) {
                lv = 4;
            }
            if (level == 7) {
                lv = 5;
            }
            if (level == 8) {
                lv = 6;
            }
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < col; j++) {
                    int k = random.nextInt(lv) + 1;
                    allBall[i][j] = k;
                }
            }
            for (int i = 0; i < row + 1; i++) {
                for (int j = 0; j < col; j++) {
                    ballMap[i][j] = new Sprite(gameDesign.getBong_vo180(), 24, 24);
                    if (i % 2 == 0) {
                        // With ballSize 12, left 17 and top 14, cell (0, 0) is at (17, 14) and
                        // cell (1, 0) at (23, 26).
                        ballMap[i][j].setPosition(left + j * (ballSize + 1), top + i * ballSize);
                    } else {
                        ballMap[i][j].setPosition(left + j * (ballSize + 1) + (ballSize + 1) / 2, top + i * ballSize);
                    }
                    lm.append(ballMap[i][j]);
                    ballMap[i][j].setVisible(false);
                }
            }
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < col; j++) {
                    ballMap[i][j].setFrameSequence(sequenceOfBall(allBall[i][j]));
                    ballMap[i][j].setVisible(true);
                    // Appending a layer the LayerManager already holds removes it first and adds
                    // it at the end, so this only changes paint order among the grid cells.
                    lm.append(ballMap[i][j]);
                }
            }
           
            ball[0] = gameDesign.getBall_Blue180();
            ball[1] = gameDesign.getBall_Green180();
            ball[2] = gameDesign.getBall_Orange180();
            ball[3] = gameDesign.getBall_Pink180();
            ball[4] = gameDesign.getBall_Red180();
            ball[5] = gameDesign.getBall_Sea180();
            ballBullet = ball[0];
            ballBulletNext = ball[2];
            chair = gameDesign.getChair180();
            chair.setPosition((this.getWidth() - chair.getWidth()) / 2, this.getHeight() - chair.getHeight());
            chair.setVisible(true);
            // The bullet sits 7 pixels above the chair, the same spot setBallBullet uses for later
            // bullets in this layout.
            ballBullet.setPosition((this.getWidth() - ballBullet.getWidth()) / 2, this.getHeight() - chair.getHeight() - 7);
            ballBulletNext.setPosition(chair.getX() + chair.getWidth(), this.getHeight() - 18);
            ballBulletNext.setVisible(true);
            ballBullet.setVisible(true);
            lm.append(ballBullet);
            lm.append(ballBulletNext);
            lm.append(chair);
            if (Male) {
                man = gameDesign.getMan180();
                women = gameDesign.getWomen180();
            } else {
                man = gameDesign.getWomen180();
                women = gameDesign.getMan180();
            }
            women.setPosition(ballBulletNext.getX() + ballBullet.getWidth(), this.getHeight() - women.getHeight());
            man.setPosition(ballBullet.getX() - man.getWidth() + (ballSize), this.getHeight() - man.getHeight());
            lm.append(women);
            lm.append(man);
            man.setVisible(true);
            women.setVisible(true);
            women.setFrame(3);
            man.setFrame(0);

            arrow = gameDesign.getArrow180();
            arrow.setPosition((this.getWidth() - arrow.getWidth()) / 2, chair.getY() - arrow.getHeight() - 3);
            arrow.setVisible(true);
            arrow.setFrame(30);
            lm.append(arrow);
            gameDesign.updateLayerManagerForNen180(lm);
            xLine = ballBullet.getX() + ballBullet.getWidth() / 2;
            // Aim-line origin is the bullet centre moved down 2 pixels.
            yLine = ballBullet.getY() + ballBullet.getHeight() / 2 + 2;
            xArrow[30] = (this.getWidth() - arrow.getWidth()) / 2;
            yArrow[30] = chair.getY() - arrow.getHeight() - 3;
            for (int i = 31; i < 60; i++) {
                if (i % 4 == 0) {
                    xArrow[i] = xArrow[i - 1] + 2;
                    yArrow[i] = yArrow[i - 1] + 1;
                } else {
                    xArrow[i] = xArrow[i - 1];
                    yArrow[i] = yArrow[i - 1];
                }
            }
            // The end entries in this layout move only 1 pixel down, with no sideways step.
            xArrow[60] = xArrow[60 - 1];
            yArrow[60] = yArrow[60 - 1] + 1;
            xArrow[61] = xArrow[61 - 1];
            yArrow[61] = yArrow[61 - 1] + 1;
            for (int i = 29; i >= 2; i--) {
                if (i % 4 == 0) {
                    xArrow[i] = xArrow[i + 1] - 2;
                    yArrow[i] = yArrow[i + 1] + 1;
                } else {
                    xArrow[i] = xArrow[i + 1];
                    yArrow[i] = yArrow[i + 1];
                }
            }
            xArrow[1] = xArrow[2];
            yArrow[1] = yArrow[2] + 1;
            xArrow[0] = xArrow[1];
            yArrow[0] = yArrow[1] + 1;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same construction for widths 120 to 159, with a 9-pixel pitch, 18 by 18 cell frames and a
     * 50-pixel timer bar. The arrow table here steps every sixth index, and the two loops fill all
     * 62 entries with no hand-set ends.
     */
    public void init120() {
        try {

            x1Line = 10;
            yPos = 10;
            y1Line = 113;
            x2Line = 118;
            y2Line = 113;
            yBegin = 10;
            xBegin = 10;
            ballSize = 9;
            left = 5;
            bienTrai = 6;
            bienPhai = 104;
            timeWidth = 50;
            timeLine = 50;
            top = 1;
            numberLine = level;
            if (level == 5) {
                lv = 4;
            }
            if (level == 7) {
                lv = 5;
            }
            if (level == 8) {
                lv = 6;
            }
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < col; j++) {
                    int k = random.nextInt(lv) + 1;
                    allBall[i][j] = k;
                }
            }
           
            for (int i = 0; i < row + 1; i++) {
                for (int j = 0; j < col; j++) {
                    ballMap[i][j] = new Sprite(gameDesign.getBong_vo120(), 18, 18);
                    if (i % 2 == 0) {
                        // With ballSize 9, left 5 and top 1, columns are 10 pixels apart and odd
                        // rows shift right by 5, so cell (1, 0) is at (10, 10).
                        ballMap[i][j].setPosition(left + j * (ballSize + 1), top + i * ballSize);
                    } else {
                        ballMap[i][j].setPosition(left + j * (ballSize + 1) + (ballSize + 1) / 2, top + i * ballSize);
                    }
                    lm.append(ballMap[i][j]);
                    ballMap[i][j].setVisible(false);
                }
            }
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < col; j++) {
                    ballMap[i][j].setFrameSequence(sequenceOfBall(allBall[i][j]));
                    ballMap[i][j].setVisible(true);
                    lm.append(ballMap[i][j]);
                }
            }
          
            ball[0] = gameDesign.getBall_Blue120();
            ball[1] = gameDesign.getBall_Green120();
            ball[2] = gameDesign.getBall_Orange120();
            ball[3] = gameDesign.getBall_Pink120();
            ball[4] = gameDesign.getBall_Red120();
            ball[5] = gameDesign.getBall_Sea120();
            ballBullet = ball[0];
            ballBulletNext = ball[2];
            chair = gameDesign.getChair120();
            chair.setPosition((this.getWidth() - chair.getWidth()) / 2, this.getHeight() - chair.getHeight());
            chair.setVisible(true);
            ballBullet.setPosition((this.getWidth() - ballBullet.getWidth()) / 2, this.getHeight() - chair.getHeight() - (ballSize / 2 - 1));
            ballBulletNext.setPosition(chair.getX() + chair.getWidth(), this.getHeight() - 14);
            ballBulletNext.setVisible(true);
            ballBullet.setVisible(true);
            lm.append(ballBullet);
            lm.append(ballBulletNext);
            lm.append(chair);
            if (Male) {
                man = gameDesign.getMan120();
                women = gameDesign.getWomen120();
            } else {
                man = gameDesign.getWomen120();
                women = gameDesign.getMan120();
            }
            women.setPosition(ballBulletNext.getX() + ballBullet.getWidth(), this.getHeight() - women.getHeight());
            man.setPosition(ballBullet.getX() - man.getWidth() + (ballSize), this.getHeight() - man.getHeight());
            lm.append(women);
            lm.append(man);
            man.setVisible(true);
            women.setVisible(true);
            women.setFrame(3);
            man.setFrame(0);
            arrow = gameDesign.getArrow120();
            arrow.setPosition((this.getWidth() - arrow.getWidth()) / 2, chair.getY() - arrow.getHeight() - 3);
            arrow.setVisible(true);
            arrow.setFrame(30);
            lm.append(arrow);
            gameDesign.updateLayerManagerForNen120(lm);
            // In this layout the origin is 1 pixel left of and 5 pixels above the bullet centre.
            xLine = ballBullet.getX() + ballBullet.getWidth() / 2 - 1;
            yLine = ballBullet.getY() + ballBullet.getHeight() / 2 - 5;
            xArrow[30] = (this.getWidth() - arrow.getWidth()) / 2;
            yArrow[30] = chair.getY() - arrow.getHeight() - 3;
            // On the right side, indices 36, 42, 48, 54 and 60 each move 2 right and 1 down. On
            // the left side, indices 24, 18, 12, 6 and 0 each move 2 left and 1 down.
            for (int i = 31; i < 62; i++) {
                if (i % 6 == 0) {
                    xArrow[i] = xArrow[i - 1] + 2;
                    yArrow[i] = yArrow[i - 1] + 1;
                } else {
                    xArrow[i] = xArrow[i - 1];
                    yArrow[i] = yArrow[i - 1];
                }
            }
            for (int i = 30 - 1; i >= 0; i--) {
                if (i % 6 == 0) {
                    xArrow[i] = xArrow[i + 1] - 2;
                    yArrow[i] = yArrow[i + 1] + 1;
                } else {
                    xArrow[i] = xArrow[i + 1];
                    yArrow[i] = yArrow[i + 1];
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses one layout by width: 240 and up uses init240, 160 to 239 uses init180, and 120 to
     * 159 uses init120. The same bands pick frame sequences, backgrounds and launcher positions in
     * sequenceOfBall, drawScreen and setBallBullet, so they have to stay in step with these.
     */
    public void init() {
        if (this.getWidth() >= 240) {
            this.init240();
        }
        if (this.getWidth() < 240 && this.getWidth() >= 160) {
            this.init180();
        }
        if (this.getWidth() < 160 && this.getWidth() >= 120) {
            this.init120();
        }
    }

    /**
     * Game loop on the thread created by start(). Graphics is taken once; on a GameCanvas it draws
     * into the off-screen buffer that flushGraphics shows. The layout is built on this thread
     * before the first tick. Each unpaused pass runs input, asks for garbage collection, sleeps 20
     * ms and adds 20 to both timers. Every pass, paused or not, redraws, so the pause label
     * follows isStop.
     */
    public void run() {
        Graphics g = this.getGraphics();
        init();
        while (isPlay) {
            try {
                if (!isStop) {
                    input();
                    Runtime.getRuntime().gc();
                    try {
                        Thread.sleep(20);
                        time += 20;
                        timeDead += 20;
                    } catch (InterruptedException itr) {
                        itr.printStackTrace();
                    }
                }

                drawScreen(g);

            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Paints one frame into the off-screen buffer and shows it with flushGraphics. It clears to
     * black, refreshes the background for the width band, then paints the layers, timer bar, key
     * labels, score, blue line and aim line. It also shrinks the timer bar. When play has stopped
     * without the exit key, it shows the end message, waits a second on this thread and passes
     * diem to the midlet's upScore.
     */
    private void drawScreen(Graphics g) throws InterruptedException {
        try {
            g.setColor(0x000000);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setStrokeStyle(Graphics.SOLID);
            lm.setViewWindow(0, 0, this.getWidth(), this.getHeight());
            if (this.getWidth() >= 240) {
                gameDesign.updateLayerManagerForNen(lm);
            }
            if (this.getWidth() < 160 && this.getWidth() >= 120) {
                gameDesign.updateLayerManagerForNen120(lm);
            }
            if (this.getWidth() < 240 && this.getWidth() >= 160) {
                gameDesign.updateLayerManagerForNen180(lm);
            }
            // Screens under 130 pixels wide get a 3-pixel bar at width / 2 - 25; others get a
            // 5-pixel bar at width / 2 - 50 and y 5. The split is at 130, not at the 160 layout
            // bound, so widths 130 to 159 take the wider branch with init120's 50-pixel bar.
            if(this.getWidth() < 130){
                lm.paint(g, 0, 0);

            g.setColor(0xff0000);
            g.drawRect(this.getWidth()/2-25, 0, timeLine, 3);
           

            // The bar loses 120 / (maxTime / 50) pixels every 120 ms, so the 50-pixel bar empties
            // in about maxTime. With 6000, i is 120 and the bar loses 1 pixel per 120 ms: 50 steps
            // in 6000 ms. timeDead only rises in steps of 20, so the equality test is hit exactly.
            int i = maxTime / 50;
            if (timeDead == 120) {
                timeDead = 0;
                timeWidth = timeWidth - 120 / i;

            }
            // Once the bar has gone below zero it is refilled, which also restarts it after a band
            // change has set it to 0.
            if (timeWidth < 0) {
                timeWidth = timeLine;
            }

            g.fillRect(this.getWidth()/2-25, 0, timeWidth, 3);
            }
            else{
            lm.paint(g, 0, 0);

            g.setColor(0xff0000);
            g.drawRect(this.getWidth()/2-50, 5, timeLine, 5);
           

            // Here the bar loses 60 / (maxTime / 100) pixels every 60 ms: 1 pixel for 6000 (100
            // steps, 6000 ms), 2 for 3000 (50 steps, 3000 ms) and 3 for 2000 (34 steps, about 2040
            // ms).
            int i = maxTime / 100;
            if (timeDead == 60) {
                timeDead = 0;
                timeWidth = timeWidth - 60 / i;

            }
            if (timeWidth < 0) {
                timeWidth = timeLine;
            }

            g.fillRect(this.getWidth()/2-50, 5, timeWidth, 5);
            }
          
            g.setColor(0xffffff);
           
            // Label 0 goes at bottom right, and label 1 or 2 at bottom left depending on isStop.
            g.drawString(menu[0], this.getWidth(), this.getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
           

            if (!isStop) {
                g.drawString(menu[1], 0, this.getHeight(), Graphics.LEFT | Graphics.BOTTOM);
               
            } else {
                g.drawString(menu[2], 0, this.getHeight(), Graphics.LEFT | Graphics.BOTTOM);
               
            }
            g.setColor(0xffffff);
            // The 120 to 159 band draws the score in small red text without the word prefix; other
            // widths use the label for the language.
            if (this.getWidth() < 160 && this.getWidth() >= 120) {
                g.setColor(0xff0000);
                Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                g.setFont(font);
                g.drawString(" " + this.diem, 0, 0, Graphics.LEFT | Graphics.TOP);
                g.drawString("+ " + this.score, this.getWidth(), 0, Graphics.RIGHT | Graphics.TOP);
            } else {
                if (langid == 0) {
                    g.drawString("Score :" + diem, 0, 0, Graphics.LEFT | Graphics.TOP);
                    g.drawString("+ " + this.score, this.getWidth(), 0, Graphics.RIGHT | Graphics.TOP);
                } else {
                    g.drawString("Điểm :" + diem, 0, 0, Graphics.LEFT | Graphics.TOP);
                    g.drawString("+ " + this.score, this.getWidth(), 0, Graphics.RIGHT | Graphics.TOP);
                }	
            }
            g.setColor(0x0000ff);

            g.drawLine(x1Line, y1Line, x2Line, y2Line);
            // Aim line from 1.5 to 3 steps ahead of the bullet, mirrored by the side of the aim.
            // At angle 45 in the 240 layout, xPos 10 and yPos 17 give a segment from (xLine + 15,
            // yLine - 25) to (xLine + 30, yLine - 50). Before any aim key is pressed, xPos is 0
            // and yPos holds the value set by init.
            if (this.getWidth() >= 180) {
                if (angle > 30) {
                    g.drawLine(xLine + Math.abs((int) (xPos * 1.5)), yLine - (int) (yPos * 1.5), xLine + 2 * Math.abs((int) (xPos * 1.5)), yLine - 2 * (int) (yPos * 1.5));
                }
                if (angle < 30) {
                    g.drawLine(xLine - Math.abs((int) (xPos * 1.5)), yLine - (int) (yPos * 1.5), xLine - 2 * Math.abs((int) (xPos * 1.5)), yLine - 2 * (int) (yPos * 1.5));
                }
                if (angle == 30) {
                    g.drawLine(xLine, yLine - (int) (yPos * 1.5), xLine, yLine - 2 * (int) (yPos * 1.5));
                }
            }
            if (this.getWidth() < 180) {
                if (angle > 30) {
                    g.drawLine(xLine + Math.abs((int) (xPos * 1.5)), yLine - (int) (yPos * 1.5), xLine + 2 * Math.abs((int) (xPos * 1.5)), yLine - 2 * (int) (yPos * 1.5));
                }
                if (angle < 30) {
                    g.drawLine(xLine - Math.abs((int) (xPos * 1.5)), yLine - (int) (yPos * 1.5), xLine - 2 * Math.abs((int) (xPos * 1.5)), yLine - 2 * (int) (yPos * 1.5));
                }
                if (angle == 30) {
                    g.drawLine(xLine, yLine - (int) (yPos * 1.5), xLine, yLine - 2 * (int) (yPos * 1.5));
                }
            }
            // Reached when isPlay is false and exitPressed is 0, as after the bottom-row check in
            // input(). The one-second sleep runs on the game thread, and because isPlay is false,
            // run() ends after this frame.
            if (!isPlay && exitPressed == 0) {
                g.setColor(0xff0000);
                Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
                g.setFont(font);
                g.drawString("Game Over !", this.getWidth() / 2, this.getHeight() / 2, Graphics.BOTTOM | Graphics.HCENTER);
                this.flushGraphics();
                Thread.sleep(1000);
                midlet.sloganType = 0;
                midlet.messageType = 2;
                midlet.upScore("", diem);
            }
            this.flushGraphics();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One game tick. It reads keys for aiming and firing, moves a flying ball, and snaps it into
     * the grid when it touches a ball or the top. It then advances the break, fall and row-adding
     * steps. getKeyStates reports keys held now or pressed since the last call, so a short press
     * between ticks is not lost.
     */
    private void input() {
        int keyStates = this.getKeyStates();
        if (isBubbleFly == false) {
            // UP swaps in the preview ball and draws a new preview.
            if ((keyStates & UP_PRESSED) != 0) {
                setBallBullet();
            }

            // Each tick a side key is held moves the aim one step, clamped to 0 to 61, and updates
            // the arrow and step sizes. With xBegin and yBegin 20 and angle 45, the direction is
            // 180 - 2 * 60 = 60 degrees, so xPos is (int)(20 * 0.5) = 10 and yPos is (int)(20 *
            // 0.866) = 17.
            if ((keyStates & RIGHT_PRESSED) != 0) {
                angle++;
                if (angle > 61) {
                    angle = 61;
                }
                arrow.setFrame(angle);
                arrow.setPosition(xArrow[angle], yArrow[angle]);
                xPos = (int) (xBegin * Math.abs(Math.cos((180 - 2 * (angle + 15)) / (double) 180 * Math.PI)));
                yPos = (int) (yBegin * Math.abs(Math.sin((180 - 2 * (angle + 15)) / (double) 180 * Math.PI)));
            }
            if ((keyStates & LEFT_PRESSED) != 0) {
                angle--;
                if (angle < 0) {
                    angle = 0;
                }
                arrow.setFrame(angle);
                arrow.setPosition(xArrow[angle], yArrow[angle]);
                xPos = (int) (xBegin * Math.abs(Math.cos((180 - 2 * (angle + 15)) / (double) 180 * Math.PI)));
                yPos = (int) (yBegin * Math.abs(Math.sin((180 - 2 * (angle + 15)) / (double) 180 * Math.PI)));
            }
            // Fire is latched once: keyPressed stays FIRE until the ball lands, so further fire
            // presses during the flight are ignored.
            if (keyPressed != FIRE) {
                if ((keyStates & FIRE_PRESSED) != 0) {
                    keyPressed = FIRE;
                    xPos = (int) (xBegin * Math.abs(Math.cos((180 - 2 * (angle + 15)) / (double) 180 * Math.PI)));
                    yPos = (int) (yBegin * Math.abs(Math.sin((180 - 2 * (angle + 15)) / (double) 180 * Math.PI)));
                }
            }
        }
        // While fire is latched, the shooter first steps its frames up to 2; only then does the
        // ball start moving, one step per tick.
        if (keyPressed == FIRE) {
            addball = false;
            isBubbleFly = true;
            if (man.getFrame() != 2) {
                man.nextFrame();
            } else if (man.getFrame() == 2) {
                man.setFrame(2);
                // At angle 30 the ball goes straight up by yBegin. Otherwise the sign of the x
                // step comes from the side of the aim, and because bounces flip xPos itself, the
                // same expressions carry the reflected direction.
                if (angle == 30) {
                    ballBullet.move(0, -(yBegin));
                }
                if (angle > 30) {
                    ballBullet.move(xPos, -yPos);
                }
                if (angle < 30) {
                    ballBullet.move(-xPos, -yPos);
                }
                // Past a side limit, the ball is put back on the limit and its horizontal
                // direction is reversed.
                if (ballBullet.getX() < bienTrai) {
                    xPos = -xPos;
                    ballBullet.setPosition(bienTrai, ballBullet.getY());
                }
                if (ballBullet.getX() > bienPhai) {
                    xPos = -xPos;
                    ballBullet.setPosition(bienPhai, ballBullet.getY());
                }

            }
        } else {
            isBubbleFly = false;
        }
        // Looks for a visible grid ball touching the shot, bottom rows first. Sprite.collidesWith
        // ignores hidden sprites, so empty cells never match, and the true argument asks for a
        // pixel-level test.
        for (int i = row - 1; i >= 0; i--) {
            for (int j = 0; j < col; j++) {
                if (ballBullet.collidesWith(ballMap[i][j], true)) {
                    // Ends the flight on the next tick and resets the shooter frame.
                    keyPressed = 1;
                    man.setFrame(0);
                    // Column estimate for the cell below the hit ball: (x - left) / pitch, rounded
                    // up when the remainder exceeds half a ball and row i + 1 is even. With left
                    // 24, pitch 17 and x 70, that is 46 / 17 = 2 with remainder 12, which is above
                    // 8, so j1 becomes 3 if i + 1 is even.
                    int j1 = (ballBullet.getX() - left) / (ballSize + 1);
                    if ((ballBullet.getX() - left) - j1 * (ballSize + 1) > ballSize / 2) {
                        if (((i + 1) % 2 == 0)) {
                            j1++;
                        }
                    }
                    if (j1 > 9) {
                        j1 = 9;
                    }
                    // Prints the hit row, hit column and estimated column to standard output.
                    System.out.println("" + i + "," + j + "," + j1);
                    // In column 0 the ball goes into row i + 1 at j1 if that cell is free;
                    // otherwise it goes one column right when the ball is to the right of that
                    // cell. Each placement copies the bullet's colour code into allBall, gives the
                    // cell sprite that colour's frames and runs checkConnect from it.
                    if (j1 == 0) {
                        if (ballMap[i + 1][j1].isVisible() == false) {
                            ballMap[i + 1][j1].setFrameSequence(sequenceOfBall(this.ballBullet));
                            ballMap[i + 1][j1].setVisible(true);
                            allBall[i + 1][j1] = indexOf(ballBullet);
                            checkConnect(i + 1, j1, allBall[i + 1][j1]);
                        } else {
                            if ((ballMap[i + 1][j1 + 1].isVisible() == false) & (ballBullet.getX() > ballMap[i + 1][j1].getX())) {
                                ballMap[i + 1][j1 + 1].setFrameSequence(sequenceOfBall(this.ballBullet));
                                ballMap[i + 1][j1 + 1].setVisible(true);
                                allBall[i + 1][j1 + 1] = indexOf(ballBullet);
                                checkConnect(i + 1, j1 + 1, allBall[i + 1][j1 + 1]);
                            }
                        }
                    }

                    // Column 9 mirrors this, falling back one column to the left. Any
                    // ArrayIndexOutOfBoundsException from the search is printed, and the tick goes
                    // on.
                    if (j1 == 9) {
                        if (ballMap[i + 1][j1].isVisible() == false) {
                            ballMap[i + 1][j1].setFrameSequence(sequenceOfBall(this.ballBullet));
                            ballMap[i + 1][j1].setVisible(true);
                            allBall[i + 1][j1] = indexOf(ballBullet);
                            try {
                                checkConnect(i + 1, j1, allBall[i + 1][j1]);
                            } catch (ArrayIndexOutOfBoundsException ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            if ((ballMap[i + 1][j1 - 1].isVisible() == false) & (ballBullet.getX() < ballMap[i + 1][j1].getX())) {
                                ballMap[i + 1][j1 - 1].setFrameSequence(sequenceOfBall(this.ballBullet));
                                ballMap[i + 1][j1 - 1].setVisible(true);
                                allBall[i + 1][j1 - 1] = indexOf(ballBullet);
                                try {
                                    checkConnect(i + 1, j1 - 1, allBall[i + 1][j1 - 1]);
                                } catch (ArrayIndexOutOfBoundsException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                    }
                    // Middle columns try these in order. First, row i + 1 at j1. Next, if j1 - 1
                    // there is free and the ball is left of cell j1: cell j + 1 in the hit row
                    // when the ball is right of the hit ball, otherwise row i + 1 at j1 - 1. Then
                    // the same check on the right side. Finally, a free cell beside the hit ball
                    // in its own row.
                    if ((j1 > 0) & (j1 < 9)) {

                        if (ballMap[i + 1][j1].isVisible() == false) {
                            ballMap[i + 1][j1].setFrameSequence(sequenceOfBall(this.ballBullet));
                            ballMap[i + 1][j1].setVisible(true);
                            allBall[i + 1][j1] = indexOf(ballBullet);
                            checkConnect(i + 1, j1, allBall[i + 1][j1]);
                        } else {
                            if ((ballMap[i + 1][j1 - 1].isVisible() == false) & (ballBullet.getX() < ballMap[i + 1][j1].getX())) {
                                if (ballBullet.getX() > ballMap[i][j].getX()) {
                                    ballMap[i][j + 1].setFrameSequence(sequenceOfBall(this.ballBullet));
                                    ballMap[i][j + 1].setVisible(true);
                                    allBall[i][j + 1] = indexOf(ballBullet);
                                    checkConnect(i, j + 1, allBall[i][j + 1]);
                                } else {
                                    ballMap[i + 1][j1 - 1].setFrameSequence(sequenceOfBall(this.ballBullet));
                                    ballMap[i + 1][j1 - 1].setVisible(true);
                                    allBall[i + 1][j1 - 1] = indexOf(ballBullet);
                                    checkConnect(i + 1, j1 - 1, allBall[i + 1][j1 - 1]);
                                }
                            } else {
                                if ((ballMap[i + 1][j1 + 1].isVisible() == false) & (ballBullet.getX() > ballMap[i + 1][j1].getX())) {
                                    if (ballBullet.getX() < ballMap[i][j].getX()) {
                                        ballMap[i][j - 1].setFrameSequence(sequenceOfBall(this.ballBullet));
                                        ballMap[i][j - 1].setVisible(true);
                                        allBall[i][j - 1] = indexOf(ballBullet);
                                        checkConnect(i, j - 1, allBall[i][j - 1]);
                                    } else {
                                        ballMap[i + 1][j1 + 1].setFrameSequence(sequenceOfBall(this.ballBullet));
                                        ballMap[i + 1][j1 + 1].setVisible(true);
                                        allBall[i + 1][j1 + 1] = indexOf(ballBullet);
                                        checkConnect(i + 1, j1 + 1, allBall[i + 1][j1 + 1]);
                                    }
                                } else {

                                    // && binds looser than &, so j > 0 is tested first and j - 1
                                    // is only read when j is at least 1. j < 9 below guards j + 1
                                    // the same way.
                                    if ((j > 0) && (ballMap[i][j - 1].isVisible() == false) & (ballBullet.getX() < ballMap[i][j].getX())) {
                                        ballMap[i][j - 1].setFrameSequence(sequenceOfBall(this.ballBullet));
                                        ballMap[i][j - 1].setVisible(true);
                                        allBall[i][j - 1] = indexOf(ballBullet);
                                        checkConnect(i, j - 1, allBall[i][j - 1]);
                                    } else {
                                        if ((j < 9) && (ballMap[i][j + 1].isVisible() == false) & (ballBullet.getX() > ballMap[i][j].getX())) {
                                            ballMap[i][j + 1].setFrameSequence(sequenceOfBall(this.ballBullet));
                                            ballMap[i][j + 1].setVisible(true);
                                            allBall[i][j + 1] = indexOf(ballBullet);
                                            checkConnect(i, j + 1, allBall[i][j + 1]);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // After any hit, asks for the group-size test and brings the preview onto the
                    // launcher. break leaves only the column loop.
                    breakCheck = true;
                    addball = true;
                    setBallBullet();
                    break;
                }
            }
        }
        // Game over when any cell of the extra bottom row is visible. Both figures go to frame 12,
        // and isPlay is cleared so the following drawScreen shows the end message and run() stops.
        if (!dead) {
            for (int j = 0; j < col; j++) {
                if (ballMap[row][j].isVisible()) {
                    this.dead = true;
                    man.setFrame(12);
                    women.setFrame(12);
                    this.isPlay = false;
                }
            }
            // A ball that passes above top snaps into row 0 at the nearest column. The column is
            // rounded like the grid hit above, but without the row parity test, and the new ball
            // is then checked for a group.
            if (ballBullet.getY() < top) {
                isBubbleFly = false;
                keyPressed = 1;
                man.setFrame(0);
                int j = (ballBullet.getX() - left) / (ballSize + 1);
                if (ballBullet.getX() - left - j * (ballSize + 1) > ballSize / 2) {
                    j = j + 1;
                }
                if (j > 9) {
                    j = 9;
                }
                ballMap[0][j].setFrameSequence(sequenceOfBall(this.ballBullet));
                ballMap[0][j].setVisible(true);
                allBall[0][j] = indexOf(ballBullet);
                checkConnect(0, j, allBall[0][j]);
                setBallBullet();
                breakCheck = true;
                addball = false;
            }
            
            
            // Group-size test after a landing. checkConnect has already marked the group with +16
            // and counted it. Under 3, the marks are removed. At 3 or more, each marked cell is
            // emptied, queued for the break animation and scored; a group of 4 at score 10 adds
            // 40. Only rows 0 to row - 1 are scanned.
            if (breakCheck) {
                if (numberBallDisAppear < 3) {
                    for (int i = 0; i < row; i++) {
                        for (int j = 0; j < col; j++) {
                            if (allBall[i][j] > 16) {
                                allBall[i][j] -= 16;
                            }
                        }
                    }

                    breakCheck = false;
                    addball = true;
                    numberBallDisAppear = 0;
                }
                if (numberBallDisAppear >= 3) {
                    for (int i = 0; i < row; i++) {
                        for (int j = 0; j < col; j++) {
                            if (allBall[i][j] > 16) {
                                ballBreaked.addElement(ballMap[i][j]);
                                allBall[i][j] = 0;
                                diem += score;
                            }
                        }
                    }

                    addball = false;
                    breakCheck = false;

                    numberBallDisAppear = 0;
                }
            }
            // Break animation, one frame per tick. Walking the Vector from the end keeps
            // removeElementAt from shifting entries not yet visited. Each removal sets breakCheck,
            // which on the next tick passes through the under-3 branch with a count of 0 and is
            // only cleared again. When the list empties, the hanging-ball search is requested.
            if (!breakCheck && !ballBreaked.isEmpty()) {

                for (int i = ballBreaked.size() - 1; i >= 0; i--) {
                    Sprite b = (Sprite) ballBreaked.elementAt(i);
                    if (b.getFrame() != 4) {
                        b.nextFrame();
                    } else {
                        b.setVisible(false);
                    }
                    if (!b.isVisible()) {
                        breakCheck = true;
                        ballBreaked.removeElementAt(i);
                    }
                }
                if (ballBreaked.isEmpty()) {
                    this.fallCheck = true;
                }
            }
            // checkFall empties every ball no longer linked to row 0, and then the falling
            // animation starts.
            if (fallCheck) {
                checkFall();
                fallCheck = false;
                fallBreak = true;
            }
            // Falling animation: cells whose code is 0 but whose sprite is still visible advance
            // one frame per tick and are hidden at frame 4. Hiding any one of them clears
            // fallBreak.
            if (fallBreak) {

                for (int i = 0; i < row; i++) {
                    for (int j = 0; j < col; j++) {
                        if ((allBall[i][j] == 0) && ballMap[i][j].isVisible()) {

                            if (ballMap[i][j].getFrame() != 4) {
                                ballMap[i][j].nextFrame();
                            } else {
                                ballMap[i][j].setVisible(false);
                                fallBreak = false;
                            }
                        }
                    }
                }
                addball = true;
            }
            
            // addball is set true here, so the row-adding block runs on every tick that reaches
            // it.
            addball = true;
            if (addball) {

                // Row-adding schedule by score band: below 300, one column every 6 s; from 300 to
                // 600, one column every 3 s; higher bands follow below. Upper bounds are
                // inclusive, so 600 still falls in the second band and 1000 in the third.
                if (this.diem < 300) {
                    maxTime = 6000;
                    if (time > 6000) {
                        this.AddLine();
                        time = 0;
                    }
                }
                if (this.diem >= 300 && this.diem <= 600) {
                    // On the first tick in a band, the interval count restarts and the bar is
                    // emptied, so drawScreen refills it on its next step.
                    if (this.phase1 == 0) {
                        time = 0;
                        timeWidth = 0;
                    }
                    phase1 = 1;
                    maxTime = 3000;
                    if (time > 3000) {
                        this.AddLine();

                        time = 0;
                    }
                }
                // Above 600, level 7 and up pushes two adjacent columns every 3 s with AddLine3;
                // other levels push one column every 2 s.
                if (this.diem > 600 && this.diem <= 1000) {
                    if (phase2 == 0) {
                        time = 0;
                        timeWidth = 0;
                    }
                    phase2 = 1;
                    if (level >= 7) {
                        maxTime = 3000;
                        if (time > 3000) {
                            this.AddLine3();
                      
                            time = 0;
                        }
                    } else {
                        maxTime = 2000;
                        if (time > 2000) {
                            this.AddLine();
                         
                            time = 0;
                        }
                    }
                }
                // Above 1000, a whole new row arrives through AddLine2 and each ball is worth
                // more: 20 points with a 6 s interval here, 40 with 3 s above 2000, and 50 with 2
                // s above 3000.
                if (this.diem > 1000 && this.diem <= 2000) {
                    if (phase3 == 0) {
                        time = 0;
                        timeWidth = 0;
                    }
                    phase3 = 1;
                    maxTime = 6000;
                    score = 20;
                    if (time > 6000) {
                        this.AddLine2();
                       
                        time = 0;
                    }
                }

                if (this.diem > 2000 && this.diem <= 3000) {
                    if (phase4 == 0) {
                        time = 0;
                        timeWidth = 0;
                    }
                    phase4 = 1;
                    maxTime = 3000;
                    score = 40;
                    if (time > 3000) {
                        this.AddLine2();
                    
                        time = 0;
                    }
                }
                if (this.diem > 3000) {
                    if (phase5 == 0) {
                        time = 0;
                        timeWidth = 0;
                    }
                    phase5 = 1;
                    maxTime = 2000;
                    score = 50;
                    if (time > 2000) {
                        this.AddLine2();
                        time = 0;
                    }
                }
            
            }
        }
    }

    /**
     * Moves the preview onto the launcher and draws a new preview whose colour differs from the
     * new bullet's. Each colour has a single Sprite in ball, so that difference keeps ballBullet
     * and ballBulletNext distinct objects. The old bullet is hidden and may return later as a
     * preview. Each width band repeats the same steps with its own offsets and chair sprite.
     */
    public void setBallBullet() {
        try {
            if (this.getWidth() >= 240) {
                ballBullet.setVisible(false);
                ballBulletNext.setPosition((this.getWidth() - ballBullet.getWidth()) / 2, this.getHeight() - chair.getHeight() - 17);
                ballBullet = ballBulletNext;
                ballBullet.setVisible(true);
                // When the draw matches the bullet: equal to lv gives lv - 1, equal to 1 gives 2,
                // and any other match gives one less. With lv 4 and a bullet of colour 3, a draw
                // of 3 becomes 2; with a bullet of colour 1, a draw of 1 becomes 2.
                int ballIndex = random.nextInt(lv) + 1;
                if (ballIndex == indexOf(ballBullet) && ballIndex == lv) {
                    ballIndex = lv - 1;
                } else if (ballIndex == indexOf(ballBullet) && ballIndex == 1) {
                    ballIndex = 2;
                } else if (ballIndex == indexOf(ballBullet)) {
                    ballIndex = ballIndex - 1;
                }
                // ball is 0-based and colour codes are 1-based, hence ballIndex - 1.
                ball[ballIndex - 1].setPosition(chair.getX() + chair.getWidth(), this.getHeight() - 33);
                ball[ballIndex - 1].setVisible(true);
                ballBulletNext = ball[ballIndex - 1];
                // Appending the preview again moves it to the end of the layer list; removing and
                // re-appending the chair then puts the chair after it.
                lm.append(ballBulletNext);
                lm.remove(chair);
                chair = gameDesign.getChair();
               
                chair.setPosition((this.getWidth() - chair.getWidth()) / 2, this.getHeight() - chair.getHeight() - 10);
                chair.setVisible(true);
                lm.append(chair);
            }
            if ((this.getWidth() < 240) & (this.getWidth() >= 160)) {

                ballBullet.setVisible(false);
                ballBulletNext.setPosition((this.getWidth() - ballBullet.getWidth()) / 2, this.getHeight() - chair.getHeight() - 7);
                ballBullet = ballBulletNext;
                ballBullet.setVisible(true);
                int ballIndex = random.nextInt(lv) + 1;
                // This band tests the first case against 6 instead of lv. When lv is below 6, the
                // last branch gives the same one-lower colour.
                if (ballIndex == indexOf(ballBullet) && ballIndex == 6) {
                    ballIndex = lv - 1;
                } else if (ballIndex == indexOf(ballBullet) && ballIndex == 1) {
                    ballIndex = 2;
                } else if (ballIndex == indexOf(ballBullet)) {
                    ballIndex = ballIndex - 1;
                }
 
                ball[ballIndex - 1].setPosition(chair.getX() + chair.getWidth(), this.getHeight() - 18);
                ball[ballIndex - 1].setVisible(true);
                ballBulletNext = ball[ballIndex - 1];
                lm.append(ballBulletNext);
                lm.remove(chair);
                chair = gameDesign.getChair180();
                chair.setPosition((this.getWidth() - chair.getWidth()) / 2, this.getHeight() - chair.getHeight());
               
                chair.setVisible(true);
                lm.append(chair);
            }
            if ((this.getWidth() < 160) & (this.getWidth() >= 120)) {
                ballBullet.setVisible(false);
                ballBulletNext.setPosition((this.getWidth() - ballBullet.getWidth()) / 2, this.getHeight() - chair.getHeight() - (ballSize / 2 - 1));
                ballBullet = ballBulletNext;
                ballBullet.setVisible(true);
                int ballIndex = random.nextInt(lv) + 1;
                if (ballIndex == indexOf(ballBullet) && ballIndex == 6) {
                    ballIndex = lv - 1;
                } else if (ballIndex == indexOf(ballBullet) && ballIndex == 1) {
                    ballIndex = 2;
                } else if (ballIndex == indexOf(ballBullet)) {
                    ballIndex = ballIndex - 1;
                }
              
                ball[ballIndex - 1].setPosition(chair.getX() + chair.getWidth(), this.getHeight() - 14);
                ball[ballIndex - 1].setVisible(true);
                ballBulletNext = ball[ballIndex - 1];
                lm.append(ballBulletNext);
                lm.remove(chair);
                 chair = gameDesign.getChair120();
                chair.setPosition((this.getWidth() - chair.getWidth()) / 2, this.getHeight() - chair.getHeight());
               
                chair.setVisible(true);
                lm.append(chair);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pushes one column down by one row and drops a new random ball into its top cell. The column
     * advances first and wraps from 9 to 0. Copying runs from row - 1 upward, so each cell is
     * moved before it is overwritten. The old value of row - 1 lands in the extra bottom row,
     * where input()'s check ends the game if it is a ball.
     */
    public void AddLine() {
        addedColumn++;
        if (addedColumn > 9) {
            addedColumn = 0;
        }
        for (int i = row - 1; i >= 0; i--) {
            if (allBall[i][addedColumn] != 0) {
                allBall[i + 1][addedColumn] = allBall[i][addedColumn];
                ballMap[i + 1][addedColumn].setFrameSequence(sequenceOfBall(allBall[i + 1][addedColumn]));
                ballMap[i + 1][addedColumn].setVisible(true);
            } else {
                allBall[i + 1][addedColumn] = 0;
                ballMap[i + 1][addedColumn].setVisible(false);
            }
        }
        int k = random.nextInt(lv) + 1;
        allBall[0][addedColumn] = k;
        ballMap[0][addedColumn].setFrameSequence(sequenceOfBall(k));
        ballMap[0][addedColumn].setVisible(true);
    }

    /**
     * Same push for every column at once, followed by a full new random top row; numberLine counts
     * the added row.
     */
    public void AddLine2() {
        for (int i = row - 1; i >= 0; i--) {
            for (int j = 0; j < col; j++) {
                if (allBall[i][j] != 0) {
                    allBall[i + 1][j] = allBall[i][j];
                    ballMap[i + 1][j].setFrameSequence(sequenceOfBall(allBall[i + 1][j]));
                    ballMap[i + 1][j].setVisible(true);
                } else {
                    allBall[i + 1][j] = 0;
                    ballMap[i + 1][j].setVisible(false);
                }
            }
        }
        for (int j = 0; j < col; j++) {

            int k = random.nextInt(lv) + 1;
            allBall[0][j] = k;
            ballMap[0][j].setFrameSequence(sequenceOfBall(k));
            ballMap[0][j].setVisible(true);
        }
        numberLine++;
    }

    /**
     * Pushes two neighbouring columns: addedColumn and the one to its right. Wrapping above 8
     * keeps the right one within column 9. The second new ball gets k % lv + 1, the next colour
     * round the cycle: with lv 5, k 2 gives 3 and k 5 gives 1, so the pair never matches when lv
     * is above 1.
     */
    public void AddLine3() {
        addedColumn++;
        if (addedColumn > 8) {
            addedColumn = 0;
        }
        for (int i = row - 1; i >= 0; i--) {
            if (allBall[i][addedColumn] != 0) {
                allBall[i + 1][addedColumn] = allBall[i][addedColumn];
                ballMap[i + 1][addedColumn].setFrameSequence(sequenceOfBall(allBall[i + 1][addedColumn]));
                ballMap[i + 1][addedColumn].setVisible(true);
            } else {
                allBall[i + 1][addedColumn] = 0;
                ballMap[i + 1][addedColumn].setVisible(false);
            }

            if (allBall[i][addedColumn + 1] != 0) {
                allBall[i + 1][addedColumn + 1] = allBall[i][addedColumn + 1];
                ballMap[i + 1][addedColumn + 1].setFrameSequence(sequenceOfBall(allBall[i + 1][addedColumn + 1]));
                ballMap[i + 1][addedColumn + 1].setVisible(true);
            } else {
                allBall[i + 1][addedColumn + 1] = 0;
                ballMap[i + 1][addedColumn + 1].setVisible(false);
            }
        }
        int k = random.nextInt(lv) + 1;
        allBall[0][addedColumn] = k;
        ballMap[0][addedColumn].setFrameSequence(sequenceOfBall(k));
        ballMap[0][addedColumn].setVisible(true);
        allBall[0][addedColumn + 1] = k % lv + 1;
        ballMap[0][addedColumn + 1].setFrameSequence(sequenceOfBall(k % lv + 1));
        ballMap[0][addedColumn + 1].setVisible(true);
    }

    /**
     * Depth-first flood fill over same-coloured neighbours, starting from cell (i, j). A cell
     * whose code equals index gets 16 added and is counted in numberBallDisAppear. Recursion only
     * enters neighbours still equal to index, so a marked cell is never entered twice and the
     * search ends. Neighbours follow the staggered rows, with reduced sets in rows 0 and row - 1
     * and in the edge columns. The marks stay for input() to clear or break.
     */
    public void checkConnect(int i, int j, int index) {

        // cộng 16 để đánh dấu bóng cùng màu đã duyệt
        if (allBall[i][j] == index) {
            allBall[i][j] += 16;
            numberBallDisAppear++;
        }
        // Stops once no neighbour still holds index unmarked. haveNoSameBall also answers true for
        // the extra bottom row.
        if (haveNoSameBall(i, j, index)) {
            return;
        }
        if (i == row) {
            dead = true;
            return;
        }
        // Row row - 1 follows only its sideways and upper neighbours.
        if (i == row - 1) {
            if (j == 0) {
                if (allBall[i][j + 1] == index) {
                    checkConnect(i, j + 1, index);
                }
                if (allBall[i - 1][j] == index) {
                    checkConnect(i - 1, j, index);
                }
                if (allBall[i - 1][j + 1] == index) {
                    checkConnect(i - 1, j + 1, index);
                }
            } else if (j == col - 1) {
              
                if (allBall[i - 1][j] == index) {
                    checkConnect(i - 1, j, index);
                }
                if (allBall[i][j - 1] == index) {
                    checkConnect(i, j - 1, index);
                }
            } else {
                if (allBall[i][j - 1] == index) {
                    checkConnect(i, j - 1, index);
                }
                if (allBall[i][j + 1] == index) {
                    checkConnect(i, j + 1, index);
                }
                if (allBall[i - 1][j] == index) {
                    checkConnect(i - 1, j, index);
                }
                if (allBall[i - 1][j + 1] == index) {
                    checkConnect(i - 1, j + 1, index);
                }

            }
        } else if (i == 0) {
            // Row 0 has nothing above it, so only sideways and lower neighbours are followed.
            if (j == 0) {
                if (allBall[i][j + 1] == index) {
                    checkConnect(i, j + 1, index);
                }
                
                if (allBall[i + 1][j] == index) {
                    checkConnect(i + 1, j, index);
                }
            } else if (j == col - 1) {
                if (allBall[i][j - 1] == index) {
                    checkConnect(i, j - 1, index);
                }
               
                if (allBall[i + 1][j] == index) {
                    checkConnect(i + 1, j, index);
                }
            } else {
                if (allBall[i][j - 1] == index) {
                    checkConnect(i, j - 1, index);
                }
                if (allBall[i][j + 1] == index) {
                    checkConnect(i, j + 1, index);
                }
                if (allBall[i + 1][j - 1] == index) {
                    checkConnect(i + 1, j - 1, index);
                }
                if (allBall[i + 1][j] == index) {
                    checkConnect(i + 1, j, index);
                }
            }
        } else if (j == 0) {
            // In column 0, odd rows also reach column 1 above and below; even rows reach only the
            // cells straight above and below, plus the right neighbour.
            if (i % 2 == 1) {
                if (allBall[i - 1][j] == index) {
                    checkConnect(i - 1, j, index);
                }
                if (allBall[i - 1][j + 1] == index) {
                    checkConnect(i - 1, j + 1, index);
                }
                if (allBall[i][j + 1] == index) {
                    checkConnect(i, j + 1, index);
                }
               
                if (allBall[i + 1][j] == index) {
                    checkConnect(i + 1, j, index);
                }
                if (allBall[i + 1][j + 1] == index) {
                    checkConnect(i + 1, j + 1, index);
                }

            }
            if (i % 2 == 0) {
                if (allBall[i - 1][j] == index) {
                    checkConnect(i - 1, j, index);
                }
             
                if (allBall[i][j + 1] == index) {
                    checkConnect(i, j + 1, index);
                }
           
                if (allBall[i + 1][j] == index) {
                    checkConnect(i + 1, j, index);
                }
            }
        } else if (j == col - 1) {
            // In the last column, even rows reach column j - 1 above and below; odd rows reach
            // only the cells straight above and below, plus the left neighbour.
            if (i % 2 == 0) {
                if (allBall[i][j - 1] == index) {
                    checkConnect(i, j - 1, index);
                }
                                if (allBall[i - 1][j - 1] == index) {
                    checkConnect(i - 1, j - 1, index);
                }
                if (allBall[i - 1][j] == index) {
                    checkConnect(i - 1, j, index);
                }
                
                if (allBall[i + 1][j - 1] == index) {
                    checkConnect(i + 1, j - 1, index);
                }
                if (allBall[i + 1][j] == index) {
                    checkConnect(i + 1, j, index);
                }
            } else {

                if (allBall[i - 1][j] == index) {
                    checkConnect(i - 1, j, index);
                }
                
                if (allBall[i][j - 1] == index) {
                    checkConnect(i, j - 1, index);
                }
               
                if (allBall[i + 1][j] == index) {
                    checkConnect(i + 1, j, index);
                }
              
            }
        } else {
            // Even rows line up with columns j - 1 and j in the rows above and below.
            if (i % 2 == 0) {
                if (allBall[i - 1][j - 1] == index) {
                    checkConnect(i - 1, j - 1, index);
                }
                if (allBall[i - 1][j] == index) {
                    checkConnect(i - 1, j, index);
                }
              
                if (allBall[i][j - 1] == index) {
                    checkConnect(i, j - 1, index);
                }
              
                if (allBall[i][j + 1] == index) {
                    checkConnect(i, j + 1, index);
                }
               
                if (allBall[i + 1][j - 1] == index) {
                    checkConnect(i + 1, j - 1, index);
                }
          
                if (allBall[i + 1][j] == index) {
                    checkConnect(i + 1, j, index);
                }
            
            }
            // Odd rows sit half a pitch to the right, so their upper and lower neighbours are
            // columns j and j + 1. From (3, 4), the search looks at (2, 4), (2, 5), (3, 3), (3,
            // 5), (4, 4) and (4, 5).
            if (i % 2 == 1) {
                if (allBall[i - 1][j] == index) {
                    checkConnect(i - 1, j, index);
                }
                
                if (allBall[i - 1][j + 1] == index) {
                    checkConnect(i - 1, j + 1, index);
                }
                
                if (allBall[i][j - 1] == index) {
                    checkConnect(i, j - 1, index);
                }
               
                if (allBall[i][j + 1] == index) {
                    checkConnect(i, j + 1, index);
                }
              
                if (allBall[i + 1][j] == index) {
                    checkConnect(i + 1, j, index);
                }
                if (allBall[i + 1][j + 1] == index) {
                    checkConnect(i + 1, j + 1, index);
                }

            }
        }
    }

    /**
     * Answers whether no neighbour of (i, j) holds exactly Index, using the same staggered
     * neighbour sets as checkConnect; marked cells (Index + 16) do not count. The extra bottom row
     * always answers true. checkConnect uses it to return early.
     */
    public boolean haveNoSameBall(int i, int j, int Index) {
        if (i == row) {
            return true;
        }
        // Row 0 checks its sideways cells and those below; its corners have only two or three
        // neighbours to test.
        if (i == 0) {
            if (j == 0) {
                if (allBall[0][1] == Index) {
                    return false;
                }
                if (allBall[1][0] == Index) {
                    return false;
                }
            } else if (j == col - 1) {
                if (allBall[0][col - 2] == Index) {
                    return false;
                }
                if (allBall[1][col - 2] == Index) {
                    return false;
                }
                if (allBall[1][col - 1] == Index) {
                    return false;
                }
            } else {
                if (allBall[0][j - 1] == Index) {
                    return false;
                }
                if (allBall[0][j + 1] == Index) {
                    return false;
                }
                if (allBall[1][j] == Index) {
                    return false;
                }
                if (allBall[1][j - 1] == Index) {
                    return false;
                }
            }
        } else {
            if (j == 0) {
                if (i % 2 == 1) {
                    if (allBall[i - 1][j] == Index) {
                        return false;
                    }
                    if (allBall[i - 1][j + 1] == Index) {
                        return false;
                    }
                    if (allBall[i][j + 1] == Index) {
                        return false;
                    }
                    if (allBall[i + 1][j] == Index) {
                        return false;
                    }
                    if (allBall[i + 1][j + 1] == Index) {
                        return false;
                    }
                } else if (i % 2 == 0) {
                    if (allBall[i - 1][j] == Index) {
                        return false;
                    }
                    if (allBall[i][j + 1] == Index) {
                        return false;
                    }
                    if (allBall[i + 1][j] == Index) {
                        return false;
                    }
                }
            } else if (j == col - 1) {
                if (i % 2 == 1) {
                    if (allBall[i - 1][j] == Index) {
                        return false;
                    }
                    if (allBall[i][j - 1] == Index) {
                        return false;
                    }
                    if (allBall[i + 1][j] == Index) {
                        return false;
                    }
                } else if (i % 2 == 0) {
                    if (allBall[i - 1][j - 1] == Index) {
                        return false;
                    }
                    if (allBall[i - 1][j] == Index) {
                        return false;
                    }
                    if (allBall[i][j - 1] == Index) {
                        return false;
                    }
                    if (allBall[i + 1][j - 1] == Index) {
                        return false;
                    }
                    if (allBall[i + 1][j] == Index) {
                        return false;
                    }
                }
            } else {
                if (i % 2 == 0) {
                    if (allBall[i - 1][j - 1] == Index) {
                        return false;
                    }
                    if (allBall[i - 1][j] == Index) {
                        return false;
                    }
                    if (allBall[i][j - 1] == Index) {
                        return false;
                    }
                    if (allBall[i][j + 1] == Index) {
                        return false;
                    }
                    if (allBall[i + 1][j - 1] == Index) {
                        return false;
                    }
                    if (allBall[i + 1][j] == Index) {
                        return false;
                    }
                } else {
                    if (allBall[i - 1][j] == Index) {
                        return false;
                    }
                    if (allBall[i - 1][j + 1] == Index) {
                        return false;
                    }
                    if (allBall[i][j - 1] == Index) {
                        return false;
                    }
                    if (allBall[i][j + 1] == Index) {
                        return false;
                    }
                    if (allBall[i + 1][j] == Index) {
                        return false;
                    }
                    if (allBall[i + 1][j + 1] == Index) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Empties every ball not linked to row 0 through neighbouring balls, scanning upward from the
     * extra bottom row. A ball found loose adds score to diem, its code becomes 0 and its sprite
     * goes into ballFalled; the sprite stays visible for the falling animation in input().
     * Clearing loose cells as they are found also cuts them out of later searches. Three loose
     * balls at score 10 add 30.
     */
    public void checkFall() {
        for (int i = row; i >= 0; i--) {
            for (int j = 0; j < col; j++) {
                if (allBall[i][j] > 0) {

                    if (!connectWithTopWall(i, j)) {
                        diem += score;
                        allBall[i][j] = 0;
                        ballFalled.addElement(ballMap[i][j]);
                    }
                    // connectWithTopWall leaves its +16 marks behind, so the whole grid, rows 0 to
                    // row, is unmarked before the next ball is tested.
                    for (int x = 0; x < row + 1; x++) {
                        for (int y = 0; y < col; y++) {
                            if (allBall[x][y] > 16) {
                                allBall[x][y] -= 16;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Depth-first search for a chain of balls from (i, j) up to row 0. A cell counts only while
     * its code is 1 to 15. It is marked +16 on entry, so a visited or empty cell returns false and
     * the search cannot loop. A row 0 cell holding an unmarked ball returns true at once, and the
     * first neighbour that reaches the top ends the search with true. The caller removes the
     * marks.
     */
    public boolean connectWithTopWall(int i, int j) {
        if ((i == 0) && (allBall[i][j] > 0) && (allBall[i][j] < 16)) {

            return true;
        }
        if ((allBall[i][j] > 0) && (allBall[i][j] < 16)) {
            allBall[i][j] += 16;

            // The extra bottom row has nothing below it, so only its sideways and upper neighbours
            // are tried. With row 12 it is an even row, so the upper neighbours are columns j - 1
            // and j.
            if (i == row) {

                if (j == 0) {
                  
                    if (this.connectWithTopWall(i - 1, j)) {
                        return true;
                    }
                  
                    if (this.connectWithTopWall(i, j + 1)) {
                        return true;
                    }

                } else if (j == col - 1) {
                
                    if (this.connectWithTopWall(i, j - 1)) {
                        return true;
                    }
                   
                    if (this.connectWithTopWall(i - 1, j)) {
                        return true;
                    }
                   
                    if (this.connectWithTopWall(i - 1, j - 1)) {
                        return true;
                    }
                 
                } else {
                   
                    if (this.connectWithTopWall(i, j - 1)) {
                        return true;
                    }
                 
                    if (this.connectWithTopWall(i, j + 1)) {
                        return true;
                    }
                 
                    if (this.connectWithTopWall(i - 1, j)) {
                        return true;
                    }
                  
                    if (this.connectWithTopWall(i - 1, j - 1)) {
                        return true;
                    }
               
                }
            } else {
                // The other rows use the same staggered neighbour sets as checkConnect: odd rows
                // reach columns j and j + 1 above and below, even rows j - 1 and j.
                if (j == 0) {
                    if (i % 2 == 1) {
                       
                        if (this.connectWithTopWall(i - 1, j + 1)) {
                            return true;
                        }
                        
                        if (this.connectWithTopWall(i - 1, j)) {
                            return true;
                        }
                      
                        if (this.connectWithTopWall(i, j + 1)) {
                            return true;
                        }
                    
                        if (this.connectWithTopWall(i + 1, j + 1)) {
                            return true;
                        }
                        if (this.connectWithTopWall(i + 1, j)) {
                            return true;
                        }

                    } else {
                        if (i % 2 == 0) {
                       
                            if (this.connectWithTopWall(i - 1, j)) {
                                return true;
                            }
                        
                            if (this.connectWithTopWall(i, j + 1)) {
                                return true;
                            }
                           
                            if (this.connectWithTopWall(i + 1, j)) {
                                return true;
                            }

                        }
                    }
                } else if (j == col - 1) {
                    if (i % 2 == 1) {
                       
                        if (this.connectWithTopWall(i - 1, j)) {
                            return true;
                        }
                        
                        if (this.connectWithTopWall(i, j - 1)) {
                            return true;
                        }
                        
                        if (this.connectWithTopWall(i + 1, j)) {
                            return true;
                        }
                       
                    } else {
                        if (i % 2 == 0) {
                            
                            if (this.connectWithTopWall(i, j - 1)) {
                                return true;
                            }
                           
                            if (this.connectWithTopWall(i - 1, j - 1)) {
                                return true;
                            }
                          
                            if (this.connectWithTopWall(i + 1, j - 1)) {
                                return true;
                            }
                          
                            if (this.connectWithTopWall(i - 1, j)) {
                                return true;
                            }
                            if (this.connectWithTopWall(i + 1, j)) {
                                return true;
                            }

                        }
                    }
                } else {
                    if (i % 2 == 0) {
                        
                        if (this.connectWithTopWall(i - 1, j - 1)) {
                            return true;
                        }
                       
                        if (this.connectWithTopWall(i - 1, j)) {
                            return true;
                        }
                       
                        if (this.connectWithTopWall(i, j - 1)) {
                            return true;
                        }
                      
                        if (this.connectWithTopWall(i, j + 1)) {
                            return true;
                        }
                        
                        if (this.connectWithTopWall(i + 1, j - 1)) {
                            return true;
                        }
                       
                        if (this.connectWithTopWall(i + 1, j)) {
                            return true;
                        }
                     
                    } else {
                        if (i % 2 == 1) {
                          
                            if (this.connectWithTopWall(i - 1, j)) {
                                return true;
                            }
                           
                            if (this.connectWithTopWall(i - 1, j + 1)) {
                                return true;
                            }
                      
                            if (this.connectWithTopWall(i, j - 1)) {
                                return true;
                            }
                     
                            if (this.connectWithTopWall(i, j + 1)) {
                                return true;
                            }
                        
                            if (this.connectWithTopWall(i + 1, j)) {
                                return true;
                            }
                          
                            if (this.connectWithTopWall(i + 1, j + 1)) {
                                return true;
                            }
                        }
                    }
                }
            }

        } else {
            return false;
        }
        return false;
    }

    /**
     * Frame sequence for a launcher sprite, found by reference comparison with ball[] within the
     * current width band. For the six colour sprites it gives the same result as
     * sequenceOfBall(indexOf(b)). A sprite that matches none of them, or a width below 120, gets
     * the red sequence from the 240 set.
     */
    public int[] sequenceOfBall(Sprite b) {
        if (this.getWidth() >= 240) {
            if (b == ball[0]) {
                return gameDesign.Ball_Blueseq001;
            }
            if (b == ball[1]) {
                return gameDesign.Ball_Greenseq001;
            }
            if (b == ball[3]) {
                return gameDesign.Ball_Pinkseq001;
            }
            if (b == ball[4]) {
                return gameDesign.Ball_Redseq001;
            }
            if (b == ball[5]) {
                return gameDesign.Ball_Seaseq001;
            }
            if (b == ball[2]) {
                return gameDesign.Ball_Orangeseq001;
            }
        }
        if ((this.getWidth() < 240) & (this.getWidth() >= 160)) {
            if (b == ball[0]) {
                return gameDesign.Ball_Blue180seq002;
            }
            if (b == ball[1]) {
                return gameDesign.Ball_Green180seq001;
            }
            if (b == ball[3]) {
                return gameDesign.Ball_Pink180seq001;
            }
            if (b == ball[4]) {
                return gameDesign.Ball_Red180seq001;
            }
            if (b == ball[5]) {
                return gameDesign.Ball_Sea180seq002;
            }
            if (b == ball[2]) {
                return gameDesign.Ball_Orange180seq001;
            }
        }
        if ((this.getWidth() < 160) & (this.getWidth() >= 120)) {
            if (b == ball[0]) {
                return gameDesign.Ball_Blue120seq001;
            }
            if (b == ball[1]) {
                return gameDesign.Ball_Green120seq001;
            }
            if (b == ball[3]) {
                return gameDesign.Ball_Pink120seq001;
            }
            if (b == ball[4]) {
                return gameDesign.Ball_Red120seq001;
            }
            if (b == ball[5]) {
                return gameDesign.Ball_Sea120seq001;
            }
            if (b == ball[2]) {
                return gameDesign.Ball_Orange120seq001;
            }
        }
        return gameDesign.Ball_Redseq001;
    }

    /**
     * Frame sequence for colour codes 1 to 6 in the current width band, in the blue, green,
     * orange, pink, red, sea order that ball[] uses. Any other code, including 0 and marked values
     * above 16, and any width below 120, gets the 240 set's blue sequence.
     */
    public int[] sequenceOfBall(int i) {
        if (this.getWidth() >= 240) {
            if (i == 1) {
                return gameDesign.Ball_Blueseq001;
            }
            if (i == 2) {
                return gameDesign.Ball_Greenseq001;
            }
            if (i == 3) {
                return gameDesign.Ball_Orangeseq001;
            }
            if (i == 4) {
                return gameDesign.Ball_Pinkseq001;
            }
            if (i == 5) {
                return gameDesign.Ball_Redseq001;
            }
            if (i == 6) {
                return gameDesign.Ball_Seaseq001;
            }
        }
        if ((this.getWidth() < 240) & (this.getWidth() >= 160)) {
            if (i == 1) {
                return gameDesign.Ball_Blue180seq002;
            }
            if (i == 2) {
                return gameDesign.Ball_Green180seq001;
            }
            if (i == 3) {
                return gameDesign.Ball_Orange180seq001;
            }
            if (i == 4) {
                return gameDesign.Ball_Pink180seq001;
            }
            if (i == 5) {
                return gameDesign.Ball_Red180seq001;
            }
            if (i == 6) {
                return gameDesign.Ball_Sea180seq002;
            }
        }
        if ((this.getWidth() < 160) & (this.getWidth() >= 120)) {
            if (i == 1) {
                return gameDesign.Ball_Blue120seq001;
            }
            if (i == 2) {
                return gameDesign.Ball_Green120seq001;
            }
            if (i == 3) {
                return gameDesign.Ball_Orange120seq001;
            }
            if (i == 4) {
                return gameDesign.Ball_Pink120seq001;
            }
            if (i == 5) {
                return gameDesign.Ball_Red120seq001;
            }
            if (i == 6) {
                return gameDesign.Ball_Sea120seq001;
            }
        }
        return gameDesign.Ball_Blueseq001;
    }

    /**
     * Colour code of a launcher sprite: its position in ball[] plus 1, or 0 when it is none of
     * them. This is the value stored in allBall when a shot lands.
     */
    public int indexOf(Sprite b) {
        int index = 0;
        if (b == ball[0]) {
            index = 1;
        }
        if (b == ball[1]) {
            index = 2;
        }
        if (b == ball[2]) {
            index = 3;
        }
        if (b == ball[3]) {
            index = 4;
        }
        if (b == ball[4]) {
            index = 5;
        }
        if (b == ball[5]) {
            index = 6;
        }
        return index;
    }

    /**
     * Steps the second figure's cheer frames. Frame 5 is put back to 3 before each advance, so the
     * frames alternate between 4 and 5. After 9 advances, the next call sets frame 4 and restarts
     * the count.
     */
    public void womenCheer() {
        if (this.women.getFrame() == 5) {
            this.women.setFrame(3);
        }
        if (this.cheerCount != 9) {
            this.women.nextFrame();
            this.cheerCount++;
        } else {
            this.women.setFrame(4);
            this.cheerCount = 0;
        }
    }

    /**
     * Handles two special keys, after the raw code passes through KeyCodeAdapter's adoptKeyCode.
     * -202 marks the exit, stops the loop and passes diem to upScore with messageType 1; the
     * drawScreen end path uses messageType 2. -201 toggles the pause. Other keys are read by
     * input() through getKeyStates instead.
     */
    protected void keyPressed(int keyCode) {
        int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        switch (instantkeyCode) {
            case -202:
                exitPressed = 1;
                this.isPlay = false;
                midlet.sloganType = 0;
                midlet.messageType = 1;
                midlet.upScore("", diem);
                break;
            case -201:
                isStop = !isStop;
                break;
        }
    }

}
