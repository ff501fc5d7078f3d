// Stands in for compose-ui-text's toAndroidSegmentFinder wrapper (Compose is not served here): an
// android.text.SegmentFinder over a compose segment finder.
package unnamed;

import android.text.SegmentFinder;

public class SegmentFinderAdapter extends SegmentFinder {
    private final TextNavigation finder;

    public SegmentFinderAdapter(TextNavigation finder) {
        this.finder = finder;
    }

    @Override
    public int previousStartBoundary(int offset) {
        return finder.nextNonWhitespaceBounded(offset);
    }

    @Override
    public int previousEndBoundary(int offset) {
        return finder.previousNonWhitespace(offset);
    }

    @Override
    public int nextStartBoundary(int offset) {
        return finder.nextNonWhitespace(offset);
    }

    @Override
    public int nextEndBoundary(int offset) {
        return finder.previousNonWhitespaceBounded(offset);
    }
}
