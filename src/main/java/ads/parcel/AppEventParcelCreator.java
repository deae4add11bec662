/*
 * Rebuilds an AppEventParcel by reading field headers until the block end, dispatching on the low
 * 16 bits of each header. Field 1 is the flag, 2 the listener binder and 3 the extra binder, and
 * any other id is skipped. Fields that are absent keep their defaults of false and null.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean bool = false;
        IBinder iBinder = null;
        IBinder extraBinder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header, which hold the field id.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }

                    extraBinder = ParcelReader.readBinder(parcel, header);
                    continue;
                }

                iBinder = ParcelReader.readBinder(parcel, header);
                continue;
            }

            bool = ParcelReader.readBoolean(parcel, header);
        }

        // Runs once the loop has consumed fields up to end, before the object is built.
        ParcelReader.finishReading(parcel, end);
        return new AppEventParcel(bool, iBinder, extraBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppEventParcel[i];
    }
}
