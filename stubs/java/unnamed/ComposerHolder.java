// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** ColumnScope / RowScope: the receiver of a Column's or Row's content. */
public interface ComposerHolder {
    ComposerHolder COLUMN = new ComposerHolder() {
    };
}
