/*
 * Rebuilds an EventParcel from a parcel of tagged fields. It reads the header to get the end
 * position, then reads each field header until that position and dispatches on the field id: 1 is
 * the origin, 2 the timestamp and 3 the flags. Any other id is skipped.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int rec = ParcelReader.readHeader(parcel);
        int orgRec;
        String origin = null;
        long ts = 0;
        // A field absent from the parcel keeps its default here: null origin, zero timestamp, zero
        // flags.
        int flags = 0;
        while (parcel.dataPosition() < rec) {
            orgRec = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, which hold the field id; the
            // whole header is still passed to the reader for the size.
            switch ((char) orgRec) {
                case 1:
                    origin = ParcelReader.readString(parcel, orgRec);
                    break;
                case 2:
                    ts = ParcelReader.readLong(parcel, orgRec);
                    break;
                case 3:
                    flags = ParcelReader.readInt(parcel, orgRec);
                    break;
                default:
                    ParcelReader.skipField(parcel, orgRec);
            }
        }
        ParcelReader.checkEnd(parcel, rec);
        return new EventParcel(flags, ts, origin);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new EventParcel[size];
    }
}
