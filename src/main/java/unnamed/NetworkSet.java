package unnamed;

import java.util.HashSet;

/** Keys of the networks now available. */
public final class NetworkSet {
    public final HashSet<String> items = new HashSet<>();
}
