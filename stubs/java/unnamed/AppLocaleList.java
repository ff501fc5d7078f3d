// Stand-in for androidx.compose.ui.text.intl.LocaleList.
package unnamed;

import java.util.List;

public final class AppLocaleList {
    public final List<AppLocale> localeList;

    public AppLocaleList(List<AppLocale> localeList) {
        this.localeList = localeList;
    }
}
