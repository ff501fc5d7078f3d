/*
 * Wraps an Android LocaleList in a LocaleListHolder, and that holder in an AppLocales, so locale
 * lists can act as values for equality, hashing and printing.
 */
package unnamed;

import android.os.LocaleList;

import java.lang.invoke.VarHandle;
import java.util.Locale;

public final class AppLocales {

    public LocaleListHolder wrapped;

    static {
        wrap(new LocaleList(new Locale[] {}));
    }

    public static AppLocales wrap(LocaleList localeList) {
        var holder = new LocaleListHolder();
        holder.localeList = localeList;
        // Each fence makes the field write before it visible before the object is handed on, so no
        // reader of the result sees an empty holder.
        VarHandle.storeStoreFence();

        var locales = new AppLocales();
        locales.wrapped = holder;
        VarHandle.storeStoreFence();

        return locales;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof AppLocales && wrapped.equals(((AppLocales) obj).wrapped);
    }

    @Override
    public final int hashCode() {
        return wrapped.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return wrapped.localeList.toString();
    }
}
