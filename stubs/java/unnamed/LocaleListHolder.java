// Stands in for androidx.core.os.LocaleListPlatformWrapper: holds a platform LocaleList.
package unnamed;

import android.os.LocaleList;

/**
 * localeList must be set before equals or hashCode.
 */
public final class LocaleListHolder {
    public LocaleList localeList;

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListHolder && localeList.equals(((LocaleListHolder) other).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }
}
