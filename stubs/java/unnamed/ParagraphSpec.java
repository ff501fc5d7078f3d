// Stands in for compose-ui-text's ParagraphStyle (the fields its saver restores).
package unnamed;

/**
 * No equals here, so equal fields compare unequal, unlike ParagraphStyle, which compares by value.
 */
public final class ParagraphSpec {
    public final int align;
    public final int direction;
    public final long lineHeight;
    public final IndentSpec indent;
    public final PlatformStyleSpec platformStyle;
    public final LineHeightSpec lineHeightStyle;
    public final int lineBreak;
    public final int hyphens;
    public final MotionSpec motion;

    public ParagraphSpec(int align, int direction, long lineHeight, IndentSpec indent, PlatformStyleSpec platformStyle,
            LineHeightSpec lineHeightStyle, int lineBreak, int hyphens, MotionSpec motion) {
        this.align = align;
        this.direction = direction;
        this.lineHeight = lineHeight;
        this.indent = indent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.motion = motion;
    }
}
