// Stands in for androidx.compose.foundation.gestures.Orientation under its obfuscated name.
package unnamed;

public enum kb1 {
    Vertical,
    Horizontal
}
