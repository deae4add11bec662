/*
 * Runs one of several jobs on a worker, picked by kind: resetting every stored analytics row for
 * an app id, handing a string to a handler, building an inspector JSON snapshot, or notifying
 * preload listeners. Each constructor fixes kind and keeps its two arguments in target and
 * payload, which run() casts back to the types that kind expects. The (int, Object, String)
 * constructor suits only kinds 1 to 4, because any other kind reaches the default branch, and that
 * branch casts payload to jK.
 */
package app.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import adclient.AdsAvailableListener;
import adclient.ClientRegistry;
import adclient.FlagRegistry;
import adclient.PreloadInfo;
import adclient.PreloadListener;
import adruntime.AppInstance;
import adutil.AdLog;
import adutil.DeviceInfo;
import adutil.TextHandler;
import checks.Checks;

import com.TryRoom_2;
import com.google.android.gms.internal.ads.Hx;
import com.google.android.gms.internal.ads.Mm;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.eg;
import com.google.android.gms.internal.ads.jK;
import com.google.android.gms.internal.ads.uy;
import com.google.android.gms.internal.ads.zy;
import com.google.android.gms.internal.measurement.D5_2;
import com.google.android.gms.internal.measurement.E5_2;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask5 implements Runnable {
    /**
     * Selects the branch in run(): 0 is the reset, 1 to 4 take a String payload, and anything else
     * is the preload notification.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask5(int i7, Object obj, String str) {
        this.kind = i7;
        this.target = obj;
        this.payload = str;
    }

    /**
     * Kind 0 takes the session as target and the handle as payload. A null handle throws here, at
     * construction, rather than later on the worker.
     */
    public DispatchTask5(ClientHandle handle, ClientSession session) {
        this.kind = 0;
        this.target = session;
        Objects.requireNonNull(handle);
        this.payload = handle;
    }

    /**
     * Kind 5, which run() reaches through its default branch.
     */
    public DispatchTask5(jK preloadManager, PreloadInfo preloadInfo) {
        this.kind = 5;
        this.target = preloadInfo;
        this.payload = preloadManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ClientHandle handle = (ClientHandle) this.payload;
                handle.runtime.checkInitialized();
                MeasurementRuntime runtime = handle.runtime;
                // When a queued list exists, it is copied into a fresh list, so later changes to
                // queued do not show in queuedCopy.
                if (runtime.queued != null) {
                    runtime.queuedCopy = new ArrayList();
                    runtime.queuedCopy.addAll(runtime.queued);
                }
                EventStore eventStore = runtime.eventStore;
                MeasurementRuntime.ensureReady(eventStore);
                AppImpl app = (AppImpl) eventStore.app;
                ClientSession session = (ClientSession) this.target;
                String str = session.appId;
                // The app id must be non-empty, and the store must be on its worker thread and
                // ready before the database is opened.
                Checks.checkNotEmpty(str);
                Checks.checkNotNull(str);
                eventStore.checkOnWorker();
                eventStore.checkReady();
                try {
                    SQLiteDatabase database = eventStore.getDatabase();
                    String[] strArr = {str};
                    // Removes every stored row that belongs to the app id.
                    int delete = database.delete("apps", "app_id=?", strArr) + database.delete("events", "app_id=?", strArr) + database.delete("events_snapshot", "app_id=?", strArr) + database.delete("user_attributes", "app_id=?", strArr) + database.delete("conditional_properties", "app_id=?", strArr) + database.delete("raw_events", "app_id=?", strArr) + database.delete("raw_events_metadata", "app_id=?", strArr) + database.delete("queue", "app_id=?", strArr) + database.delete("audience_filter_values", "app_id=?", strArr) + database.delete("main_event_params", "app_id=?", strArr) + database.delete("default_event_params", "app_id=?", strArr) + database.delete("trigger_uris", "app_id=?", strArr) + database.delete("upload_queue", "app_id=?", strArr);
                    E5_2 measurementFlags = (E5_2) D5_2.E.D.D;
                    // Rows in no_data_mode_events are removed and counted only when this config
                    // flag is on.
                    if (app.config.isEnabled(null, Flags.resetNoDataModeEvents)) {
                        delete += database.delete("no_data_mode_events", "app_id=?", strArr);
                    }
                    // The total sums the rows deleted over all tables, so resetting an app that
                    // has no stored data logs nothing.
                    if (delete > 0) {
                        Logger2 logger = app.logger;
                        AppImpl.checkActive(logger);
                        logger.info.log(str, delete, "Reset analytics data. app, records");
                    }
                } catch (SQLiteException e6) {
                    Logger2 logger = app.logger;
                    AppImpl.checkActive(logger);
                    LoggableId safeId = Logger2.safeId(str);
                    logger.error.log(safeId, e6, "Error resetting analytics data. appId, error");
                }
                // The restart depends only on the session flag, so it happens whether or not the
                // deletes succeeded.
                if (session.restartOnReset) {
                    runtime.restart(session);
                    return;
                }
                return;
            case 1:
                Mm mm = ((eg) this.target).D;
                String str2 = (String) this.payload;
                TryRoom_2.DianePie();
                return;
            case 2:
                ((TextHandler) this.target).handle((String) this.payload);
                return;
            case 3:
                ((Hx) this.target).d.b((String) this.payload);
                return;
            case 4:
                zy inspector = (zy) this.target;
                String str3 = (String) this.payload;
                uy inspectorState = inspector.F;
                JSONObject jSONObject;
                // Holds the state's monitor for every read below and for clearing expired network
                // extras.
                synchronized (inspectorState) {
                    jSONObject = new JSONObject();
                    try {
                        jSONObject.put("platform", "ANDROID");
                        String str4 = inspectorState.k;
                        if (!TextUtils.isEmpty(str4)) {
                            // Only a non-empty version gets the fixed prefix; an empty or null one
                            // leaves the key out.
                            jSONObject.put("sdkVersion", "afma-sdk-a-v" + str4);
                        }
                        jSONObject.put("internalSdkVersion", inspectorState.i);
                        jSONObject.put("osVersion", Build.VERSION.RELEASE);
                        jSONObject.put("adapters", inspectorState.d.a());
                        FlagRegistry flags = FlagRegistry.instance;
                        // Optional keys depend on values read from FlagRegistry: plugin name,
                        // server data, open action with gesture, and UI storage need a true
                        // boolean. The two disk entries instead need a non-empty flag string.
                        if (((Boolean) flags.store.get(Ub.v9)).booleanValue()) {
                            String str5 = AppInstance.instance.services.pluginName;
                            if (!TextUtils.isEmpty(str5)) {
                                jSONObject.put("plugin", str5);
                            }
                        }
                        long expiry = inspectorState.q;
                        AppInstance appInstance = AppInstance.instance;
                        appInstance.clock.getClass();
                        // Network extras are dropped once their expiry (in seconds) has passed.
                        if (expiry < System.currentTimeMillis() / 1000) {
                            // Example: expiry 1000 s and now 1500 s clear the extras to "{}". The
                            // cleared value stays stored on the state, not only in this snapshot.
                            inspectorState.o = "{}";
                        }
                        jSONObject.put("networkExtras", inspectorState.o);
                        jSONObject.put("adSlots", inspectorState.g());
                        jSONObject.put("appInfo", inspectorState.e.a());
                        String str6 = appInstance.services.getPreferences().getAppSettings().e;
                        if (!TextUtils.isEmpty(str6)) {
                            // A malformed settings string throws JSONException here, which skips
                            // every key after it.
                            jSONObject.put("cld", new JSONObject(str6));
                        }
                        if (((Boolean) flags.store.get(Ub.l9)).booleanValue()) {
                            JSONObject jSONObject2 = inspectorState.p;
                            if (jSONObject2 != null) {
                                AdLog.debug("Server data: ".concat(jSONObject2.toString()));
                                jSONObject.put("serverData", inspectorState.p);
                            }
                        }
                        if (((Boolean) flags.store.get(Ub.k9)).booleanValue()) {
                            jSONObject.put("openAction", inspectorState.v);
                            jSONObject.put("gesture", inspectorState.r);
                        }
                        jSONObject.put("isGamRegisteredTestDevice", appInstance.testDevices.isRegistered());
                        DeviceInfo deviceInfo = ClientRegistry.instance.deviceInfo;
                        jSONObject.put("isSimulator", DeviceInfo.isEmulator());
                        if (((Boolean) flags.store.get(Ub.x9)).booleanValue()) {
                            jSONObject.put("uiStorage", new JSONObject(inspectorState.x));
                        }
                        if (!TextUtils.isEmpty((CharSequence) flags.store.get(Ub.z9))) {
                            jSONObject.put("gmaDisk", inspectorState.h.D);
                        }
                        if (!TextUtils.isEmpty((CharSequence) flags.store.get(Ub.y9))) {
                            jSONObject.put("userDisk", inspectorState.g.D);
                        }
                    } catch (JSONException e10) {
                        AppInstance.instance.services.reportError("Inspector.toJson", e10);
                        AdLog.warn("Ad inspector encountered an error", e10);
                    }
                }
                // The redirect URL is added after the lock is released and only when non-empty. A
                // failure to add it is ignored.
                if (!TextUtils.isEmpty(str3)) {
                    try {
                        jSONObject.put("redirectUrl", str3);
                    } catch (JSONException unused) {
                    }
                }
                // The finished JSON text is handed on under the name window.inspectorInfo.
                inspector.G.a("window.inspectorInfo", jSONObject.toString());
                return;
            default:
                jK preloadManager = (jK) this.payload;
                PreloadInfo preloadInfo = (PreloadInfo) this.target;
                // Both listeners are read and called while holding the manager's monitor. A
                // RemoteException from the first is logged and does not stop the call to the
                // second.
                synchronized (preloadManager) {
                    AdsAvailableListener availableListener = preloadManager.g;
                    if (availableListener != null) {
                        try {
                            availableListener.onAdsAvailable(preloadManager.e);
                        } catch (RemoteException unused2) {
                            AdLog.error("Failed to call onAdsAvailable");
                        }
                    }
                    PreloadListener preloadListener = preloadManager.h;
                    if (preloadListener != null) {
                        try {
                            preloadListener.onAdPreloaded(preloadManager.k, preloadInfo);
                            return;
                        } catch (RemoteException unused3) {
                            AdLog.error("Failed to call onAdPreloaded");
                            return;
                        }
                    }
                    return;
                }
        }
    }
}
