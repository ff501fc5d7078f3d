// Stands in for androidx.compose.ui.text.AnnotatedString (Compose is not served here): the text, without spans.
package unnamed;

public class CacheOwner {
    public final String text;

    public CacheOwner(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
