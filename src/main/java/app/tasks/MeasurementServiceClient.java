/*
 * Sets up a BaseServiceClient for the measurement service by giving the base class a minimum
 * version, the service descriptor, the start action and a way to turn the connected binder into a
 * typed interface. The constructor forwards every argument to the base class unchanged.
 */
package app.tasks;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import client.BaseServiceClient;

public final class MeasurementServiceClient extends BaseServiceClient {
    @Override // client.BaseServiceClient
    public final int getMinimumVersion() {
        return 12451000;
    }

    @Override // client.BaseServiceClient
    public final IInterface createServiceInterface(IBinder iBinder) {
        MeasurementServiceInterface service;
        if (iBinder == null) {
            service = null;
        } else {
            // This descriptor must match getServiceDescriptor(). An in-process implementation is
            // returned directly, while a remote binder is wrapped in a MeasurementServiceProxy; a
            // null binder gives null.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            service = queryLocalInterface instanceof MeasurementServiceInterface ? (MeasurementServiceInterface) queryLocalInterface : new MeasurementServiceProxy(iBinder);
        }
        return service;
    }

    @Override // client.BaseServiceClient
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override // client.BaseServiceClient
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    public MeasurementServiceClient(int i, Context context, Looper looper, BaseServiceClient.ConnectionCallbacks connectionCallbacks, BaseServiceClient.ConnectionFailedListener connectionFailedListener) {
        super(i, context, looper, connectionCallbacks, connectionFailedListener);
    }
}
