package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPos = parcels.ParcelReader.readHeader(parcel);
        Double doubleValue = null;
        Long longValue = null;
        Float floatValue = null;
        String stringValue = null;
        String name = null;
        String origin = null;
        long timestamp = 0;
        int version = 0;
        while (parcel.dataPosition() < endPos) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    version = parcels.ParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    name = parcels.ParcelReader.readString(parcel, header);
                    break;
                case '\u0003':
                    timestamp = parcels.ParcelReader.readLong(parcel, header);
                    break;
                case '\u0004':
                    int longSize = parcels.ParcelReader.readSize(parcel, header);
                    if (longSize == 0) {
                        longValue = null;
                        break;
                    } else {
                        parcels.ParcelReader.checkSize(parcel, longSize, 8);
                        longValue = parcel.readLong();
                        break;
                    }
                case '\u0005':
                    // Field 5 is still read, but write() never emits it.
                    int floatSize = parcels.ParcelReader.readSize(parcel, header);
                    if (floatSize == 0) {
                        floatValue = null;
                        break;
                    } else {
                        parcels.ParcelReader.checkSize(parcel, floatSize, 4);
                        floatValue = parcel.readFloat();
                        break;
                    }
                case '\u0006':
                    stringValue = parcels.ParcelReader.readString(parcel, header);
                    break;
                case '\u0007':
                    origin = parcels.ParcelReader.readString(parcel, header);
                    break;
                case '\b':
                    int doubleSize = parcels.ParcelReader.readSize(parcel, header);
                    if (doubleSize == 0) {
                        doubleValue = null;
                        break;
                    } else {
                        parcels.ParcelReader.checkSize(parcel, doubleSize, 8);
                        doubleValue = parcel.readDouble();
                        break;
                    }
                default:
                    parcels.ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        parcels.ParcelReader.ensureAtEnd(parcel, endPos);
        return new UserPropertyData(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserPropertyData[size];
    }

    public static void write(UserPropertyData property, Parcel parcel) {
        int start = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeShortHeader(parcel, 1, 4);
        parcel.writeInt(property.version);
        ParcelWriter.writeStringField(parcel, 2, property.name);
        ParcelWriter.writeShortHeader(parcel, 3, 8);
        parcel.writeLong(property.timestamp);
        Long longValue = property.longValue;
        if (longValue != null) {
            ParcelWriter.writeShortHeader(parcel, 4, 8);
            parcel.writeLong(longValue);
        }

        ParcelWriter.writeStringField(parcel, 6, property.stringValue);
        ParcelWriter.writeStringField(parcel, 7, property.origin);
        Double doubleValue = property.doubleValue;
        if (doubleValue != null) {
            ParcelWriter.writeShortHeader(parcel, 8, 8);
            parcel.writeDouble(doubleValue);
        }

        ParcelWriter.finishSizedBlock(parcel, start);
    }
}
