// Stands in for Compose's SnapshotStateList as ValueListCreator rebuilds it from a Parcel: a list of values.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ParcelState {
    public final List values;

    public ParcelState() {
        this(new ArrayList());
    }

    public ParcelState(List values) {
        this.values = values;
    }
}
