// Stands in for compose-foundation's MappedKeys (text-field key bindings): each key is a Compose
// Key value, the Android key code in the high 32 bits (see Numbers.keyBits).
package unnamed;

import android.view.KeyEvent;

public final class KeyCombos {
    public static final long keyA = Numbers.keyBits(KeyEvent.KEYCODE_A);
    public static final long keyV = Numbers.keyBits(KeyEvent.KEYCODE_V);
    public static final long keyX = Numbers.keyBits(KeyEvent.KEYCODE_X);
    public static final long keyY = Numbers.keyBits(KeyEvent.KEYCODE_Y);
    public static final long keyZ = Numbers.keyBits(KeyEvent.KEYCODE_Z);
    /** C, Insert and the number pad's Insert (0) copy with Ctrl; the last two paste with Shift. */
    public static final long ctrlInsert = Numbers.keyBits(KeyEvent.KEYCODE_C);
    public static final long shiftInsert = Numbers.keyBits(KeyEvent.KEYCODE_INSERT);
    public static final long numpadInsert = Numbers.keyBits(KeyEvent.KEYCODE_NUMPAD_0);
    /** Ctrl+H deletes the previous character. */
    public static final long backspaceAlt = Numbers.keyBits(KeyEvent.KEYCODE_H);
    public static final long left = Numbers.keyBits(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long right = Numbers.keyBits(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long up = Numbers.keyBits(KeyEvent.KEYCODE_DPAD_UP);
    public static final long down = Numbers.keyBits(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long center = Numbers.keyBits(KeyEvent.KEYCODE_DPAD_CENTER);
    public static final long pageUp = Numbers.keyBits(KeyEvent.KEYCODE_PAGE_UP);
    public static final long pageDown = Numbers.keyBits(KeyEvent.KEYCODE_PAGE_DOWN);
    public static final long home = Numbers.keyBits(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long end = Numbers.keyBits(KeyEvent.KEYCODE_MOVE_END);
    /** The number-pad keys that move the same way when Num Lock is off. */
    public static final long shiftLeft = Numbers.keyBits(KeyEvent.KEYCODE_NUMPAD_4);
    public static final long shiftRight = Numbers.keyBits(KeyEvent.KEYCODE_NUMPAD_6);
    public static final long shiftUp = Numbers.keyBits(KeyEvent.KEYCODE_NUMPAD_8);
    public static final long shiftDown = Numbers.keyBits(KeyEvent.KEYCODE_NUMPAD_2);
    public static final long shiftPageUp = Numbers.keyBits(KeyEvent.KEYCODE_NUMPAD_9);
    public static final long shiftPageDown = Numbers.keyBits(KeyEvent.KEYCODE_NUMPAD_3);
    public static final long shiftHome = Numbers.keyBits(KeyEvent.KEYCODE_NUMPAD_7);
    public static final long shiftEnd = Numbers.keyBits(KeyEvent.KEYCODE_NUMPAD_1);
    public static final long enter = Numbers.keyBits(KeyEvent.KEYCODE_ENTER);
    public static final long numpadEnter = Numbers.keyBits(KeyEvent.KEYCODE_NUMPAD_ENTER);
    public static final long backspace = Numbers.keyBits(KeyEvent.KEYCODE_DEL);
    public static final long forwardDelete = Numbers.keyBits(KeyEvent.KEYCODE_FORWARD_DEL);
    public static final long paste = Numbers.keyBits(KeyEvent.KEYCODE_PASTE);
    public static final long cut = Numbers.keyBits(KeyEvent.KEYCODE_CUT);
    public static final long copy = Numbers.keyBits(KeyEvent.KEYCODE_COPY);
    public static final long tab = Numbers.keyBits(KeyEvent.KEYCODE_TAB);
    public static final long escape = Numbers.keyBits(KeyEvent.KEYCODE_ESCAPE);

    private KeyCombos() {
    }

    /** Key equality (Key is a value class over the long). */
    public static boolean matches(long key, long other) {
        return key == other;
    }
}
