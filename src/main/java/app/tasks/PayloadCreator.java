/*
 * Parcelable creator that rebuilds a BundleParcelable from a parcel. It reads the header that
 * gives the end position, loops over fields until it reaches that position, keeps the bundle from
 * field id 1 and skips every other field, then verifies that reading stopped exactly at the end.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int q = ParcelReader.readHeader(parcel);
        // Stays null if no field 1 appears, so the result can wrap a null bundle; if field 1
        // appears more than once, the last one wins.
        Bundle bundle = null;
        while (parcel.dataPosition() < q) {
            int readInt = parcel.readInt();
            // field id 1 carries the bundle, everything else is skipped
            switch ((char) readInt) {
                case 1:
                    bundle = ParcelReader.readBundle(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, q);
        return new BundleParcelable(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested size with every element null, as newArray is expected
        // to.
        return new BundleParcelable[i];
    }
}
