// Stands in for androidx.compose.ui.semantics.SemanticsConfiguration; no members are called.
package unnamed;

public final class SourceRef {
}
