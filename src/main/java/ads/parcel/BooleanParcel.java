/*
 * Wraps one boolean and writes it as a sized block holding field 1: a short header with a 4-byte
 * payload, then 1 or 0. BooleanParcelCreator reads it back.
 */
package ads.parcel;

import app.tasks.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelBase;

public final class BooleanParcel extends ParcelBase {
    public final boolean value;

    public static final Parcelable.Creator<BooleanParcel> CREATOR = new BooleanParcelCreator();

    public BooleanParcel(boolean value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeShortHeader(parcel, 1, 4);

        boolean flag = this.value;
        parcel.writeInt(flag ? 1 : 0);
        ParcelWriter.finishSizedBlock(parcel, start);
    }
}
