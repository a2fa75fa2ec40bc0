import java.lang.reflect.Field;
import java.util.Enumeration;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/** Starts BubbleShooter in MicroEmulator (no window) and presses its keys as the phone does. */
public class Phone {

    /** Starts the MIDlet and returns at once, with the splash shown. */
    public static BubbleShooter launch(String[] deviceArgs) throws Exception {
        // There are two extra slots: the class loader flag goes first and the MIDlet class name
        // last.
        String[] args = new String[deviceArgs.length + 2];
        args[0] = "--usesystemclassloader";
        System.arraycopy(deviceArgs, 0, args, 1, deviceArgs.length);
        args[args.length - 1] = "BubbleShooter";
        Headless.main(args);
        return (BubbleShooter) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the MIDlet and waits for its menu. */
    public static BubbleShooter start(String[] deviceArgs) throws Exception {
        BubbleShooter midlet = launch(deviceArgs);
        waitFor(midlet, SunnetCanvas.class);
        return midlet;
    }

    public static BubbleShooter start() throws Exception {
        return start(new String[0]);
    }

    /** Opens line n of the menu as the player does: down n times from the top, then fire. */
    public static void openMenuLine(BubbleShooter midlet, int n) throws InterruptedException {
        SunnetCanvas menu = (SunnetCanvas) waitFor(midlet, SunnetCanvas.class);
        // The menu wraps, so this ends for any line the menu has (0..10 on the start menu). For
        // any other n it never ends.
        while (menu.curMenu != n) {
            press("DOWN");
        }
        press("SELECT");
    }

    /** New game from the menu; waits until the game has laid out its board. */
    public static MyCanvas newGame(BubbleShooter midlet) throws Exception {
        openMenuLine(midlet, 0);
        MyCanvas game = (MyCanvas) waitFor(midlet, MyCanvas.class);
        // Waits 250 × 20 ms, five seconds at most, for the board's first row of sprites to exist.
        // It then waits 100 ms more for the first frames.
        for (int i = 0; i < 250 && ((Object[]) field(game, "ballMap"))[0] == null; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        return game;
    }

    /** Pauses the game, stacks a column down to the last row above the bottom and lets a new line come. */
    public static void fillColumnAndAddLine(MyCanvas game) throws Exception {
        // The game is paused first, so its thread does not move the board while the column is
        // written.
        press("SOFT1");
        Thread.sleep(100);
        int[][] allBall = (int[][]) field(game, "allBall");
        Sprite[][] ballMap = (Sprite[][]) field(game, "ballMap");
        for (int i = 0; i < game.row; i++) {
            // Colours alternate 1, 2, 1… down the column, so no two stacked bubbles share a
            // colour.
            allBall[i][game.addedColumn + 1] = i % 2 + 1;
            ballMap[i][game.addedColumn + 1].setVisible(true);
        }
        // On resume the game then adds a line, which pushes the full column into the bottom row.
        game.time = 6001;
        press("SOFT1");
    }

    /** A private field of the game's own classes. */
    public static Object field(Object owner, String name) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static Displayable current(BubbleShooter midlet) {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits up to five seconds for a screen of that class; returns it. */
    public static Displayable waitFor(BubbleShooter midlet, Class screen) throws InterruptedException {
        // Waits 250 × 20 ms, five seconds, then fails with both the expected class and the screen
        // shown.
        for (int i = 0; i < 250 && !screen.isInstance(current(midlet)); i++) {
            Thread.sleep(20);
        }
        if (!screen.isInstance(current(midlet))) {
            throw new AssertionError("expected " + screen.getName() + ", shown: " + current(midlet));
        }
        return current(midlet);
    }

    /** Waits up to five seconds for the screen shown to change from that one; returns the new one. */
    public static Displayable waitForNext(BubbleShooter midlet, Displayable shown) throws InterruptedException {
        for (int i = 0; i < 250 && current(midlet) == shown; i++) {
            Thread.sleep(20);
        }
        // This never fails. If nothing changed in time, the same screen comes back.
        return current(midlet);
    }

    /** Presses and releases a button of the device: UP, DOWN, LEFT, RIGHT, SELECT, SOFT1, SOFT2, 0..9. */
    public static void press(String name) throws InterruptedException {
        hold(name, 60);
    }

    public static void hold(String name, int millis) throws InterruptedException {
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        J2SEButton button = button(name);
        // Passes '\0' because the button carries no typed character.
        input.buttonPressed(button, '\0');
        Thread.sleep(millis);
        input.buttonReleased(button, '\0');
        // The 60 ms after release let the MIDlet handle the key before the next press.
        Thread.sleep(60);
    }

    private static J2SEButton button(String name) {
        for (Enumeration e = DeviceFactory.getDevice().getButtons().elements(); e.hasMoreElements();) {
            J2SEButton button = (J2SEButton) e.nextElement();
            if (button.getName().equals(name)) {
                return button;
            }
        }
        // An unknown button name throws, so a typo fails fast.
        throw new IllegalArgumentException(name);
    }
}
