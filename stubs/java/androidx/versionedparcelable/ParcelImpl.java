// Stands in for androidx.versionedparcelable.ParcelImpl (not served here): a Parcelable wrapper around a
// VersionedParcelable. The first-commit copy builds it empty and sets mParcel, so both are open here.
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelImpl implements Parcelable {
    public VersionedParcelable mParcel;

    public ParcelImpl() {
    }

    public ParcelImpl(VersionedParcelable parcel) {
        this.mParcel = parcel;
    }

    public <T extends VersionedParcelable> T getVersionedParcel() {
        return (T) mParcel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The class name, then nothing more: the Parcelizer's own fields are not known here. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mParcel == null ? null : mParcel.getClass().getName());
    }
}
