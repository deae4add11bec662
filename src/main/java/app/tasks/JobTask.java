/*
 * Runs one of three deferred actions chosen by the type code, casting the stored objects as each
 * branch needs. Type 0 sets a user property on a client's engine, or clears it by name when the
 * property has no value. Type 1 logs that the last upload request was processed and finishes the
 * platform job with its JobParameters. Any other type sends a bundle holding the caller package to
 * a remote overlay service, and a RemoteException is logged as a failure to dismiss an overlay
 * display.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.KM;
import com.google.android.gms.internal.ads.LM;
import com.google.android.gms.internal.ads.OM;
import com.google.android.gms.internal.ads.PM;
import com.google.android.gms.internal.ads.XM;
import com.google.android.gms.internal.ads.wM;
import com.google.android.gms.internal.ads.yM;

import java.util.Objects;

public final class JobTask implements Runnable {
    public final Object argument;
    public final int type;
    public final Object extra;
    public final Object target;

    /**
     * Fixes the type to 0 and rejects a null client handle before storing it, so the type 0 branch
     * can rely on extra being set.
     */
    public JobTask(ClientHandle clientHandle, UserPropertyData property, ClientSession session) {
        this.type = 0;
        this.target = property;
        this.argument = session;
        Objects.requireNonNull(clientHandle);
        this.extra = clientHandle;
    }

    /**
     * Takes any type and stores the objects in parameter order with no null checks.
     */
    public JobTask(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    public final void run() {
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                PM pm = (PM) this.target;
                String callerPackage = pm.b;
                yM overlayRequest = (yM) this.argument;
                CallbackAdapter adapter = (CallbackAdapter) this.extra;
                try {
                    XM overlayClient = pm.a;
                    wM overlayService = overlayClient.j;
                    // With no overlay service nothing is sent and the adapter is never called.
                    if (overlayService != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("callerPackage", callerPackage);
                        PM.b(overlayRequest.a, new KM(bundle));
                        PM.b(overlayRequest.b, new LM(bundle));
                        overlayService.N0(bundle, new OM(pm, adapter));
                    }
                } catch (RemoteException e) {
                    Object[] objArr = {callerPackage};
                    PM.c.b(e, "dismiss overlay display from: %s", objArr);
                }
                return;
            } else {
                JobHandle jobHandle = (JobHandle) this.target;
                Logger2 logger = (Logger2) this.argument;
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobServiceHost) jobHandle.host).finishJob((JobParameters) this.extra);
                return;
            }
        } else {
            ClientHandle clientHandle = (ClientHandle) this.extra;
            clientHandle.engine.ensureInitialized();
            UserPropertyData property = (UserPropertyData) this.target;
            // A null value means removal, so the property is cleared by name instead of being set.
            if (property.getValue() == null) {
                clientHandle.engine.clearUserProperty(property.name, (ClientSession) this.argument);
            } else {
                clientHandle.engine.setUserProperty(property, (ClientSession) this.argument);
            }
        }
    }
}
