/*
 * Client side of the listener interface: it writes the list as a typed list into the parcel from
 * i0 and passes that parcel to f2.
 */
package app.tasks;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class ConditionalPropertyListProxy extends com.google.android.gms.internal.measurement.H_2 implements ConditionalPropertyListListener {
    @Override
    public final void onConditionalPropertiesChanged(List list) throws RemoteException {
        Parcel data = i0();
        data.writeTypedList(list);
        f2(data);
    }

    public ConditionalPropertyListProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
