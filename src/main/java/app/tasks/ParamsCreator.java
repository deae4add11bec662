/*
 * Rebuilds a ClientSession from a Parcel written as a run of headed fields. createFromParcel reads
 * the position where the object ends, then loops: it reads each field's header and stores the
 * value in a local chosen by the field id, skipping ids it does not know. Afterwards it checks the
 * parcel stopped at that end and passes all the locals to the ClientSession constructor. newArray
 * supplies the typed array that the Parcelable.Creator contract requires.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcels.ParcelReader;

public final class ParamsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // q is the position where this object's data ends; reading stops once dataPosition reaches
        // it, so the loop does not run past that point.
        int q = ParcelReader.readObjectEnd(parcel);
        // These are the defaults when a field id is absent: longs and most ints start at 0,
        // strings from fields 25, 26, 31 and 36 start empty, other strings start null, fields 9
        // and 16 start true, field 11 starts at Integer.MIN_VALUE and field 30 starts at 100.
        long j = 0;
        long j3 = 0;
        long j4 = 0;
        long j5 = 0;
        long j6 = 0;
        long j7 = 0;
        long j8 = 0;
        String str6 = "";
        String str7 = str6;
        String str8 = str7;
        String str9 = str8;
        boolean z = true;
        boolean z2 = true;
        long j10 = -2147483648L;
        int i = 0;
        int i2 = 100;
        int i3 = 0;
        int i4 = 0;
        boolean z3 = false;
        boolean z4 = false;
        boolean z5 = false;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str10 = null;
        ArrayList<String> arrayList = null;
        String str11 = null;
        String str12 = null;
        Boolean bool = null;
        while (parcel.dataPosition() < q) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id, so a header
            // of 0x00080006 selects case 6. Char literals are plain ids, such as '\b' for 8 and '
            // ' for 32. If an id appears twice, the later value overwrites the earlier one.
            switch ((char) header) {
                case 2:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    str3 = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    str4 = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    j3 = ParcelReader.readLong(parcel, header);
                    break;
                case '\b':
                    str5 = ParcelReader.readString(parcel, header);
                    break;
                case '\t':
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case '\n':
                    z3 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    j10 = ParcelReader.readLong(parcel, header);
                    break;
                case '\f':
                    str10 = ParcelReader.readString(parcel, header);
                    break;
                // Id 13 and any id without a case, such as 17, 19, 20, 24 or 33, is skipped by its
                // declared size, so an unknown field is passed over instead of misaligning later
                // reads.
                case '\r':
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
                case 14:
                    j4 = ParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    i = ParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    z2 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    z4 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 21: {
                    // nullable Boolean: a zero-sized field means null
                    int size = ParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        bool = null;
                    } else {
                        // A non-empty field is checked against a 4-byte size before one int is
                        // read, and any non-zero int becomes true.
                        ParcelReader.checkSize(parcel, size, 4);
                        bool = parcel.readInt() != 0;
                    }
                    break;
                }
                case 22:
                    j5 = ParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    arrayList = ParcelReader.readStringList(parcel, header);
                    break;
                case 25:
                    str6 = ParcelReader.readString(parcel, header);
                    break;
                case 26:
                    str7 = ParcelReader.readString(parcel, header);
                    break;
                case 27:
                    str11 = ParcelReader.readString(parcel, header);
                    break;
                case 28:
                    z5 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 29:
                    j6 = ParcelReader.readLong(parcel, header);
                    break;
                case 30:
                    i2 = ParcelReader.readInt(parcel, header);
                    break;
                case 31:
                    str8 = ParcelReader.readString(parcel, header);
                    break;
                case ' ':
                    i3 = ParcelReader.readInt(parcel, header);
                    break;
                case '\"':
                    j7 = ParcelReader.readLong(parcel, header);
                    break;
                case '#':
                    str12 = ParcelReader.readString(parcel, header);
                    break;
                case '$':
                    str9 = ParcelReader.readString(parcel, header);
                    break;
                case '%':
                    j8 = ParcelReader.readLong(parcel, header);
                    break;
                case '&':
                    i4 = ParcelReader.readInt(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, q);
        // The arguments follow the ClientSession constructor's order, not field-id order, so a new
        // field must be placed to match its position there.
        return new ClientSession(str, str2, str3, str4, j, j3, str5, z, z3, j10, str10, j4, i, z2, z4, bool, j5, arrayList, str6, str7, str11, z5, j6, i2, str8, i3, j7, str12, str9, j8, i4);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ClientSession[i];
    }
}
