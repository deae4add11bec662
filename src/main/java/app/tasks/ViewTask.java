/*
 * Runs one of nine deferred actions chosen by the kind code, casting the single payload to the
 * type each branch needs. Kind 0 retries fetching a deferred deep link, kind 1 destroys an ad
 * view's remote ad manager, kind 2 reports a failed ad load, and kind 3 checks and updates the
 * device's debug-signal link. The other kinds call into ad and view objects, and kind 6 adds a
 * child view to a container once. The PendingRequest constructor fixes the kind to 8, which is
 * handled by the default branch.
 */
package app.tasks;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import adclient.AdLoadListener;
import adclient.AdLoadNotifier;
import adclient.AdManagerInterface;
import adclient.AdViewController;
import adsdebug.DebugLinkRequest;
import adsdebug.DebugSignalsManager;
import adsruntime.AppInstance;
import adsutil.AdsLog;
import adview.AdContainerView;
import handoff.PendingRequest;

import com.google.android.gms.internal.ads.Ni;
import com.google.android.gms.internal.ads.O30;
import com.google.android.gms.internal.ads.fv;
import com.google.android.gms.internal.ads.j40;
import com.google.android.gms.internal.ads.m_2;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.wl;

public final class ViewTask implements Runnable {
    public final Object payload;
    public final int kind;

    public ViewTask(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * Fixes the kind to 8, which run handles in its default branch.
     */
    public ViewTask(PendingRequest request, Bundle bundle) {
        this.kind = 8;
        this.payload = request;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                AppComponent component = (AppComponent) this.payload;
                component.assertOnWorker();
                AppImpl app = (AppImpl) component.app;
                ReferrerStore store = app.referrerStore;
                AppImpl.checkComponent(store);
                // Once the store marks the link as retrieved, later runs only log and fetch
                // nothing.
                boolean retrieved = store.deepLinkRetrieved.get();
                Logger2 logger = app.logger;
                if (!retrieved) {
                    ReferrerStore attemptStore = app.referrerStore;
                    AppImpl.checkComponent(attemptStore);
                    // The counter is raised before the check: a stored 4 becomes 5 and still
                    // schedules a fetch, while a stored 5 becomes 6, logs the permanent failure
                    // and marks the link retrieved, so at most five fetches are scheduled.
                    long attempts = attemptStore.deepLinkAttempts.get();
                    attemptStore.deepLinkAttempts.set(1 + attempts);
                    if (attempts >= 5) {
                        AppImpl.checkInitialized(logger);
                        logger.warning.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                        attemptStore.deepLinkRetrieved.set(true);
                        return;
                    }
                    // The deep link task is created once, reused for each retry and scheduled with
                    // no delay.
                    if (component.deepLinkTask == null) {
                        component.deepLinkTask = new DeepLinkTask(component, app);
                    }
                    component.deepLinkTask.schedule(0);
                    return;
                }
                AppImpl.checkInitialized(logger);
                logger.debug.log("Deferred Deep Link already retrieved. Not fetching again.");
                return;
            case 1:
                AdContainerView adView = (AdContainerView) this.payload;
                try {
                    AdViewController controller = adView.controller;
                    controller.getClass();
                    try {
                        AdManagerInterface adManager = controller.adManager;
                        // A null ad manager makes destroy a no-op; a RemoteException is logged,
                        // and an IllegalStateException is passed on with the BaseAdView.destroy
                        // tag.
                        if (adManager != null) {
                            adManager.destroy();
                        }
                    } catch (RemoteException e) {
                        AdsLog.error("#007 Could not call remote method.", e);
                    }
                } catch (IllegalStateException e) {
                    Ni.b(adView.getContext()).a("BaseAdView.destroy", e);
                }
                return;
            case 2:
                AdLoadListener listener = ((AdLoadNotifier) this.payload).listener;
                if (listener != null) {
                    try {
                        // Reports failure with code 1; a RemoteException from the listener is
                        // logged as a warning and not rethrown, and a null listener means nothing
                        // happens.
                        listener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e2) {
                        AdsLog.warning("Could not notify onAdFailedToLoad event.", e2);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                DebugLinkRequest request = (DebugLinkRequest) this.payload;
                DebugSignalsManager signals = AppInstance.INSTANCE.debugSignals;
                String linkId = request.linkId;
                String deviceKey = request.deviceKey;
                String token = request.token;
                // The link state is read before and after the check, so the token is sent only
                // when the device goes from unlinked to linked and a non-empty token is present.
                boolean wasLinked = signals.isLinked();
                Context context = request.context;
                boolean linked = signals.checkLinked(context, linkId, deviceKey);
                // The new state is written under the manager's lock.
                synchronized (signals.lock) {
                    signals.linked = linked;
                }
                // A linked device gets a confirmation toast; otherwise a link is requested with
                // the same id and device key.
                if (signals.isLinked()) {
                    if (!wasLinked && !TextUtils.isEmpty(token)) {
                        signals.sendLinkToken(context, deviceKey, token, linkId);
                    }
                    AdsLog.debug("Device is linked for debug signals.");
                    DebugSignalsManager.showToast(context, "The device is successfully linked for troubleshooting.", false, true);
                    return;
                }
                signals.requestLink(context, linkId, deviceKey);
                return;
            case 4:
                ((m_2) this.payload).b.g.e();
                return;
            case 5:
                wl callback = ((rl) this.payload).T;
                if (callback != null) {
                    callback.d();
                    return;
                }
                return;
            case 6:
                fv container = (fv) this.payload;
                // The child view is created once with MATCH_PARENT width and zero height, then
                // reused.
                if (container.J == null) {
                    container.J = new View(container.G.getContext());
                    container.J.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                // It is added only when this container is not already its parent, so repeated runs
                // don't add it twice.
                if (container.G != container.J.getParent()) {
                    container.G.addView(container.J);
                    return;
                }
                return;
            case 7:
                j40 player = (j40) this.payload;
                if (!player.o0) {
                    O30 observer = player.R;
                    observer.getClass();
                    observer.c(player);
                    return;
                }
                return;
            default:
                ((PendingRequest) this.payload).target.getClass();
                return;
        }
    }
}
