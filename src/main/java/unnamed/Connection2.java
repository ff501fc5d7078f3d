/*
 * Exposes a two-way byte connection as an okio sink and source that can be cancelled.
 */
package unnamed;

import okio.Sink;
import okio.Source;

public interface Connection2 {
    Sink sink();

    void cancel();

    Source source();
}
