/*
 * Full-screen menu canvas that lists five items at a time from an English or Vietnamese array and
 * moves a red highlight with up and down keys. On fire, it sends an SMS to shortNumber built from
 * shortCode and the selected English item. From construction, a timer runs an OtherGameClosure
 * every 100 ms until backKey cancels it and returns the display to the given SunnetCanvas. paint
 * calls drawMenu, which is where the language array is copied into menu, so the key handlers
 * depend on a paint having happened first. Unless shortCode starts with "MM", drawMenu also frames
 * the list with gradient lines.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class OtherGame extends Canvas{
    private Timer timer1;
    private TimerTask timerTask;
    public boolean isMenu = true;//neu la menu
    /**
     * upKey and downKey keep curMenu within minMenu to minMenu + 4, so the highlight always stays
     * inside the five visible rows.
     */
    int curMenu = 0;//menu hien tai
    int langId = 1;//ngon ngu
    int minMenu = 0;//menu dau cua cac menu hien thi
    /**
     * xL and yL place the yellow highlight pieces of the frame: xL in sixteenths of the width
     * along the top and bottom edges, yL in half font heights along the side edges.
     */
    int xL = 0;
    int yL = 0;
    public String[] menu;
    public String[] menuViet ;
    public String[] menuEnglish ;
    Font fontMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    String shortCode;
    String shortNumber;
    SunnetCanvas sunnetCanvas;
    BubbleShooter midlet;
    //khoi tao
    public OtherGame(String shortCode, String shortNumber, String[] menuViet, String[] menuEnglish, SunnetCanvas sunnetCanvas, BubbleShooter midlet){
        this.shortCode = shortCode;
        this.shortNumber = shortNumber;
        this.menuViet = menuViet;
        this.menuEnglish = menuEnglish;
        this.sunnetCanvas = sunnetCanvas;
        this.midlet = midlet;
        setFullScreenMode(true);
        //timer
        timer1=new Timer();
        timerTask = new OtherGameClosure(this);
        // The first run is immediate and later runs follow every 100 ms; only backKey stops the
        // timer.
        timer1.schedule(timerTask,0,100);
    }
    protected void paint(Graphics g){
        //xoa man hinh
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        //ve menu
        if (isMenu){
            // The first row starts so that five rows of the medium font sit centered vertically,
            // and each item is centered on the screen's middle column.
            drawMenu(g, getWidth()/2,(getHeight() - fontMenu.getHeight()*5)/2);
            g.setColor(255, 0, 0);
            g.drawString("back", 10, getHeight() - 20, 0);
        }
        else{//game screen
            g.setColor(255, 255, 255);
            g.drawString("Game here", getWidth()/29, getHeight()/2, 0);
        }
    }
    //ve menu
    public static int VERTICAL = 1;
    public static int HORIZONTAL = 0;
    public void drawMenu(Graphics g,int x, int y){
        // These statics are reset on every paint because the vertical strokes below swap them.
        // Every gradientBox call passes orientation 0, so with VERTICAL at 1 the gradient runs
        // across the width for horizontal strokes; after the swap it runs down the height for
        // vertical strokes.
        VERTICAL = 1;
        HORIZONTAL = 0;
        //mau sac
        int color1 = makeColorAsInt(0,255,0,0);
        int color2 = makeColorAsInt(0,255,255,255);
        int colorL = makeColorAsInt(0,255,255,0);
        System.out.println(shortCode);
        // The frame spans 1/8 to 7/8 of the width and a height of 7 font heights, centered. Each
        // edge is two half-length strokes with mirrored gradients, red at the corners and white
        // where the halves meet. The short yellow pieces, 8 pixels across or 6 pixels tall, are
        // placed by xL and yL.
        if (!shortCode.startsWith("MM")){
            //6 doan thang ngang
            //1
            gradientBox(g, color1, color2, getWidth()/8, (getHeight() - 7*fontMenu.getHeight())/2, getWidth()*3/8 + 1, 2, 0);
            //2
            gradientBox(g, color2, color1, getWidth()*4/8, (getHeight() - 7*fontMenu.getHeight())/2, getWidth()*3/8 + 1, 2, 0);
            //3
            gradientBox(g, color1 , color2, getWidth()/8, (getHeight() + 7*fontMenu.getHeight())/2, getWidth()*3/8 + 1, 2, 0);
            //4
            gradientBox(g, color2, color1, getWidth()*4/8, (getHeight() + 7*fontMenu.getHeight())/2, getWidth()*3/8 + 2, 2, 0);
            //5
            gradientBox(g, colorL, color2, getWidth()/8 + xL*getWidth()/16, (getHeight() - 7*fontMenu.getHeight())/2, 8, 2, 0);
            //6
            gradientBox(g, colorL, color2, getWidth()*7/8 - xL*getWidth()/16 - 8, (getHeight() + 7*fontMenu.getHeight())/2, 8, 2, 0);
            //7 doan thang dung
            VERTICAL = 0;
            HORIZONTAL = 1;
            //1
            gradientBox(g, color1, color2, getWidth()/8, (getHeight() - 7*fontMenu.getHeight())/2, 2, 7*fontMenu.getHeight()/2 + 1, 0);
            //2
            gradientBox(g, color2, color1, getWidth()/8, getHeight()/2, 2, 7*fontMenu.getHeight()/2 + 1, 0);
            //3
            gradientBox(g, color1, color2, getWidth()*7/8, (getHeight() - 7*fontMenu.getHeight())/2, 2, 7*fontMenu.getHeight()/2 + 1, 0);
            //4
            gradientBox(g, color2, color1, getWidth()*7/8, getHeight()/2, 2, 7*fontMenu.getHeight()/2 + 1, 0);
            //5
            gradientBox(g, color2, color1, getWidth()*7/8, getHeight()/2, 2, 7*fontMenu.getHeight()/2 + 1, 0);
            //6
            gradientBox(g, colorL, color2, getWidth()/8, (getHeight() - 12 + (7 - yL)*fontMenu.getHeight())/2, 2, 6, 0);
            //7
            gradientBox(g, colorL, color2, getWidth()*7/8, (getHeight() + (yL - 7)*fontMenu.getHeight())/2, 2, 6, 0);
        }
        //ve menu hien tai
        if (langId == 0) menu = menuEnglish;
        else menu = menuViet;
        // Items are drawn in the small font, while row spacing and vertical centering use the
        // medium font's height.
        g.setFont(fontTextMenu);
        //hien thi 5 menu
        for (int i = minMenu; i < minMenu + 5; i++) {
            // The menu needs at least minMenu + 5 entries, since exactly five rows are drawn each
            // time.
            if (curMenu == i) g.setColor(255, 0, 0);
            else g.setColor(255, 255, 255);
            // The row step is the medium font height times 57/56 in integer math, so a height of
            // 16 gives 16 and a height of 56 gives 57.
            g.drawString(menu[i], x - fontTextMenu.stringWidth(menu[i])/2, y + (i - minMenu)*(fontMenu.getHeight()*57/56), 0);
        }
    }
    //ve hinh chu nhat mau gradient
    public static void gradientBox(Graphics g,int color1, int color2,int left,int top,int width,int height, int orientation) {
        // max is the number of one-pixel lines drawn. prop falls from max on the first line to 0
        // on the last, so the box starts at color1 and ends at color2; for example, max 3 gives
        // props 3, 1 and 0.
        int max = (orientation == VERTICAL) ? height : width;
        for (int i = 0; i < max; i++) {
            int color = midColor(color1,color2,max*(max - 1 - i)/(max - 1),max);
            g.setColor(color);
            if (orientation == VERTICAL) g.drawLine(left,top + i,left+ width - 1,top + i);
            else g.drawLine(left + i, top, left + i, top + height - 1);
        }
    }
    //lay  mau gradien 0 <= prop <= max
    static int midColor(int color1, int color2, int prop, int max) {
        // Each channel is a prop/max weighted average of the two colors. For example, red and
        // white with prop 1 of 2 give green (0*1 + 255*1)/2 = 127.
        int red = (((color1 >> 16) & 0xFF)*prop + ((color2 >> 16) & 0xFF)*(max - prop))/max;
        int green = (((color1 >> 8) & 0xFF)*prop + ((color2 >> 8) & 0xFF)*(max - prop))/max;
        int blue = (((color1 >> 0) & 0xFF)*prop + ((color2 >> 0) & 0xFF)*(max - prop))/max;
        int color = (red << 16) | (green<<8) | blue;
        return color;
    }
    //combine colors to int value
    private int makeColorAsInt(int alpha, int red, int green, int blue) {
        // Packs four 8-bit channels in ARGB order.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
    //ham ho tro bat phim
    protected void keyPressed(int keyCode){
        System.out.println(keyCode);
        // The raw code is first mapped through KeyCodeAdapter. The switch tests only the mapped
        // value, and codes it doesn't list do nothing.
        int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        System.out.println(instantkeyCode);
        System.out.println(-201);
        switch(instantkeyCode){
        // -203, 205 and 225 fire; -202 and -201 both go back; 202 and 221 move up; 208 and 222
        // move down.
        case -203:
            fireKey();
            break;
        case -202:
            menuRightKey();
            break;
        case -201:
            menuLeftKey();
            break;
        case 202:
            upKey();
            break;
        case 205:
            fireKey();
            break;
        case 208:
            downKey();
            break;
        case 221:
            upKey();
            break;
        case 222:
            downKey();
            break;
        case 225:
            fireKey();
            break;
        }
    }
    public void upKey() {
        // Moving up scrolls the window when the cursor is on its first row. From item 0 it wraps
        // to the last item and shows the last five, e.g. with 8 items curMenu becomes 7 and
        // minMenu becomes 3.
        if (curMenu > 0) {
            if (minMenu == curMenu) minMenu--;
            curMenu--;
        }
        else {
            curMenu = menu.length -1;
            minMenu = menu.length - 5;
        }
    }
    
    public void downKey() {
        // Moving down scrolls when the cursor is on the fifth visible row, and from the last item
        // it wraps back to the top.
        if (curMenu < menu.length - 1) {
            if (curMenu == minMenu + 4) minMenu++;
            curMenu++;
        }
        else {
            curMenu = 0;
            minMenu = 0;
        }
    }
    
    public void fireKey() {
        if (isMenu) {
            // The text always uses the English item, whatever language is on screen, joined to
            // shortCode by one space; outside the menu state nothing is sent.
            sendSMS(shortNumber, shortCode + " " + menuEnglish[curMenu]);
        }
    }
    public void menuLeftKey() {
        backKey();
    }
    public void menuRightKey() {
        backKey();
    }
    public void backKey() {
        // A cancelled Timer cannot be scheduled again, so showing this canvas again would leave it
        // without its timed closure.
        timer1.cancel();
        Display.getDisplay(midlet).setCurrent(sunnetCanvas);
    }
    /**
     * One SendMessage serves every send from this canvas, and each send starts its own thread.
     */
    private SendMessage sendMessage = new SendMessage();
    public void sendSMS(String shortNumber, String fullContent) {
        sendMessage.sendSms(shortNumber, fullContent);
    }
}
