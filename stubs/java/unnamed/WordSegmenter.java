// Stands in for compose-ui-text's WordIterator (Compose is not served here): word boundaries from java.text.BreakIterator.
package unnamed;

import java.text.BreakIterator;

public class WordSegmenter implements TextNavigator {
    private final BreakIterator iterator = BreakIterator.getWordInstance();

    public WordSegmenter(CharSequence text) {
        iterator.setText(text.toString());
    }

    @Override
    public int next(int pos) {
        int next = iterator.following(pos);
        return next == BreakIterator.DONE ? -1 : next;
    }

    @Override
    public int previous(int pos) {
        int previous = iterator.preceding(pos);
        return previous == BreakIterator.DONE ? -1 : previous;
    }
}
