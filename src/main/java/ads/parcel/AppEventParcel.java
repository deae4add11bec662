/*
 * Holds a boolean flag, an optional app-event listener and an extra binder, and writes them into a
 * Parcel as one sized block of numbered fields. AppEventParcelCreator reads the same field numbers
 * back and rebuilds the object through the constructor, which turns a raw binder into a listener.
 */
package ads.parcel;

import app.tasks.ParcelWriter;

import client.AppEventListener;
import client.AppEventListenerProxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.b9;

import parcels.ParcelBase;

@Deprecated
public final class AppEventParcel extends ParcelBase {
    /**
     * Android's Parcelable machinery looks up a static field with exactly this name. It is
     * assigned in the static block below.
     */
    public static final Parcelable.Creator<AppEventParcel> CREATOR;
    public final boolean value;
    public final AppEventListener appEventListener;
    public final IBinder extraBinder;

    static {
        AppEventParcelCreator creator = new AppEventParcelCreator();
        CREATOR = creator;
    }

    public AppEventParcel(boolean z, IBinder iBinder, IBinder extraBinder) {
        this.value = z;
        AppEventListener listener;
        if (iBinder != null) {
            // reads b9.E so that class is initialized first
            int ignored = b9.E;
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // A binder from the same process can return its local object, which is cast and used
            // directly. Any other binder is wrapped in AppEventListenerProxy.
            listener = queryLocalInterface instanceof AppEventListener ? (AppEventListener) queryLocalInterface : new AppEventListenerProxy(iBinder);
        } else {
            listener = null;
        }
        this.appEventListener = listener;
        this.extraBinder = extraBinder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int type) {
        int start = ParcelWriter.writeHeader(parcel, 20293);
        // Field 1 gets a short header declaring a 4-byte payload, then the flag as the int 1 or 0.
        ParcelWriter.writeShortHeader(parcel, 1, 4);

        boolean flag = this.value;
        parcel.writeInt(flag ? 1 : 0);

        IInterface listener = this.appEventListener;
        // A null listener passes a null binder for field 2 instead of calling asBinder.
        IBinder listenerBinder = listener == null ? null : listener.asBinder();
        ParcelWriter.writeBinderField(parcel, 2, listenerBinder);
        ParcelWriter.writeBinderField(parcel, 3, this.extraBinder);
        // Closes the block opened at start, which bounds the fields the creator reads back.
        ParcelWriter.finishSizedBlock(parcel, start);
    }
}
