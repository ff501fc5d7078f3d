package unnamed;

import java.util.List;

/**
 * The app's own design pieces: notices, blocks, titles, headings and action buttons. Each records
 * what a person sees through the Composer.
 */
public final class ExchangeMarker {
    /** A notice at level with an optional title, one text per line. */
    public static void showNotice(NoticeLevel level, List lines, Object modifier, String title, boolean compact, Object action,
                                  Composer composer, int changed, int defaults) {
        composer.recordNotice(level.name(), title, lines);
    }

    /** A framed block holding content. */
    public static void showBlock(Object modifier, boolean outlined, ComposableContent content, Composer composer, int changed, int defaults) {
        composer.startNode(new UiNode(UiNode.LAYOUT, null));
        content.invoke(composer, 0);
        composer.endNode();
    }

    /** A section title above a block. */
    public static void showTitle(int style, int defaults, Composer composer, Object modifier, String text) {
        composer.recordText(text);
    }

    /** The heading of a screen part. */
    public static void showHeading(String text, Object modifier, Composer composer, int changed) {
        composer.recordText(text);
    }

    /** A button. */
    public static void showAction(ActionButton button, Object modifier, boolean fill, Composer composer, int changed) {
        composer.recordButton(button.label, button.enabled, button.onClick);
    }

    private ExchangeMarker() {
    }
}
