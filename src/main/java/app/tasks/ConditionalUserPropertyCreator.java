/*
 * Rebuilds a ConditionalUserProperty from a parcel by walking numbered fields up to the end
 * position taken from the header. Each id from 2 to 12 fills one local, unknown ids are skipped,
 * and ids that never appear keep null, 0 or false. checkEnd runs after the loop. The locals then
 * go to the eleven-argument constructor in its parameter order.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ConditionalUserPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel Parcel) {
        int end = ParcelReader.readHeader(Parcel);
        String str = null;
        String str2 = null;
        UserPropertyData property = null;
        String str3 = null;
        Event Event = null;
        Event Event2 = null;
        Event Event3 = null;
        long createdAt = 0;
        long triggerTimeout = 0;
        long lifetime = 0;
        boolean z = false;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value.
        while (Parcel.dataPosition() < end) {
            int header = Parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id; for example, a
            // header whose low 16 bits are 9 selects case '\t' and reads triggerTimeout.
            switch ((char) header) {
                case 2:
                    str = ParcelReader.readString(Parcel, header);
                    break;
                case 3:
                    str2 = ParcelReader.readString(Parcel, header);
                    break;
                case 4:
                    property = ParcelReader.readParcelable(Parcel, header, UserPropertyData.CREATOR);
                    break;
                case 5:
                    createdAt = ParcelReader.readLong(Parcel, header);
                    break;
                case 6:
                    z = ParcelReader.readBoolean(Parcel, header);
                    break;
                case 7:
                    str3 = ParcelReader.readString(Parcel, header);
                    break;
                case '\b':
                    Event = ParcelReader.readParcelable(Parcel, header, Event.CREATOR);
                    break;
                case '\t':
                    triggerTimeout = ParcelReader.readLong(Parcel, header);
                    break;
                case '\n':
                    Event2 = ParcelReader.readParcelable(Parcel, header, Event.CREATOR);
                    break;
                case 11:
                    lifetime = ParcelReader.readLong(Parcel, header);
                    break;
                case 12:
                    Event3 = ParcelReader.readParcelable(Parcel, header, Event.CREATOR);
                    break;
                default:
                    // Skipping lets the reader pass over ids it does not know without losing its
                    // place in the parcel.
                    ParcelReader.skipField(Parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(Parcel, end);
        return new ConditionalUserProperty(str, str2, property, createdAt, z, str3, Event, triggerTimeout, Event2, lifetime, Event3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConditionalUserProperty[i];
    }
}
