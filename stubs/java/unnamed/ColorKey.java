// Stands in for androidx.compose.material3.tokens.ColorSchemeKeyTokens (only the key Constants2 reads).
package unnamed;

public enum ColorKey {
    Error
}
