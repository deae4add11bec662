package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app with notifications on the device: its package name and the small icon of its
 * notification. Parcelable, because NotificationListenService broadcasts a list of them.
 */
public final class NotificationData implements Parcelable {
    public final String packageName;
    public final Bitmap icon;

    public NotificationData(String packageName, Bitmap icon) {
        this.packageName = packageName;
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeParcelable(icon, flags);
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in.readString(), in.readParcelable(Bitmap.class.getClassLoader()));
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
