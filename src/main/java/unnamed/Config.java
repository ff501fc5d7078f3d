/*
 * Holds the default Style value as a shared public constant.
 */
package unnamed;

public abstract class Config {
    public static final Style defaultStyle = Style.DEFAULT;

    static {
        int marker = ClassInit.MARKER;
    }
}
