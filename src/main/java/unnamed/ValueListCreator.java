/*
 * Parcelable creator that reads a count and then that many values into an immutable ParcelState;
 * both createFromParcel forms go through readFromParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentList;

public final class ValueListCreator implements Parcelable.ClassLoaderCreator {
    public static ParcelState readFromParcel(Parcel in, ClassLoader loader) {
        // A null loader falls back to this class's own loader, and the createFromParcel form
        // without a loader passes null.
        ClassLoader classLoader = loader == null ? ValueListCreator.class.getClassLoader() : loader;
        int i2 = in.readInt();
        // A count of 0 uses the ParcelState constructor with no arguments; a negative count skips
        // the loop and yields a ParcelState with an empty list.
        if (i2 == 0) {
            return new ParcelState();
        }
        PersistentList.Builder listBuilderBuilder = ExtensionsKt.persistentListOf().builder();
        for (int i3 = 0; i3 < i2; i3++) {
            listBuilderBuilder.add(in.readValue(classLoader));
        }
        return new ParcelState(listBuilderBuilder.build());
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        return readFromParcel(source, loader);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i2) {
        return new ParcelState[i2];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        return readFromParcel(source, null);
    }
}
