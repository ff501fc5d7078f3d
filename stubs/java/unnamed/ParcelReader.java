// Stands in for androidx.versionedparcelable VersionedParcelParcel: reads a VersionedParcelable written as its class
// name followed by what that class's generated Parcelizer wrote.
package unnamed;

import android.os.Parcel;

import androidx.versionedparcelable.VersionedParcelable;

public final class ParcelReader {
    public final Parcel parcel;

    public ParcelReader(Parcel parcel) {
        this.parcel = parcel;
    }

    /** null when the class name is null; else the generated `<class>Parcelizer.read(reader)`. */
    public VersionedParcelable readVersionedParcelable() {
        String name = parcel.readString();
        if (name == null) {
            return null;
        }
        try {
            Class<?> parcelizer = Class.forName(name + "Parcelizer", true, ParcelReader.class.getClassLoader());
            return (VersionedParcelable) parcelizer.getDeclaredMethod("read", ParcelReader.class).invoke(null, this);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("VersionedParcel encountered " + e.getClass().getSimpleName(), e);
        }
    }
}
