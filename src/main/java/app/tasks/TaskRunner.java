/*
 * A Runnable that runs one of several unrelated tasks, picked by kind, on the objects held in
 * payload and target. Each branch casts both fields to the types it expects, so a constructor must
 * pair them with the matching kind. Kind 0 readies a measurement runtime and hands it a session.
 * Kind 1 looks up the current session id and returns it to a callback. The other kinds run
 * JavaScript in a web view, put an item into a queue, log an error, send a video event, pass on ad
 * event info or report a billing result.
 */
package app.tasks;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.JG;
import com.google.android.gms.internal.ads.Jb;
import com.google.android.gms.internal.ads.Mm;
import com.google.android.gms.internal.ads.Ni;
import com.google.android.gms.internal.ads.Ou;
import com.google.android.gms.internal.ads.UO;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.lp;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.z5_2;

import java.util.Objects;

import org.json.JSONObject;

import adclient.AdConfig;
import adclient.AdEventInfo;
import billing.PurchaseAcknowledger;
import billing.ResultListener;
import webview.WebBridge;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Generic constructor: payload and target must have the types that kind's branch in run casts
     * to, or run throws ClassCastException.
     */
    public TaskRunner(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 1: payload is the callback that receives the session id, and target is a
     * component whose target field holds an AppImpl.
     */
    public TaskRunner(AppComponent component, com.google.android.gms.internal.measurement.b0_2 callback) {
        this.kind = 1;
        this.payload = callback;
        Objects.requireNonNull(component);
        this.target = component;
    }

    /**
     * Fixes kind 3: run puts item into the E field of queue.
     */
    public TaskRunner(n5_2 queue, z5_2 item) {
        this.kind = 3;
        this.payload = item;
        this.target = queue;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object payload = this.payload;

        switch (kind) {
            case 0:
                MeasurementRuntime runtime = ((ClientHandle) payload).runtime;
                runtime.ensureReady();
                runtime.handleSession((ClientSession) target);
                break;
            case 1:
                AppComponent component = (AppComponent) target;
                FrontendComponent handle = ((AppImpl) component.target).frontend;
                AppImpl.checkActive(handle);
                AppImpl appImpl = (AppImpl) handle.target;
                ReferrerStore store = appImpl.store;
                AppImpl.checkInitialized(store);
                // Stays null unless analytics storage consent is granted, the session is not
                // expired and the stored id is non-zero. For example, with consent granted, an
                // unexpired session and a stored id of 0, the callback still gets null.
                Long sessionIdOrNull = null;
                if (!store.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    Logger2 logger = appImpl.logger;
                    AppImpl.checkLoggerReady(logger);
                    logger.debug.log("Analytics storage consent denied; will not get session id");
                } else {
                    ReferrerStore store2 = appImpl.store;
                    AppImpl.checkInitialized(store2);
                    Objects.requireNonNull(appImpl.clock);
                    // Expiry is judged against System.currentTimeMillis, while appImpl.clock is
                    // only null-checked.
                    if (!store2.isSessionExpired(System.currentTimeMillis())) {
                        CachedLongPref pref = store2.sessionIdPref;
                        if (pref.getValue() != 0) {
                            sessionIdOrNull = pref.getValue();
                        }
                    }
                }
                AppImpl appImpl2 = (AppImpl) component.target;
                com.google.android.gms.internal.measurement.b0_2 callback = (com.google.android.gms.internal.measurement.b0_2) payload;
                // A found id goes out through the event builder. Otherwise M1 is called with null,
                // and a RemoteException from that call is logged, not rethrown.
                if (sessionIdOrNull != null) {
                    EventBuilder builder = appImpl2.eventBuilder;
                    AppImpl.checkInitialized(builder);
                    builder.sendLong(callback, sessionIdOrNull);
                } else {
                    try {
                        callback.M1(null);
                    } catch (RemoteException e) {
                        Logger2 logger2 = appImpl2.logger;
                        AppImpl.checkLoggerReady(logger2);
                        logger2.error.logWithData(e, "getSessionId failed with exception");
                    }
                }
                break;
            case 2:
                WebBridge bridge = (WebBridge) payload;
                // target holds the script source; passing a null result callback means any value
                // the script returns is dropped.
                bridge.host.webView.evaluateJavascript((String) target, null);
                break;
            case 3:
                try {
                    ((n5_2) target).E.put((z5_2) payload);
                } catch (InterruptedException e) {
                    // Restores the thread's interrupt flag so code further up the stack can still
                    // see the interruption.
                    Thread.currentThread().interrupt();
                }
                break;
            case 4:
                Jb flag = Ub.pa;
                // The flag must map to a Boolean in AdConfig's flags; a missing entry unboxes null
                // and throws NullPointerException.
                boolean booleanValue = ((Boolean) AdConfig.instance.flags.get(flag)).booleanValue();
                lp reporter = (lp) payload;
                Throwable error = (Throwable) target;
                // Both branches record the same throwable; the flag only chooses between the plain
                // and the Sampled label.
                if (booleanValue) {
                    Ni.e(reporter.a).a("AttributionReporting.getUpdatedUrlAndRegisterSource", error);
                    break;
                } else {
                    Ni.b(reporter.a).a("AttributionReportingSampled.getUpdatedUrlAndRegisterSource", error);
                    break;
                }
            case 5:
                Mm eventTarget = (Mm) payload;
                JSONObject eventData = (JSONObject) target;
                UO unusedState = Ou.H;
                eventTarget.G("onVideoEvent", eventData);
                break;
            case 6:
                ((JG) payload).H.d.J((AdEventInfo) target);
                break;
            // Every kind outside 0 to 6 lands here, so payload must be a PurchaseAcknowledger and
            // target a ResultListener.
            default:
                PurchaseAcknowledger purchaseAcknowledger = (PurchaseAcknowledger) payload;
                purchaseAcknowledger.getClass();
                com.android.billingclient.api.a_2 responseCode = com.android.billingclient.api.b_2.n;
                // The result is logged with the codes 24 and 9 before the listener receives the
                // same response code.
                purchaseAcknowledger.logResult(24, 9, responseCode);
                com.google.android.gms.internal.play_billing.O unusedResult = com.google.android.gms.internal.play_billing.S_2.E;
                ((ResultListener) target).onResult(responseCode, com.google.android.gms.internal.play_billing.l0_2.H);
                break;
        }
    }
}
