/*
 * Holds a session's count and its start and end times as immutable fields, and writes them into a
 * sized parcel block as three tagged fields.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionRecord extends parcelable.BaseParcelable {
    public static final Parcelable.Creator<SessionRecord> CREATOR = new LongPairParcelCreator();
    public final int count;
    public final long endTime;
    public final long startTime;

    public SessionRecord(int count, long startTime, long endTime) {
        this.startTime = startTime;
        this.count = count;
        this.endTime = endTime;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in tag order: start (tag 1, 8 bytes), count (tag 2, 4 bytes), end
        // (tag 3, 8 bytes), which differs from the constructor's argument order; the reader in
        // CREATOR must use the same tags.
        int headerPosition = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeShortHeader(parcel, 1, 8);
        parcel.writeLong(this.startTime);
        ParcelWriter.writeShortHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeShortHeader(parcel, 3, 8);
        parcel.writeLong(this.endTime);
        ParcelWriter.finishSizedBlock(parcel, headerPosition);
    }
}
