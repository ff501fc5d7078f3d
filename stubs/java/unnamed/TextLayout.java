// Stands in for compose-ui-text's TextLayout (Compose is not served here): an android.text.Layout and its paint.
package unnamed;

import android.text.Layout;
import android.text.TextPaint;

public class TextLayout {
    public final Layout layout;
    public final TextPaint textPaint;
    private WordSegmenter wordSegmenter;

    public TextLayout(Layout layout, TextPaint textPaint) {
        this.layout = layout;
        this.textPaint = textPaint;
    }

    /** The word iterator over the layout's text, made once. */
    public final WordSegmenter getWordSegmenter() {
        if (wordSegmenter == null) {
            wordSegmenter = new WordSegmenter(layout.getText());
        }
        return wordSegmenter;
    }
}
