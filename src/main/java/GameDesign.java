/*
 * Loads PNG resources from the application's resource root and builds animated sprites and one
 * tiled layer from them, in three size sets: the default set, one with names ending in 120 and one
 * ending in 180. Each image getter loads its file on first call and caches it, and each sprite
 * getter gets its image through that getter, cuts it into fixed-size frames and applies one of the
 * public frame-sequence arrays. As a result, sprites in the same set share a single cached Image.
 * The three updateLayerManagerForNen methods place a background piece and a frame piece and append
 * both to a caller's LayerManager. If a resource is missing, createImage throws IOException before
 * the field is assigned, so the field stays null and a later call tries to load it again.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class GameDesign {

/**
 * Does nothing, so every image, sprite and layer is built only when its getter is first called.
 */
public GameDesign() {
}

// ALL IMAGES
private Image bong_moi;
/**
 * Each image field is null until its getter loads it, and no code here sets one back to null.
 */
private Image ban_do_bong;
private Image ten_moi;
private Image nhan_vat;
private Image background;
private Image backgroundkhung__1_;
private Image backgroundkhung120;
private Image backgroundkhung180;
private Image bong_vo180;

private Image bong_vo120;
private Image nhan_vat120;
private Image ten_moi120;
private Image ban_do_bong120_1;
private Image background120;

private Image NHAN_VAT180;
private Image ten_moi180;
private Image ban_do_bong180;
private Image background180;

// ALL SPRITES
private Sprite BackGround;
/**
 * Each sprite field is built once by its getter, and every later call returns that same object, so
 * its position and visibility carry over between callers.
 */
private Sprite Chair;
private Sprite Man;
private Sprite Women;
private Sprite Arrow;
private Sprite Ball_Blue;
private Sprite Ball_Green;
private Sprite Ball_Pink;
private Sprite Ball_Red;
private Sprite Ball_Orange;
private Sprite Ball_Sea;

private Sprite khung120;
private Sprite Man120;
private Sprite women120;
private Sprite Arrow120;
private Sprite Ball_Blue120;
private Sprite Ball_Green120;
private Sprite Ball_Pink120;
private Sprite Ball_Red120;
private Sprite Ball_Orange120;
private Sprite Ball_Sea120;
private Sprite chair120;
private Sprite bg120;

private Sprite bg180;
private Sprite khung180;
private Sprite Man180;
private Sprite Women180;
private Sprite Arrow180;
private Sprite Ball_Blue180;
private Sprite Ball_Green180;
private Sprite Ball_Pink180;
private Sprite Ball_Red180;
private Sprite Ball_Orange180;
private Sprite Ball_Sea180;
private Sprite Chair180;


// ALL TILED LAYER
private TiledLayer Khung;

public Image getBong_moi() throws IOException {
	if (bong_moi == null) {
		// The leading slash resolves the path from the root of the application's resources; a
		// missing file makes createImage throw IOException.
		bong_moi = Image.createImage("/bong moi.png");
	}
	return bong_moi;
}

public Sprite getBall_Blue() throws IOException {
	if (Ball_Blue == null) {
		// Frames are 30x30 and numbered left to right, then top to bottom. The Sprite constructor
		// rejects an image whose width or height is not a whole multiple of 30.
		Ball_Blue = new Sprite(getBong_moi(), 30, 30);
		// The six ball colours share one sheet, and each colour takes five consecutive frames: Red
		// 0-4, Green 5-9, Blue 10-14, Pink 15-19, Sea 20-24, Orange 25-29. The sheet must
		// therefore hold at least 30 frames, or setFrameSequence throws
		// ArrayIndexOutOfBoundsException.
		Ball_Blue.setFrameSequence(Ball_Blueseq001);
	}
	return Ball_Blue;
}

/**
 * A Sprite has no timer of its own, so this value matters only if a caller advances frames with
 * nextFrame at this pace.
 */
public int Ball_Blueseq001Delay = 200;
public int[] Ball_Blueseq001 = new int[] {
10,11,12,13,14};

public Sprite getBall_Green() throws IOException {
	if (Ball_Green == null) {
		Ball_Green = new Sprite(getBong_moi(), 30, 30);
		Ball_Green.setFrameSequence(Ball_Greenseq001);
	}
	return Ball_Green;
}

public int Ball_Greenseq001Delay = 200;
public int[] Ball_Greenseq001 = new int[] {
5,6,7,8,9};

public Sprite getBall_Pink() throws IOException {
	if (Ball_Pink == null) {
		Ball_Pink = new Sprite(getBong_moi(), 30, 30);
		Ball_Pink.setFrameSequence(Ball_Pinkseq001);
	}
	return Ball_Pink;
}

public int Ball_Pinkseq001Delay = 200;
public int[] Ball_Pinkseq001 = new int[] {
15,16,17,18,19};

public Sprite getBall_Red() throws IOException {
	if (Ball_Red == null) {
		Ball_Red = new Sprite(getBong_moi(), 30, 30);
		Ball_Red.setFrameSequence(Ball_Redseq001);
	}
	return Ball_Red;
}

public int Ball_Redseq001Delay = 200;
public int[] Ball_Redseq001 = new int[] {
0,1,2,3,4};

public Sprite getBall_Orange() throws IOException {
	if (Ball_Orange == null) {
		Ball_Orange = new Sprite(getBong_moi(), 30, 30);
		Ball_Orange.setFrameSequence(Ball_Orangeseq001);
	}
	return Ball_Orange;
}

public int Ball_Orangeseq001Delay = 200;
public int[] Ball_Orangeseq001 = new int[] {
25,26,27,28,29};

public Sprite getBall_Sea() throws IOException {
	if (Ball_Sea == null) {
		Ball_Sea = new Sprite(getBong_moi(), 30, 30);
		Ball_Sea.setFrameSequence(Ball_Seaseq001);
	}
	return Ball_Sea;
}

public int Ball_Seaseq001Delay = 200;
public int[] Ball_Seaseq001 = new int[] {
20,21,22,23,24};

public Image getNhan_vat() throws IOException {
	if (nhan_vat == null) {
		nhan_vat = Image.createImage("/nhan-vat.png");
	}
	return nhan_vat;
}

public Sprite getMan() throws IOException {
	if (Man == null) {
		// Man and Women share the 75x75 frames of one sheet. Man plays frames 14-27 and Women
		// frames 0-13, so the image must hold at least 28 frames.
		Man = new Sprite(getNhan_vat(), 75, 75);
		Man.setFrameSequence(Manseq001);
	}
	return Man;
}

public int Manseq001Delay = 200;
public int[] Manseq001 = new int[] {
14,15,16,17,18,19,20,21,22,23,24,25,26,27};

public Sprite getWomen() throws IOException {
	if (Women == null) {
		Women = new Sprite(getNhan_vat(), 75, 75);
		Women.setFrameSequence(Womenseq001);
	}
	return Women;
}

public int Womenseq001Delay = 200;
/**
 * This order is not linear: after 0-3 it plays 8,9, then 6,7, then 4,5, then 10-13. The 120 set
 * uses 8,9,4,5,6,7 at that point instead, so the two sets do not animate alike.
 */
public int[] Womenseq001 = new int[] {
0,1,2,3,8,9,6,7,4,5,10,11,12,13};

public Image getTen_moi() throws IOException {
	if (ten_moi == null) {
		ten_moi = Image.createImage("/ten-moi.png");
	}
	return ten_moi;
}

public Sprite getArrow() throws IOException {
	if (Arrow == null) {
		Arrow = new Sprite(getTen_moi(), 15, 15);
		Arrow.setFrameSequence(Arrowseq001);
	}
	return Arrow;
}

public int Arrowseq001Delay = 200;
/**
 * Each index appears twice, so every arrow frame stays on screen for two nextFrame steps. The 62
 * entries cover frames 0 to 30, which means the sheet needs at least 31 frames of 15x15.
 */
public int[] Arrowseq001 = new int[] {
0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9,10,10,11,11,12,12,13,13,14,14,15,15,16,16,17,17,18,18,19,19,20,20,21,21,22,22,23,23,24,24,25,25,26,26,27,27,28,28,29,29,30,30};

public Image getBan_do_bong() throws IOException {
	if (ban_do_bong == null) {
		ban_do_bong = Image.createImage("/ban-do-bong.png");
	}
	return ban_do_bong;
}

public Sprite getChair() throws IOException {
	if (Chair == null) {
		Chair = new Sprite(getBan_do_bong(), 34, 34);
		Chair.setFrameSequence(Chairseq001);
	}
	return Chair;
}

public int Chairseq001Delay = 200;
/**
 * All five entries are 0, so the sprite shows frame 0 no matter how often nextFrame is called.
 */
public int[] Chairseq001 = new int[] {
0,0,0,0,0};

public Image getBackground() throws IOException {
	if (background == null) {
		background = Image.createImage("/background.png");
	}
	return background;
}

public Sprite getBackGround() throws IOException {
	if (BackGround == null) {
		// A single 180x300 frame, used as a static picture.
		BackGround = new Sprite(getBackground(), 180, 300);
		BackGround.setFrameSequence(BackGroundseq001);
	}
	return BackGround;
}

public int BackGroundseq001Delay = 200;
public int[] BackGroundseq001 = new int[] {
0,0,0,0,0};

public Image getBackgroundkhung__1_() throws IOException {
	if (backgroundkhung__1_ == null) {
		backgroundkhung__1_ = Image.createImage("/backgroundkhung (1).png");
	}
	return backgroundkhung__1_;
}

public TiledLayer getKhung() throws IOException {
	if (Khung == null) {
		// Builds a grid of 8 columns by 1 row with 30x320 tiles, which spans 240x320 in total.
		// Tile index 0 means an empty cell in TiledLayer, so static tiles start at 1.
		Khung = new TiledLayer(8, 1, getBackgroundkhung__1_(), 30, 320);
		// Cell i gets tile i+1, so tiles 1 to 8 of the image are laid out left to right in order.
		// The image must therefore contain at least eight 30x320 tiles.
		Khung.setCell(0, 0, 1);
		Khung.setCell(1, 0, 2);
		Khung.setCell(2, 0, 3);
		Khung.setCell(3, 0, 4);
		Khung.setCell(4, 0, 5);
		Khung.setCell(5, 0, 6);
		Khung.setCell(6, 0, 7);
		Khung.setCell(7, 0, 8);
	}
	return Khung;
}

/**
 * LayerManager draws the layer at index 0 on top, and append adds at the end. Because BackGround
 * at (31,20) is appended before Khung at (1,0), it is painted over Khung. Swapping the two appends
 * would hide the background behind the frame.
 */
public void updateLayerManagerForNen(LayerManager lm) throws IOException {
	getBackGround().setPosition(31, 20);
	getBackGround().setVisible(true);
	// If the layer is already in the manager, append first removes it, so calling this method
	// again does not add a duplicate.
	lm.append(getBackGround());
	getKhung().setPosition(1, 0);
	getKhung().setVisible(true);
	lm.append(getKhung());
}

public Image getNHAN_VAT180() throws IOException {
	if (NHAN_VAT180 == null) {
		NHAN_VAT180 = Image.createImage("/NHAN-VAT180.png");
	}
	return NHAN_VAT180;
}

public Sprite getMan180() throws IOException {
	if (Man180 == null) {
		// The 180 set uses the same frame indices as the default Man and Women, but with 34x34
		// frames taken from its own sheet.
		Man180 = new Sprite(getNHAN_VAT180(), 34, 34);
		Man180.setFrameSequence(Man180seq001);
	}
	return Man180;
}

public int Man180seq001Delay = 200;
public int[] Man180seq001 = new int[] {
14,15,16,17,18,19,20,21,22,23,24,25,26,27};

public Sprite getWomen180() throws IOException {
	if (Women180 == null) {
		Women180 = new Sprite(getNHAN_VAT180(), 34, 34);
		Women180.setFrameSequence(Women180seq001);
	}
	return Women180;
}

public int Women180seq001Delay = 200;
public int[] Women180seq001 = new int[] {
0,1,2,3,8,9,6,7,4,5,10,11,12,13};

public Image getTen_moi180() throws IOException {
	if (ten_moi180 == null) {
		ten_moi180 = Image.createImage("/ten-moi180.png");
	}
	return ten_moi180;
}

public Sprite getArrow180() throws IOException {
	if (Arrow180 == null) {
		// Frames are 10x10 here. The sequence still reaches index 30, so this sheet also needs at
		// least 31 frames.
		Arrow180 = new Sprite(getTen_moi180(), 10, 10);
		Arrow180.setFrameSequence(Arrow180seq001);
	}
	return Arrow180;
}

public int Arrow180seq001Delay = 200;
public int[] Arrow180seq001 = new int[] {
0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9,10,10,11,11,12,12,13,13,14,14,15,15,16,16,17,17,18,18,19,19,20,20,21,21,22,22,23,23,24,24,25,25,26,26,27,27,28,28,29,29,30,30};

public Image getBackgroundkhung180() throws IOException {
	if (backgroundkhung180 == null) {
		backgroundkhung180 = Image.createImage("/backgroundkhung180.png");
	}
	return backgroundkhung180;
}

public Sprite getKhung180() throws IOException {
	if (khung180 == null) {
		// In the 180 set the frame piece is a single 180x208 sprite rather than a tiled layer.
		khung180 = new Sprite(getBackgroundkhung180(), 180, 208);
		khung180.setFrameSequence(khung180seq001);
	}
	return khung180;
}

public int khung180seq001Delay = 200;
public int[] khung180seq001 = new int[] {
0,0,0,0,0};

public Image getBackground180() throws IOException {
	if (background180 == null) {
		background180 = Image.createImage("/background180.png");
	}
	return background180;
}

public Sprite getBg180() throws IOException {
	if (bg180 == null) {
		// A single 136x188 frame. Its sequence of zeros keeps it still.
		bg180 = new Sprite(getBackground180(), 136, 188);
		bg180.setFrameSequence(bg180seq001);
	}
	return bg180;
}

public int bg180seq001Delay = 200;
public int[] bg180seq001 = new int[] {
0,0,0,0,0};

public Image getBan_do_bong180() throws IOException {
	if (ban_do_bong180 == null) {
		ban_do_bong180 = Image.createImage("/ban-do-bong180.png");
	}
	return ban_do_bong180;
}

public Sprite getChair180() throws IOException {
	if (Chair180 == null) {
		// Frames are 20x20. Only frame 0 is ever shown.
		Chair180 = new Sprite(getBan_do_bong180(), 20, 20);
		Chair180.setFrameSequence(Chair180seq001);
	}
	return Chair180;
}

public int Chair180seq001Delay = 200;
public int[] Chair180seq001 = new int[] {
0,0,0,0,0};

public Image getBong_vo180() throws IOException {
	if (bong_vo180 == null) {
		bong_vo180 = Image.createImage("/bong-vo180.png");
	}
	return bong_vo180;
}

public Sprite getBall_Blue180() throws IOException {
	if (Ball_Blue180 == null) {
		// Frames are 24x24. Despite the seq002 name, the indices match the default Blue block,
		// 10-14.
		Ball_Blue180 = new Sprite(getBong_vo180(), 24, 24);
		Ball_Blue180.setFrameSequence(Ball_Blue180seq002);
	}
	return Ball_Blue180;
}

public int Ball_Blue180seq002Delay = 200;
public int[] Ball_Blue180seq002 = new int[] {
10,11,12,13,14};

public Sprite getBall_Green180() throws IOException {
	if (Ball_Green180 == null) {
		Ball_Green180 = new Sprite(getBong_vo180(), 24, 24);
		Ball_Green180.setFrameSequence(Ball_Green180seq001);
	}
	return Ball_Green180;
}

public int Ball_Green180seq001Delay = 200;
public int[] Ball_Green180seq001 = new int[] {
5,6,7,8,9};

public Sprite getBall_Pink180() throws IOException {
	if (Ball_Pink180 == null) {
		Ball_Pink180 = new Sprite(getBong_vo180(), 24, 24);
		Ball_Pink180.setFrameSequence(Ball_Pink180seq001);
	}
	return Ball_Pink180;
}

public int Ball_Pink180seq001Delay = 200;
public int[] Ball_Pink180seq001 = new int[] {
15,16,17,18,19};

public Sprite getBall_Orange180() throws IOException {
	if (Ball_Orange180 == null) {
		Ball_Orange180 = new Sprite(getBong_vo180(), 24, 24);
		Ball_Orange180.setFrameSequence(Ball_Orange180seq001);
	}
	return Ball_Orange180;
}

public int Ball_Orange180seq001Delay = 200;
public int[] Ball_Orange180seq001 = new int[] {
25,26,27,28,29};

public Sprite getBall_Sea180() throws IOException {
	if (Ball_Sea180 == null) {
		Ball_Sea180 = new Sprite(getBong_vo180(), 24, 24);
		Ball_Sea180.setFrameSequence(Ball_Sea180seq002);
	}
	return Ball_Sea180;
}

public int Ball_Sea180seq002Delay = 200;
public int[] Ball_Sea180seq002 = new int[] {
20,21,22,23,24};

public Sprite getBall_Red180() throws IOException {
	if (Ball_Red180 == null) {
		Ball_Red180 = new Sprite(getBong_vo180(), 24, 24);
		Ball_Red180.setFrameSequence(Ball_Red180seq001);
	}
	return Ball_Red180;
}

public int Ball_Red180seq001Delay = 200;
public int[] Ball_Red180seq001 = new int[] {
0,1,2,3,4};

/**
 * As in the default set, the background piece is appended first and so drawn over the frame piece.
 * Here the background sits at (22,20) and the frame at (0,0).
 */
public void updateLayerManagerForNen180(LayerManager lm) throws IOException {
	getBg180().setPosition(22, 20);
	getBg180().setVisible(true);
	lm.append(getBg180());
	getKhung180().setPosition(0, 0);
	getKhung180().setVisible(true);
	lm.append(getKhung180());
}

public Image getBong_vo120() throws IOException {
	if (bong_vo120 == null) {
		bong_vo120 = Image.createImage("/bong-vo120.png");
	}
	return bong_vo120;
}

public Sprite getBall_Blue120() throws IOException {
	if (Ball_Blue120 == null) {
		// The 120 ball sprites share one sheet of 18x18 frames and use the same five-frame colour
		// blocks as the other sets.
		Ball_Blue120 = new Sprite(getBong_vo120(), 18, 18);
		Ball_Blue120.setFrameSequence(Ball_Blue120seq001);
	}
	return Ball_Blue120;
}

public int Ball_Blue120seq001Delay = 200;
public int[] Ball_Blue120seq001 = new int[] {
10,11,12,13,14};

public Sprite getBall_Green120() throws IOException {
	if (Ball_Green120 == null) {
		Ball_Green120 = new Sprite(getBong_vo120(), 18, 18);
		Ball_Green120.setFrameSequence(Ball_Green120seq001);
	}
	return Ball_Green120;
}

public int Ball_Green120seq001Delay = 200;
public int[] Ball_Green120seq001 = new int[] {
5,6,7,8,9};

public Sprite getBall_Pink120() throws IOException {
	if (Ball_Pink120 == null) {
		Ball_Pink120 = new Sprite(getBong_vo120(), 18, 18);
		Ball_Pink120.setFrameSequence(Ball_Pink120seq001);
	}
	return Ball_Pink120;
}

public int Ball_Pink120seq001Delay = 200;
public int[] Ball_Pink120seq001 = new int[] {
15,16,17,18,19};

public Sprite getBall_Orange120() throws IOException {
	if (Ball_Orange120 == null) {
		Ball_Orange120 = new Sprite(getBong_vo120(), 18, 18);
		Ball_Orange120.setFrameSequence(Ball_Orange120seq001);
	}
	return Ball_Orange120;
}

public int Ball_Orange120seq001Delay = 200;
public int[] Ball_Orange120seq001 = new int[] {
25,26,27,28,29};

public Sprite getBall_Red120() throws IOException {
	if (Ball_Red120 == null) {
		Ball_Red120 = new Sprite(getBong_vo120(), 18, 18);
		Ball_Red120.setFrameSequence(Ball_Red120seq001);
	}
	return Ball_Red120;
}

public int Ball_Red120seq001Delay = 200;
public int[] Ball_Red120seq001 = new int[] {
0,1,2,3,4};

public Sprite getBall_Sea120() throws IOException {
	if (Ball_Sea120 == null) {
		Ball_Sea120 = new Sprite(getBong_vo120(), 18, 18);
		Ball_Sea120.setFrameSequence(Ball_Sea120seq001);
	}
	return Ball_Sea120;
}

public int Ball_Sea120seq001Delay = 200;
public int[] Ball_Sea120seq001 = new int[] {
20,21,22,23,24};

public Image getTen_moi120() throws IOException {
	if (ten_moi120 == null) {
		ten_moi120 = Image.createImage("/ten-moi120.png");
	}
	return ten_moi120;
}

public Sprite getArrow120() throws IOException {
	if (Arrow120 == null) {
		// Frames are 9x9. The sequence plays indices 0-30 twice each, so the sheet needs at least
		// 31 frames.
		Arrow120 = new Sprite(getTen_moi120(), 9, 9);
		Arrow120.setFrameSequence(Arrow120seq001);
	}
	return Arrow120;
}

public int Arrow120seq001Delay = 200;
public int[] Arrow120seq001 = new int[] {
0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9,10,10,11,11,12,12,13,13,14,14,15,15,16,16,17,17,18,18,19,19,20,20,21,21,22,22,23,23,24,24,25,25,26,26,27,27,28,28,29,29,30,30};

public Image getNhan_vat120() throws IOException {
	if (nhan_vat120 == null) {
		nhan_vat120 = Image.createImage("/nhan-vat120.png");
	}
	return nhan_vat120;
}

public Sprite getWomen120() throws IOException {
	if (women120 == null) {
		// Frames are 30x30. Women120 and Man120 share this image and split it 0-13 and 14-27.
		women120 = new Sprite(getNhan_vat120(), 30, 30);
		women120.setFrameSequence(women120seq001);
	}
	return women120;
}

public int women120seq001Delay = 200;
public int[] women120seq001 = new int[] {
0,1,2,3,8,9,4,5,6,7,10,11,12,13};

public Sprite getMan120() throws IOException {
	if (Man120 == null) {
		Man120 = new Sprite(getNhan_vat120(), 30, 30);
		Man120.setFrameSequence(Man120seq001);
	}
	return Man120;
}

public int Man120seq001Delay = 200;
public int[] Man120seq001 = new int[] {
14,15,16,17,18,19,20,21,22,23,24,25,26,27};

public Image getBackgroundkhung120() throws IOException {
	if (backgroundkhung120 == null) {
		backgroundkhung120 = Image.createImage("/backgroundkhung120.png");
	}
	return backgroundkhung120;
}

public Sprite getKhung120() throws IOException {
	if (khung120 == null) {
		// A single 128x128 frame.
		khung120 = new Sprite(getBackgroundkhung120(), 128, 128);
		khung120.setFrameSequence(khung120seq001);
	}
	return khung120;
}

public int khung120seq001Delay = 200;
public int[] khung120seq001 = new int[] {
0,0,0,0,0};

public Image getBackground120() throws IOException {
	if (background120 == null) {
		background120 = Image.createImage("/background120.png");
	}
	return background120;
}

public Sprite getBg120() throws IOException {
	if (bg120 == null) {
		// A single 108x123 frame.
		bg120 = new Sprite(getBackground120(), 108, 123);
		bg120.setFrameSequence(bg120seq001);
	}
	return bg120;
}

public int bg120seq001Delay = 200;
public int[] bg120seq001 = new int[] {
0,0,0,0,0};

public Image getBan_do_bong120_1() throws IOException {
	if (ban_do_bong120_1 == null) {
		ban_do_bong120_1 = Image.createImage("/ban-do-bong120_1.png");
	}
	return ban_do_bong120_1;
}

public Sprite getChair120() throws IOException {
	if (chair120 == null) {
		// Frames are 18x18, and the sequence of zeros holds frame 0.
		chair120 = new Sprite(getBan_do_bong120_1(), 18, 18);
		chair120.setFrameSequence(chair120seq001);
	}
	return chair120;
}

public int chair120seq001Delay = 200;
public int[] chair120seq001 = new int[] {
0,0,0,0,0};

/**
 * The background goes at (11,6) and the frame at (1,1). Because the background is appended first,
 * it draws over the frame.
 */
public void updateLayerManagerForNen120(LayerManager lm) throws IOException {
	getBg120().setPosition(11, 6);
	getBg120().setVisible(true);
	lm.append(getBg120());
	getKhung120().setPosition(1, 1);
	getKhung120().setVisible(true);
	lm.append(getKhung120());
}


}
