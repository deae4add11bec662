/*
 * Runnable that multiplexes five unrelated jobs by kind and keeps its operands in two untyped
 * fields, which each branch casts. Kind 0 comes from the two-argument constructor: it stores a
 * numeric setting in an AtomicReference while holding that reference's monitor, then notifies,
 * which wakes a caller waiting on it. The general constructor's int picks among the other jobs.
 * Kind 1 pushes an active-view update with a JSON payload, kind 2 makes a flag-gated visibility
 * report, and kind 3 queues or runs a request against a service connection. Any other value
 * reports a fixed billing result with an empty list.
 */
package app.tasks;

import android.view.View;

import adsettings.AdConfig;
import billing.PurchaseAcknowledger;
import billing.ResultListener;
import logging.Logger2;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.ads.Jb;
import com.google.android.gms.internal.ads.Jp;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.WM;
import com.google.android.gms.internal.ads.XM;
import com.google.android.gms.internal.ads.tK;
import com.google.android.gms.internal.ads.vK;
import com.google.android.gms.internal.ads.yq;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class MultiTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTask(AppComponent appComponent, AtomicReference atomicReference) {
        this.kind = 0;
        this.first = atomicReference;
        Objects.requireNonNull(appComponent);
        this.second = appComponent;
    }

    public MultiTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AtomicReference atomicReference = (AtomicReference) this.first;
                // The value is set and notify is called inside synchronized on the same reference,
                // which the waiting thread must also lock for wait/notify to work. notify sits in
                // finally, so the waiter is woken even if the lookup throws, and the reference
                // then keeps its old value.
                synchronized (atomicReference) {
                    try {
                        AppImpl app = (AppImpl) ((AppComponent) this.second).app;
                        ((AtomicReference) this.first).set(app.config.getSettingValue(app.identity().appId(), Flags.numericSettingFlag));
                    } finally {
                        ((AtomicReference) this.first).notify();
                    }
                }
                return;
            case 1:
                JSONObject jSONObject = (JSONObject) this.second;
                String jSONObject2 = jSONObject.toString();
                int length = String.valueOf(jSONObject2).length();
                // Capacity is the payload length plus 39, which covers the 31 characters of fixed
                // text around the payload so the builder does not have to grow.
                StringBuilder sb = new StringBuilder(length + 39);
                sb.append("Calling AFMA_updateActiveView(");
                sb.append(jSONObject2);
                sb.append(")");
                Logger2.debug(sb.toString());
                ((Jp) this.first).D.w0("AFMA_updateActiveView", jSONObject);
                return;
            case 2:
                Jb jb = Ub.l5;
                if (((Boolean) AdConfig.instance.flags.get(jb)).booleanValue() && yq.F.D) {
                    vK vKVar = vK.NOT_VISIBLE;
                    ((tK) this.first).a((View) this.second, vKVar);
                    return;
                }
                return;
            case 3:
                XM xm = (XM) this.first;
                Runnable runnable = (Runnable) this.second;
                // requests are queued until the service connection is established
                if (xm.j == null && !xm.f) {
                    xm.c.c("Initiate binding to the service.");
                    // On the first request, the runnable is queued before binding starts. Setting
                    // f marks a bind in progress so that later calls take the waiting branch, and
                    // the WM created here is the connection the bind reports to.
                    ArrayList arrayList = xm.e;
                    synchronized (arrayList) {
                        arrayList.add(runnable);
                    }
                    xm.i = new WM(xm);
                    xm.f = true;
                    // If bindService returns false, the in-progress flag is reset and the whole
                    // queue is cleared, so no request is left waiting for a connection that will
                    // not arrive.
                    if (!xm.b.bindService(xm.g, xm.i, 1)) {
                        xm.c.c("Failed to bind to the service.");
                        xm.f = false;
                        ArrayList arrayList2 = xm.e;
                        synchronized (arrayList2) {
                            arrayList2.clear();
                        }
                        return;
                    }
                    return;
                } else if (xm.f) {
                    xm.c.c("Waiting to bind to the service.");
                    ArrayList arrayList3 = xm.e;
                    synchronized (arrayList3) {
                        arrayList3.add(runnable);
                    }
                    return;
                } else {
                    // Here j is non-null and no bind is pending, so the request runs right away on
                    // the current thread.
                    runnable.run();
                    return;
                }
            default:
                PurchaseAcknowledger purchaseAcknowledger = (PurchaseAcknowledger) this.first;
                // getClass() only forces a NullPointerException if the acknowledger is null.
                purchaseAcknowledger.getClass();
                a_2 result = b_2.n;
                // The fixed result b_2.n is logged with codes 24 and 7, then delivered to the
                // listener together with a new empty list.
                purchaseAcknowledger.logResult(24, 7, result);
                ArrayList list = new ArrayList<>();
                ((ResultListener) this.second).onResult(result, list);
                return;
        }
    }
}
