/*
 * Another kind-dispatched Runnable, built like the one above: kind 0 stores or clears an event
 * logger's entry for its app's session, depending on whether the logger's property has a value.
 * Kind 1 reads a long setting for the app id into an AtomicReference and wakes the waiting thread.
 * Kind 2 passes a disconnected component name to the event processor, and kinds 3 to 5 forward a
 * view, a connectivity receiver registration and a WebView call to ad helpers. Any other code
 * passes a billing result to the update listener registered with the acknowledger's broadcast
 * manager.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.MK;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.XC;
import com.google.android.gms.internal.ads.oD;
import com.google.android.gms.internal.ads.tK;
import com.google.android.gms.internal.ads.yq;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import adsettings.AdConfig;
import billing.PurchaseAcknowledger;
import billing.UpdateListener;
import checks.Checks;

public final class DispatchRunnable3 implements Runnable {

    /**
     * Codes 0 to 5 have their own case; any other value runs the default billing branch.
     */
    public final int kind;

    public final Object target;
    public final Object source;

    /**
     * Fixes kind 0; note that the handle goes into source and the logger into target, the reverse
     * of the argument order.
     */
    public DispatchRunnable3(ClientHandle clientHandle, EventLogger eventLogger) {
        kind = 0;
        target = eventLogger;
        source = clientHandle;
    }


    public DispatchRunnable3(AppComponent companion, AtomicReference atomicRef) {
        kind = 1;
        target = atomicRef;
        Objects.requireNonNull(companion);
        source = companion;
    }
    
    public DispatchRunnable3(ConnectionListener connectionListener, ComponentName componentName) {
        kind = 2;
        target = componentName;
        Objects.requireNonNull(connectionListener);
        source = connectionListener;
    }


    /**
     * The first argument becomes target and the third becomes source; they must match the casts in
     * the case chosen by kindCode.
     */
    public DispatchRunnable3(Object obj, int kindCode, Object obj2) {
        kind = kindCode;
        target = obj;
        source = obj2;
    }


    @Override
    public final void run() {
        switch (kind) {

            case 0:{
                ClientHandle clientHandle = (ClientHandle) source;
                // Runs before the logger is read, so an unready runtime stops the task before any
                // entry changes.
                clientHandle.runtime.verifyReady();

                EventLogger eventLogger = (EventLogger) target;
                Object value = eventLogger.property.getValue();
                MeasurementRuntime runtime = clientHandle.runtime;
                // A null property value means removal: the entry is cleared, while a non-null
                // value is stored; both paths require a non-empty app id and do nothing when no
                // session exists for it.
                if (value == null) {
                    String appId = eventLogger.appId;
                    Checks.checkNotEmpty(appId);
                    ClientSession session = runtime.findSession(appId);
                    if (session != null) {
                        runtime.clearEntry(eventLogger, session);
                    }
                } else {
                    String appId = eventLogger.appId;
                    Checks.checkNotEmpty(appId);
                    ClientSession session = runtime.findSession(appId);
                    if (session != null) {
                        runtime.storeEntry(eventLogger, session);
                    }
                }
                return;
            }

            case 1:{
                AtomicReference atomicReference = (AtomicReference) target;
                // As in the string variant, set and notify happen under the reference's monitor,
                // and notify sits in finally so the waiter wakes even if the lookup throws.
                synchronized (atomicReference) {
                    try {
                        AppImpl app = (AppImpl) ((AppComponent) source).host;
                        atomicReference.set(app.config.getLong(app.appInfo().getAppId(), Flags.longFlag));
                    } finally {
                        atomicReference.notify();
                    }
                }
                return;
            }

            case 2:
                ((ConnectionListener) source).processor.onServiceDisconnected((ComponentName) target);
                return;

            case 3:
                // The call on the view is made only when both the config flag and yq.F.D are true;
                // otherwise the task does nothing.
                if (((Boolean) AdConfig.instance.flags.get(Ub.l5)).booleanValue()) {
                    if (yq.F.D) {
                        final tK adWebView = (tK) target;
                        View view = (View) source;
                        adWebView.c(view);
                        return;
                    }
                }
                return;

            case 4:

                // Every run registers a new receiver instance for connectivity-change broadcasts,
                // so running this kind twice leaves two receivers registered.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                XC connectivityServiceMonitor = new XC((oD) target);
                ((Context) source).registerReceiver(connectivityServiceMonitor, intentFilter);
                return;

            case 5:

                MK.b((WebView) target,(String) source);
                return;

            default:
                PurchaseAcknowledger purchaseAcknowledger = (PurchaseAcknowledger) target;
                com.android.billingclient.api.a_2 billingResult = (com.android.billingclient.api.a_2) source;
                
                // Without a listener the billing result is not delivered anywhere; only an error
                // is logged under the "BillingClient" tag.
                if (purchaseAcknowledger.broadcastManager.listener != null) {
                    ((UpdateListener) purchaseAcknowledger.broadcastManager.listener).onUpdate(billingResult, null);
                } else {
                    com.google.android.gms.internal.play_billing.I0_2.f("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;

        }
    }

}
