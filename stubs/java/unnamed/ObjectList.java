// Stands in for androidx.collection MutableObjectList (indexOf, add).
package unnamed;

import java.util.ArrayList;

public final class ObjectList extends ArrayList<Object> {
}
