import javax.microedition.lcdui.Graphics;

/**
 * Draws the menu lines. Each character of a line is kept as its index in CHARS (the Vietnamese
 * capitals do not fit in a byte), each colour as its index in COLORS.
 */
public class Designer {

    public static final String CHARS = " /0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            + "ÁÀẢÃẠĂẮẰẲẴẶÂẤẦẨẪẬĐÉÈẺẼẸÊẾỀỂỄỆÍÌỈĨỊÓÒỎÕỌÔỐỒỔỖỘƠỚỜỞỠỢÚÙỦŨỤƯỨỪỬỮỰÝỲỶỸỴ";
    public static final int[] COLORS = {
        0x000000, 0xFFFFFF, 0x00CC00, 0x0000FF, 0x00CCCC, 0xCC00CC, 0x808080, 0xC0C0C0, 0xFF8000, 0xFF0000, 0xFFFF00
    };

    public static void toBytesIndex(String text, byte[] bytes) {
        for (int i = 0; i < text.length(); i++) {
            bytes[i] = (byte) CHARS.indexOf(text.charAt(i));
        }
    }

    public static void drawCenterString(Graphics g, byte[] text, int offset, int length, byte font, int color, int x, int y) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = CHARS.charAt(text[offset + i]);
        }
        g.setColor(COLORS[color]);
        g.drawString(new String(chars), x, y, Graphics.TOP | Graphics.HCENTER);
    }
}
