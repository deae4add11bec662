/*
 * Rebuilds a SessionRecord from a parcel of tagged fields. readHeader gives the end position, each
 * field header is dispatched by its id, and ensureAtEnd checks that reading stopped at that end.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class LongPairParcelCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        long first = 0L;
        long second = 0L;
        int value = 0;
        // Fields may come in any order; unknown ids are skipped and absent ones stay 0. Field 2
        // becomes the first constructor argument, followed by fields 1 and 3.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header carry the field id.
            switch ((char) header) {
                case 1:
                    first = ParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    value = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    second = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SessionRecord(value, first, second);
    }

    @Override public final Object[] newArray(int i) {
        return new SessionRecord[i];
    }
}
