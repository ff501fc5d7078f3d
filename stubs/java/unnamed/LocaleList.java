// Stands in for compose-ui-text's LocaleList (language tags) (Compose is not served here); it keeps the parts.
package unnamed;

import java.util.List;

public final class LocaleList {
    public final List tags;

    public LocaleList(List tags) {
        this.tags = tags;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleList && ((LocaleList) other).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
