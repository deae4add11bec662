/*
 * Carries one of several deferred actions, chosen by an integer kind, and casts the payload in
 * run() to the type that kind expects. Kinds 0 to 6 each have their own branch. Kind 7 and any
 * other value fall to the default, which reports a StatusResult to a ServiceConnectionHandler
 * callback. Each branch returns after its single action, and a payload of the wrong type for its
 * kind throws ClassCastException.
 */
package app.tasks;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.M8;
import com.google.android.gms.internal.ads.O8;
import com.google.android.gms.internal.ads.Ol;
import com.google.android.gms.internal.ads.Qi;
import com.google.android.gms.internal.ads.Td;
import com.google.android.gms.internal.ads.ar;
import com.google.android.gms.internal.ads.cd;
import com.google.android.gms.internal.ads.cq;
import com.google.android.gms.internal.ads.dd;
import com.google.android.gms.internal.ads.eg;
import com.google.android.gms.internal.ads.lx;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.ads.wl;

import adsclient.AdLoadParams;
import adsutil.LoadException;
import adsutil.Logger2;
import adsutil.ModuleLoader;
import connection.ServiceConnectionHandler;
import status.StatusResult;
import wrapper.ObjectHolder;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Picks the branch in run() and must agree with the runtime type of payload, since no branch
     * checks the type before casting.
     */
    public final int kind;
    public final Object payload;

    public DispatchRunnable4(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override 
    public final void run() {
        switch (kind) {
            case 0:
                MeasurementHost host = ((HostHolder) this.payload).host;
                // The host's scheduler is checked before use, and the delay passed to schedule
                // comes from the scheduleDelay flag, read with a null argument.
                MeasurementHost.checkInitialized(host.scheduler);
                host.scheduler.schedule((Long) Flags.scheduleDelay.get(null));
                return;
            case 1:
                ((eg) this.payload).t();
                return;
            case 2:
                wl wlVar = ((Ol) this.payload).J;
                // Nothing is done when the field is unset.
                if (wlVar != null) {
                    wlVar.f();
                    return;
                }
                return;
            case 3:
                Qi qi = new Qi("com.google.android.gms.ads.internal.report.IDynamiteErrorEventListener");
                cd cdVar = ((vo) this.payload).M;
                Context context = cdVar.a;
                try {
                    M8 m82;
                    // any failure while resolving the proxy is reported as a load failure
                    try {
                        IBinder iBinder = (IBinder) ModuleLoader.forContext(context).load("com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy");
                        if (iBinder == null) {
                            m82 = null;
                        } else {
                            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                            // A local interface from queryLocalInterface means the binder lives in
                            // this process and is used directly; otherwise the binder is wrapped
                            // in a new dd built from it and the same descriptor.
                            m82 = queryLocalInterface instanceof dd ? (dd) queryLocalInterface : new dd(iBinder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                        }
                    } catch (Exception e3) {
                        throw new LoadException(e3);
                    }
                    // A module that loads but yields no binder is logged and skipped, just as a
                    // load failure is in the catch below.
                    if (m82 == null) {
                        Logger2.warn("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy");
                        return;
                    }
                    // The listener built above is written into the parcel, which is then handed to
                    // i0 with the argument 1; a RemoteException there is logged by the last catch.
                    Parcel data = m82.C();
                    O8.e(data, qi);
                    m82.i0(data, 1);
                    return;
                } catch (LoadException e4) {
                    Logger2.warn("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:".concat(String.valueOf(e4.getMessage())));
                    return;
                } catch (RemoteException e5) {
                    Logger2.warn("Error calling setFlagsAccessedBeforeInitializedListener: ".concat(String.valueOf(e5.getMessage())));
                    return;
                }
            case 4:
                cq cqVar = (cq) this.payload;
                Td td = cqVar.o.d;
                // With the field unset no call is made; a RemoteException from the call is logged
                // and swallowed, not rethrown.
                if (td != null) {
                    try {
                        td.n1((AdLoadParams) cqVar.q.b(), new ObjectHolder<>(cqVar.j));
                        return;
                    } catch (RemoteException e6) {
                        Logger2.error("RemoteException when notifyAdLoad is called", e6);
                        return;
                    }
                }
                return;
            case 5:
                ((ar) this.payload).c = false;
                return;
            case 6:
                lx lxVar = (lx) this.payload;
                // Work is re-posted instead of run inline: a PayloadRunnable of kind 9 wrapping
                // the same payload is handed to execute on the payload's c field.
                PayloadRunnable runnable4 = new PayloadRunnable(9, lxVar);
                lxVar.c.execute(runnable4);
                return;
            default:
                ((ServiceConnectionHandler) this.payload).callback.onResult(new StatusResult(4));
                return;
        }
    }
}
