/*
 * Wraps a Bundle as a safe parcelable: writeToParcel puts the Bundle as field 1 in a sized block,
 * and CREATOR builds instances back from a Parcel.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelableBase;

public final class BundleParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new PayloadCreator();
    public final Bundle extras;

    public BundleParcelable(Bundle bundle) {
        this.extras = bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is needed to close the block, so field writes must come between
        // these two calls.
        int beginObjectHeader = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeBundleField(parcel, 1, this.extras);
        ParcelWriter.finishSizedBlock(parcel, beginObjectHeader);
    }
}
