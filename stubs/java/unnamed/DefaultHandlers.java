// Stands in for compose-foundation's defaultKeyMapping holder: DEFAULT.handler is the common key
// mapping (EditorKeyHandler kind 21) that the platform mapping falls back to.
package unnamed;

public final class DefaultHandlers {
    public static final DefaultHandlers DEFAULT = new DefaultHandlers();

    public final Object handler = new EditorKeyHandler((byte) 21);
}
