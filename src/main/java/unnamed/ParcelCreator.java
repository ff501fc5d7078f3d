/*
 * A single Parcelable.Creator for seven parcel types, chosen by kind. createFromParcel reads the
 * fields in the order the writer must have written them, and newArray returns an array of the
 * matching type. Kinds 0 to 5 have their own branches, and any other value falls to the
 * long-backed type.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.lang.invoke.VarHandle;

public final class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                // The result code comes first. Then an int flag follows: 0 means no Intent, and
                // any other value means an Intent follows.
                final int resultCode = source.readInt();
                return new ActivityResultData(source.readInt() == 0 ? null : (Intent) Intent.CREATOR.createFromParcel(source), resultCode);
            case 1:
                final int intValue = source.readInt();
                return new ParcelableInt(intValue);
            case 2:
                // The order is sender, fill-in Intent, mask, values, each read with its own class
                // loader.
                final IntentSender intentSender = (IntentSender) source.readParcelable(IntentSender.class.getClassLoader());
                final Intent fillInIntent = (Intent) source.readParcelable(Intent.class.getClassLoader());
                final int flagsMask = source.readInt();
                final int flagsValues = source.readInt();
                final SenderRequest request = new SenderRequest();
                request.intentSender = intentSender;
                request.fillInIntent = fillInIntent;
                request.flagsMask = flagsMask;
                request.flagsValues = flagsValues;
                // Keeps the field stores ahead of any store that publishes the returned object to
                // another thread.
                VarHandle.storeStoreFence();
                return request;
            case 3:
                final ParcelImpl impl = new ParcelImpl();
                // Wraps the versioned parcelable that ParcelReader reads from the rest of the
                // source.
                impl.mParcel = new ParcelReader(source).readVersionedParcelable();
                VarHandle.storeStoreFence();
                return impl;
            case 4:
                final float floatValue = source.readFloat();
                return new FloatStateParcel(floatValue);
            case 5:
                final int stateValue = source.readInt();
                return new IntStateParcel(stateValue);
            default:
                final long longValue = source.readLong();
                return new LongStateParcel(longValue);
        }
    }

    /**
     * Must match createFromParcel's kind mapping, so that arrays hold the same type the creator
     * produces.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new ActivityResultData[i];
            case 1:
                return new ParcelableInt[i];
            case 2:
                return new SenderRequest[i];
            case 3:
                return new ParcelImpl[i];
            case 4:
                return new FloatStateParcel[i];
            case 5:
                return new IntStateParcel[i];
            default:
                return new LongStateParcel[i];
        }
    }
}
