/**
 * Turns the phone's raw key codes into the codes that the canvases' keyPressed read:
 * up 221, down 222, left 223, right 224, fire 225, soft keys -201 (left), -202 (right),
 * -203 (middle), digit keys 200..209. Raw codes: arrows -1..-4, select -5 (also the middle
 * key of Nokia phones), soft keys -6 and -7 (Nokia, Sony Ericsson, MicroEmulator).
 */
public class KeyCodeAdapter {

    private static KeyCodeAdapter instance;

    public static KeyCodeAdapter getInstance() {
        if (instance == null) {
            instance = new KeyCodeAdapter();
        }
        return instance;
    }

    public int adoptKeyCode(int keyCode) {
        if (keyCode >= '0' && keyCode <= '9') {
            return 200 + keyCode - '0';
        }
        switch (keyCode) {
            case -1:
                return 221;
            case -2:
                return 222;
            case -3:
                return 223;
            case -4:
                return 224;
            case -5:
                return 225;
            case -6:
                return -201;
            case -7:
                return -202;
        }
        return keyCode;
    }
}
