/*
 * Adapts one held object to many unrelated callback interfaces. Each callback method casts the
 * shared delegate to the type it expects, then forwards to it or works on its state. The methods
 * pause and resume two scheduled futures, build a future from cached provider entries and adapter
 * maps, and handle a deferred deep link HTTP response. Others react to settings at crash-report
 * time, to overlay events and to a boolean dismissal signal. No method checks the delegate's type
 * before casting, so the constructor argument decides which methods can be used.
 */
package app.tasks;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.async.Deferred;
import app.async.DeferredImpl;
import app.async.Deferreds;
import app.async.Reporter;
import app.auth.Host;
import app.auth.HostState;
import app.billing.Callback;
import app.billing.Event;
import app.concurrent.FutureValue;
import app.config.AdConfig;
import app.crash.CrashContext;
import app.crash.CrashReporter;
import app.display.OverlayTracker;
import app.activity.PurchaseDoneCallback;
import app.services.AppInstance;
import app.services.EventCallback;
import app.settings.AppSettings;

import com.google.android.gms.internal.ads.BF;
import com.google.android.gms.internal.ads.BM;
import com.google.android.gms.internal.ads.I10;
import com.google.android.gms.internal.ads.J10;
import com.google.android.gms.internal.ads.Jy;
import com.google.android.gms.internal.ads.Qs;
import com.google.android.gms.internal.ads.RT;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.ZO;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.bD;
import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.dl;
import com.google.android.gms.internal.ads.eD;
import com.google.android.gms.internal.ads.fy;
import com.google.android.gms.internal.ads.lQ;
import com.google.android.gms.internal.ads.pQ;
import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.qQ;
import com.google.android.gms.internal.ads.t00;
import com.google.android.gms.internal.ads.tO;
import com.google.android.gms.internal.ads.wO;
import com.google.android.gms.internal.ads.xF;
import com.google.android.gms.internal.ads.yO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackAdapter implements            NetworkCallback,
            Reporter,
            pn,
            EventCallback,
            lQ,
            Jy,
            androidx.lifecycle.C_2,
            Callback {
    /**
     * Shared by every method; calling a method on an adapter built around a different type fails
     * with ClassCastException at that method's cast.
     */
    public final Object delegate;
    @Override public void H0() {
        final Qs timers = ((bx) delegate).g;
        synchronized (timers) {
            if (!timers.K) {
                Future future = timers.L;
                if (future != null && !future.isCancelled()) {
                    timers.L.cancel(false);
                    // Example: G = 5000 and F.a() = 3200 store 1800 in I, which w() later passes
                    // to O0.
                    timers.I = timers.G - timers.F.a();
                } else {
                    timers.I = -1L;
                }
                Future future2 = timers.M;
                if (future2 != null && !future2.isCancelled()) {
                    timers.M.cancel(false);
                    timers.J = timers.H - timers.F.a();
                } else {
                    timers.J = -1L;
                }
                timers.K = true;
            }
        }
    }
    /**
     * Builds the returned future from list and extras after passing list to loader.d together with
     * adapter data. Flag Ub.N1 chooses how provider entries are paired with adapters: per-key
     * entries built by loader.c, or a merged map of eD values.
     */
    @Override public FutureValue a() {
        final BF loader = (BF) delegate;
        String format = loader.e.f;
        // Locale.ROOT keeps the lowercasing independent of the device locale, so cache lookups by
        // format match on every device.
        if (((Boolean) AdConfig.config.flags.get(Ub.Ua)).booleanValue()) {
            format = loader.e.f.toLowerCase(Locale.ROOT);
        }
        Bundle extras;
        if (((Boolean) AdConfig.config.flags.get(Ub.E1)).booleanValue()) {
            final fy info = loader.h;
            // Copying under the object's lock gives a snapshot, so later changes to D do not
            // affect this request.
            synchronized (info) {
                extras = new Bundle(info.D);
            }
        } else {
            extras = new Bundle();
        }
        final ArrayList list = new ArrayList<>();
        if (!((Boolean) AdConfig.config.flags.get(Ub.N1)).booleanValue()) {
            final bD cache = loader.c;
            final wO providers = cache.a(loader.j, format);
            // D caches the result of c(): it is computed on first use and reused afterwards;
            // adapters use the same lazy pattern below.
            yO entries = providers.D;
            if (entries == null) {
                entries = providers.c();
                providers.D = entries;
            }
            for (final Map.Entry entry : (Iterable<Map.Entry>) entries) {
                final String key = (String) entry.getKey();
                final List value = (List) entry.getValue();
                // Per-key extras are the child Bundle stored under the key in P, or null when P is
                // absent or has no entry for that key.
                final Bundle adapterExtras = loader.e.d.P;
                Bundle keyExtras;
                if (adapterExtras != null) {
                    keyExtras = adapterExtras.getBundle(key);
                } else {
                    keyExtras = null;
                }
                list.add(loader.c(key, value, keyExtras, true, true));
            }
            ZO adapters;
            synchronized (cache) {
                // TextUtils.isEmpty treats a null and an empty appId alike; either one passes the
                // constant ZO.J instead of the map from wO.b(cache.b).
                if (TextUtils.isEmpty(AppInstance.instance.host.getCache().getConfig().appId)) {
                    adapters = ZO.J;
                } else {
                    adapters = wO.b(cache.b);
                }
            }
            loader.d(list, adapters);
        } else {
            final bD cache = loader.c;
            final String j = loader.j;
            HashMap map;
            // The whole merge runs under cache's lock, so provider and adapter lookups see one
            // consistent state of cache.
            synchronized (cache) {
                final wO providers = cache.a(j, format);
                final ZO adapters = cache.c(format);
                map = new HashMap<>();
                yO entries = providers.D;
                if (entries == null) {
                    entries = providers.c();
                    providers.D = entries;
                }
                // Keeps only providers that also have an adapter. Each becomes a new eD that
                // copies b, c and d from the adapter but takes its Bundle from the first element
                // of the provider's list, or an empty Bundle when that list is null or empty.
                for (final Map.Entry entry : (Iterable<Map.Entry>) entries) {
                    final String key = (String) entry.getKey();
                    if (adapters.containsKey(key)) {
                        final eD adapter = (eD) adapters.get(key);
                        final List value = (List) entry.getValue();
                        Bundle keyExtras;
                        if (value != null && !value.isEmpty()) {
                            keyExtras = (Bundle) value.get(0);
                        } else {
                            keyExtras = new Bundle();
                        }
                        map.put(key, new eD(key, adapter.b, adapter.c, adapter.d, keyExtras));
                    }
                }
                yO adapterEntries = adapters.D;
                if (adapterEntries == null) {
                    adapterEntries = adapters.c();
                    adapters.D = adapterEntries;
                }
                // Then adds, unchanged, every adapter whose d flag is true and whose key is not
                // yet in the map. Example: providers {x} and adapters {x: d=false, y: d=true, z:
                // d=false} yield x rebuilt and y as is.
                final Iterator iterator = adapterEntries.k_3();
                while (iterator.hasNext()) {
                    final Map.Entry entry = (Map.Entry) iterator.next();
                    final String key = (String) entry.getKey();
                    if (!map.containsKey(key) && ((eD) entry.getValue()).d) {
                        map.put(key, (eD) entry.getValue());
                    }
                }
            }
            loader.d(list, map);
        }
        final tO immutable = tO.u(list);
        final xF fill = new xF(list, 0, extras);
        final al executor = loader.a;
        final qQ future = new qQ(immutable, true, false);
        future.S = new pQ(future, fill, executor);
        future.z();
        return future;
    }
    /**
     * Any status other than 200, 204 or 304, or a non-null error, is logged and ends processing
     * before anything is recorded. Only after those checks is deferredChecked set, so a failed
     * request leaves it unset, while an empty body or empty deeplink still counts as checked. The
     * link is acted on only when some activity resolves a VIEW intent for it. Then a campaign
     * event is logged, the link and timestamp are persisted, and a broadcast is sent.
     */
    @Override public void onResponse(int statusCode, final IOException error, final byte[] body) {
        final AppImpl app = (AppImpl) this.delegate;
        final Logger2 logger = app.logger;
        if (statusCode != 200 && statusCode != 204 && statusCode != 304) {
            AppImpl.checkReady(logger);
            logger.linkLog.log(Integer.valueOf(statusCode), error, "Network Request for Deferred Deep Link failed. response, exception");
            return;
        }
        if (error != null) {
            AppImpl.checkReady(logger);
            logger.linkLog.log(Integer.valueOf(statusCode), error, "Network Request for Deferred Deep Link failed. response, exception");
            return;
        }
        ReferrerStore referrerStore = app.referrerStore;
        AppImpl.checkComponent(referrerStore);
        referrerStore.deferredChecked.set(true);
        if (body == null || body.length == 0) {
            AppImpl.checkReady(logger);
            logger.debug.log("Deferred Deep Link response empty.");
            return;
        }
        // Uses the platform default charset, which is UTF-8 on Android.
        final String response = new String(body);
        String deepLink;
        String gclid;
        String gbraid;
        String gadSource;
        double timestamp;
        Bundle bnd;
        DeepLinkHandler deepLinkHandler;
        try {
            JSONObject jsonObject = new JSONObject(response);
            deepLink = jsonObject.optString("deeplink", "");
            if (TextUtils.isEmpty(deepLink)) {
                AppImpl.checkReady(logger);
                logger.debug.log("Deferred Deep Link is empty.");
                return;
            }
            gclid = jsonObject.optString("gclid", "");
            gbraid = jsonObject.optString("gbraid", "");
            gadSource = jsonObject.optString("gad_source", "");
            // A missing timestamp is stored as 0.0.
            timestamp = jsonObject.optDouble("timestamp", 0.0);
            bnd = new Bundle();
            deepLinkHandler = app.deepLinkHandler;
            AppImpl.checkComponent(deepLinkHandler);
        } catch (JSONException e) {
            AppImpl.checkReady(logger);
            logger.error.log(e, "Failed to parse the Deferred Deep Link response. exception");
            return;
        }
        AppImpl handlerApp = (AppImpl) deepLinkHandler.app;
        if (!TextUtils.isEmpty(deepLink)) {
            Context context = handlerApp.context;
            List<ResolveInfo> activities = context.getPackageManager()
                    .queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
            // With flags 0, queryIntentActivities lists the activities able to open the link; a
            // null or empty result falls through to the validation-failed log at the end.
            if (activities != null && !activities.isEmpty()) {
                if (!TextUtils.isEmpty(gbraid)) {
                    bnd.putString("gbraid", gbraid);
                }
                if (!TextUtils.isEmpty(gadSource)) {
                    bnd.putString("gad_source", gadSource);
                }
                // gclid is always put, even when empty, while gbraid and gad_source are added only
                // when non-empty.
                bnd.putString("gclid", gclid);
                bnd.putString("_cis", "ddp");
                app.analytics.logEvent("auto", "_cmp", bnd);
                if (TextUtils.isEmpty(deepLink)) {
                    return;
                }
                try {
                    // Mode 0 is Context.MODE_PRIVATE. commit() writes synchronously and returns
                    // false on failure, and then no broadcast is sent; a RuntimeException while
                    // persisting is logged and also stops before the broadcast.
                    SharedPreferences.Editor editor = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                    editor.putString("deeplink", deepLink);
                    // The double is stored as its raw IEEE bits in a long, so a reader must
                    // convert it back with Double.longBitsToDouble; reading it as a plain long
                    // gives an unrelated number.
                    editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                    if (!editor.commit()) {
                        return;
                    }
                } catch (RuntimeException ex) {
                    Logger2 handlerLogger = handlerApp.logger;
                    AppImpl.checkReady(handlerLogger);
                    handlerLogger.error.log(ex, "Failed to persist Deferred Deep Link. exception");
                    return;
                }
                Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                Context broadcastContext = handlerApp.context;
                // From API 34 the broadcast carries options from BroadcastOptions.makeBasic()
                // passed through enableIdentityShare, converted to a Bundle; older releases get a
                // plain sendBroadcast.
                if (Build.VERSION.SDK_INT < 34) {
                    broadcastContext.sendBroadcast(intent);
                    return;
                }
                BroadcastHelper.sendBroadcast(broadcastContext, intent,
                        BroadcastOptionsHelper.enableIdentityShare(BroadcastOptions.makeBasic()).toBundle());
                return;
            }
        }
        AppImpl.checkReady(logger);
        logger.linkLog.log("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
    }
    public CallbackAdapter(final I10 owner, final t00 target) {
        this.delegate = target;
    }
    @Override public void c(final Object o) {
        ((J10)o).g((t00)this.delegate);
    }
    @Override public void onResult(final Event event) {
        ((PurchaseDoneCallback)this.delegate).onConfirmed();
    }
    /**
     * Null settings log a warning and return an already completed Deferred holding null, so
     * waiters go on without any reports being sent. Otherwise collectPending is called and
     * sendReports is started on the reporter's worker executor. The two results are combined
     * through Deferreds.allOf.
     */
    @Override public Deferred apply(final Object o) {
        DeferredImpl task;
        if ((AppSettings) o == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            task = Deferreds.completed(null);
        }
        else {
            final CrashContext crashContext = (CrashContext) delegate;
            final DeferredImpl pending = CrashReporter.collectPending(crashContext.reporter);
            final CrashReporter reporter = crashContext.reporter;
            task = Deferreds.allOf(Arrays.asList(new Deferred[]{pending, reporter.sender.sendReports(reporter.worker.executor, null)}));
        }
        return task;
    }
    /**
     * A non-empty URL b is stored as lastUrl unless flag Ub.yb is set, and this happens before the
     * switch, so an 8157 event clears even the URL it carried. Codes 8152, 8153 and 8155 track
     * opened, clicked and close events with empty parameters. 8157 resets lastUrl, lastPayload and
     * visible without tracking. 8160 to 8162 track a failed-to-open event carrying the code, for
     * example {error=8161}. Any other code only has the URL effect.
     */
    public void onOverlayEvent(final BM event) {
        final OverlayTracker tracker = (OverlayTracker) delegate;
        final String url = event.b;
        if (!TextUtils.isEmpty(url)) {
            if (!((Boolean) AdConfig.config.flags.get(Ub.yb)).booleanValue()) {
                tracker.lastUrl = url;
            }
        }
        final int code = event.a;
        switch (code) {
            case 8152:
                tracker.trackEvent("onLMDOverlayOpened", new HashMap<>());
                break;
            case 8153:
                tracker.trackEvent("onLMDOverlayClicked", new HashMap<>());
                break;
            case 8155:
                tracker.trackEvent("onLMDOverlayClose", new HashMap<>());
                break;
            case 8157:
                tracker.lastUrl = null;
                tracker.lastPayload = null;
                tracker.visible = false;
                break;
            case 8160:
            case 8161:
            case 8162:
                {
                    HashMap<String, String> errorPayload = new HashMap<>();
                    errorPayload.put("error", String.valueOf(code));
                    tracker.trackEvent("onLMDOverlayFailedToOpen", errorPayload);
                    break;
                }
            default:
                break;
        }
    }
    public CallbackAdapter(final Object delegate) {
        this.delegate = delegate;
    }
    public CallbackAdapter(final RT rt) {
        this.delegate = rt;
    }
    @Override public void onEvent(final String s, final int n, final String s2, final boolean b) {
        ((dl)this.delegate).e();
    }
    public CallbackAdapter(final CrashContext crashContext, final String s) {
        this.delegate = crashContext;
    }
    /**
     * A null argument throws NullPointerException on unboxing, and false does nothing. On true the
     * host is cancelled with argument 1 and dismissed, then the state's live data is set to FALSE;
     * the B_2 holder is created here on first use.
     */
    @Override public void o(final Object o) {
        if ((Boolean) o) {
            final Host host = (Host) this.delegate;
            host.cancel(1);
            host.dismiss();
            final HostState state = host.state;
            if (state.liveData == null) {
                state.liveData = new androidx.lifecycle.B_2<>();
            }
            HostState.setValue(state.liveData, Boolean.FALSE);
        }
    }
    @Override public void w() {
        final Qs timers = ((bx) delegate).g;
        synchronized (timers) {
            if (timers.K) {
                if (timers.I > 0L) {
                    Future future = timers.L;
                    if (future != null && future.isCancelled()) {
                        timers.O0(timers.I);
                    }
                }
                if (timers.J > 0L) {
                    Future future = timers.M;
                    if (future != null && future.isCancelled()) {
                        timers.P0(timers.J);
                    }
                }
                timers.K = false;
            }
        }
    }
}
