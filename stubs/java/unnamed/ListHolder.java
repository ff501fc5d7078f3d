// Stands in for androidx.core.view.MenuHostHelper (kind 22): the list of menu providers.
package unnamed;

import java.util.List;

public class ListHolder {
    public final byte kind;
    public final boolean flag;
    public List items;

    public ListHolder(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
