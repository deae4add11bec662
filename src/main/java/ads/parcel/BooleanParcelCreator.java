/*
 * Reads a BooleanParcel back by walking field headers up to the block end. It takes field 1 as the
 * value and skips every other field id.
 */
package ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class BooleanParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Stays false when field 1 is absent, so an empty block yields a BooleanParcel holding
        // false.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if (((char) header) == 1) {
                value = ParcelReader.readBoolean(parcel, header);
                continue;
            }
            ParcelReader.skipUnknownField(parcel, header);
        }

        ParcelReader.finishReading(parcel, end);
        BooleanParcel result = new BooleanParcel(value);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new BooleanParcel[size];
    }
}
