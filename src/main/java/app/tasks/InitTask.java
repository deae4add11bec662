/*
 * Runs one of five background jobs chosen by kind: finishing a job-service request, chaining an
 * asynchronous continuation onto a runner, loading saved ad settings from shared preferences,
 * starting adapter setup from a JSON configuration string, or reporting playback metrics. The
 * two-argument constructor always makes kind 1. The three-argument one takes the kind between
 * target and payload, and run() casts both back according to kind. Any kind other than 0 to 3
 * falls to the default branch, which expects a U10 target and a PlaybackMetrics payload.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.metrics.PlaybackMetrics;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.util.Log;

import adclient.FlagRegistry;
import adprefs.ErrorLog;
import adprefs.SettingsStore;
import adruntime.AppInstance;
import adutil.AdLog;
import futures.ObservableFuture;
import taskflow.AsyncResult;
import taskflow.CallbackExecutor;
import taskflow.ContinuationRunner;
import taskflow.ExecutionFailure;
import taskflow.ExecutorHolder;

import com.google.android.gms.internal.ads.Dc;
import com.google.android.gms.internal.ads.FQ;
import com.google.android.gms.internal.ads.Kk;
import com.google.android.gms.internal.ads.Of;
import com.google.android.gms.internal.ads.U10;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.Wx;
import com.google.android.gms.internal.ads.Xx;
import com.google.android.gms.internal.ads.ZH;
import com.google.android.gms.internal.ads.Zx;
import com.google.android.gms.internal.ads.ay;
import com.google.android.gms.internal.ads.cy;
import com.google.android.gms.internal.ads.dy;
import com.google.android.gms.internal.ads.eJ;
import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.kJ;
import com.google.android.gms.internal.ads.lI;
import com.google.android.gms.internal.ads.pQ;
import com.google.android.gms.internal.ads.qQ;
import com.google.android.gms.internal.ads.tO;
import com.google.android.gms.internal.ads.yQ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InitTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    public InitTask(ContinuationRunner runner, AsyncResult result) {
        this.kind = 1;
        this.payload = runner;
        this.target = result;
    }

    /**
     * obj is stored as target and obj2 as payload. Case 0 expects a JobRunner and JobParameters,
     * case 2 a SettingsStore and Context, and case 3 an ay and a JSON string.
     */
    public InitTask(Object obj, int i7, Object obj2) {
        this.kind = i7;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                JobRunner jobRunner = (JobRunner) this.target;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobClient) jobRunner.client).finishJob((JobParameters) this.payload);
                return;
            case 1:
                ContinuationRunner runner = (ContinuationRunner) this.payload;
                AsyncResult continued;
                try {
                    // The continuation receives the earlier task's result. An exception from
                    // getResult or from the continuation itself is turned by the catches below
                    // into the runner's outcome.
                    continued = runner.continuation.then(((AsyncResult) this.target).getResult());
                } catch (ExecutionFailure e6) {
                    // An ExecutionFailure is unwrapped so the runner fails with the underlying
                    // Exception. A cause that is not an Exception, such as an Error or null,
                    // leaves the wrapper itself as the failure.
                    if (e6.getCause() instanceof Exception) {
                        runner.setException((Exception) e6.getCause());
                        return;
                    } else {
                        runner.setException(e6);
                        return;
                    }
                } catch (CancellationException unused) {
                    // Cancellation stays a cancellation rather than being reported as a failure.
                    runner.setCanceled();
                    return;
                } catch (Exception e7) {
                    runner.setException(e7);
                    return;
                }
                // A continuation must return a task; returning null fails the runner with a
                // NullPointerException.
                if (continued == null) {
                    runner.setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The runner follows the continued result on every outcome.
                CallbackExecutor callbackExecutor = ExecutorHolder.immediate;
                continued.addSuccessListener(callbackExecutor, runner);
                continued.addFailureListener(callbackExecutor, runner);
                continued.addCancelListener(callbackExecutor, runner);
                return;
            case 2:
                SettingsStore adSharedPreferenceManagerImpl = (SettingsStore) this.target;
                // Opens the named preferences file in private mode (0). The editor is made once
                // here and stored on the settings store alongside the preferences.
                SharedPreferences sharedPreferences = ((Context) this.payload).getSharedPreferences("admob", 0);
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                try {
                    // Every field is read and assigned under the store's lock, and onInitialized
                    // runs only after all of them are set, still inside the lock.
                    synchronized (adSharedPreferenceManagerImpl.lock) {
                        adSharedPreferenceManagerImpl.preferences = sharedPreferences;
                        adSharedPreferenceManagerImpl.editor = editorEdit;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        // Each read passes the field's current value as the default, so a key
                        // missing from the file keeps whatever value the field already had.
                        adSharedPreferenceManagerImpl.useHttps = adSharedPreferenceManagerImpl.preferences.getBoolean("use_https", adSharedPreferenceManagerImpl.useHttps);
                        adSharedPreferenceManagerImpl.contentUrlOptedOut = adSharedPreferenceManagerImpl.preferences.getBoolean("content_url_opted_out", adSharedPreferenceManagerImpl.contentUrlOptedOut);
                        adSharedPreferenceManagerImpl.contentUrlHashes = adSharedPreferenceManagerImpl.preferences.getString("content_url_hashes", adSharedPreferenceManagerImpl.contentUrlHashes);
                        adSharedPreferenceManagerImpl.gadIdless = adSharedPreferenceManagerImpl.preferences.getBoolean("gad_idless", adSharedPreferenceManagerImpl.gadIdless);
                        adSharedPreferenceManagerImpl.contentVerticalOptedOut = adSharedPreferenceManagerImpl.preferences.getBoolean("content_vertical_opted_out", adSharedPreferenceManagerImpl.contentVerticalOptedOut);
                        adSharedPreferenceManagerImpl.contentVerticalHashes = adSharedPreferenceManagerImpl.preferences.getString("content_vertical_hashes", adSharedPreferenceManagerImpl.contentVerticalHashes);
                        adSharedPreferenceManagerImpl.versionCode = adSharedPreferenceManagerImpl.preferences.getInt("version_code", adSharedPreferenceManagerImpl.versionCode);
                        // When both flags are set, saved app settings are dropped and replaced by
                        // an empty string with update time 0. Otherwise both parts are read, with
                        // the previous values as defaults.
                        if (((Boolean) Dc.g.c()).booleanValue() && FlagRegistry.instance.store.clearAppSettings) {
                            adSharedPreferenceManagerImpl.appSettings = new Kk("", 0L);
                        } else {
                            adSharedPreferenceManagerImpl.appSettings = new Kk(adSharedPreferenceManagerImpl.preferences.getString("app_settings_json", adSharedPreferenceManagerImpl.appSettings.e), adSharedPreferenceManagerImpl.preferences.getLong("app_settings_last_update_ms", adSharedPreferenceManagerImpl.appSettings.f));
                        }
                        adSharedPreferenceManagerImpl.appLastBackgroundTimeMs = adSharedPreferenceManagerImpl.preferences.getLong("app_last_background_time_ms", adSharedPreferenceManagerImpl.appLastBackgroundTimeMs);
                        adSharedPreferenceManagerImpl.requestInSessionCount = adSharedPreferenceManagerImpl.preferences.getInt("request_in_session_count", adSharedPreferenceManagerImpl.requestInSessionCount);
                        adSharedPreferenceManagerImpl.firstAdRequestTimeMs = adSharedPreferenceManagerImpl.preferences.getLong("first_ad_req_time_ms", adSharedPreferenceManagerImpl.firstAdRequestTimeMs);
                        adSharedPreferenceManagerImpl.neverPoolSlots = adSharedPreferenceManagerImpl.preferences.getStringSet("never_pool_slots", adSharedPreferenceManagerImpl.neverPoolSlots);
                        adSharedPreferenceManagerImpl.displayCutout = adSharedPreferenceManagerImpl.preferences.getString("display_cutout", adSharedPreferenceManagerImpl.displayCutout);
                        adSharedPreferenceManagerImpl.appMeasurementNpa = adSharedPreferenceManagerImpl.preferences.getInt("app_measurement_npa", adSharedPreferenceManagerImpl.appMeasurementNpa);
                        adSharedPreferenceManagerImpl.sdAppMeasureNpa = adSharedPreferenceManagerImpl.preferences.getInt("sd_app_measure_npa", adSharedPreferenceManagerImpl.sdAppMeasureNpa);
                        adSharedPreferenceManagerImpl.sdAppMeasureNpaTimestamp = adSharedPreferenceManagerImpl.preferences.getLong("sd_app_measure_npa_ts", adSharedPreferenceManagerImpl.sdAppMeasureNpaTimestamp);
                        adSharedPreferenceManagerImpl.inspectorInfo = adSharedPreferenceManagerImpl.preferences.getString("inspector_info", adSharedPreferenceManagerImpl.inspectorInfo);
                        adSharedPreferenceManagerImpl.linkedDevice = adSharedPreferenceManagerImpl.preferences.getBoolean("linked_device", adSharedPreferenceManagerImpl.linkedDevice);
                        adSharedPreferenceManagerImpl.linkedAdUnit = adSharedPreferenceManagerImpl.preferences.getString("linked_ad_unit", adSharedPreferenceManagerImpl.linkedAdUnit);
                        adSharedPreferenceManagerImpl.inspectorUiStorage = adSharedPreferenceManagerImpl.preferences.getString("inspector_ui_storage", adSharedPreferenceManagerImpl.inspectorUiStorage);
                        adSharedPreferenceManagerImpl.tcString = adSharedPreferenceManagerImpl.preferences.getString("IABTCF_TCString", adSharedPreferenceManagerImpl.tcString);
                        adSharedPreferenceManagerImpl.hasConsentForCookies = adSharedPreferenceManagerImpl.preferences.getInt("gad_has_consent_for_cookies", adSharedPreferenceManagerImpl.hasConsentForCookies);
                        try {
                            // Defaults to "{}", so a missing key gives an empty object. Text that
                            // fails to parse is logged and leaves the previous object in place.
                            adSharedPreferenceManagerImpl.nativeAdvancedSettings = new JSONObject(adSharedPreferenceManagerImpl.preferences.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e8) {
                            AdLog.warn("Could not convert native advanced settings to json object", e8);
                        }
                        adSharedPreferenceManagerImpl.onInitialized();
                    }
                    return;
                } catch (Throwable th) {
                    AppInstance.instance.services.reportThrowable("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", th);
                    ErrorLog.log("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", th);
                    return;
                }
            case 3:
                dy adapterInitializer = ((ay) this.target).D;
                String str = (String) this.payload;
                Context context = adapterInitializer.f;
                // An overall trace covers the whole pass. Each adapter gets its own trace below,
                // tagged with its name.
                eJ trace = com.google.android.gms.internal.ads.x0_2.f(context, 5);
                trace.f();
                try {
                    ArrayList arrayList = new ArrayList();
                    // Expects {"initializer_settings":{"config":{name:{...}}}}. A missing or
                    // wrongly typed level throws JSONException and goes to the malformed branch at
                    // the end.
                    JSONObject jSONObjectOptJSONObject = new JSONObject(str).getJSONObject("initializer_settings").getJSONObject("config");
                    Iterator<String> itKeys = jSONObjectOptJSONObject.keys();
                    // Each key of config names one adapter to set up, in the iteration order of
                    // the JSON object.
                    while (itKeys.hasNext()) {
                        String next = itKeys.next();
                        eJ adapterTrace = com.google.android.gms.internal.ads.x0_2.f(context, 5);
                        adapterTrace.f();
                        adapterTrace.c0(next);
                        Object obj = new Object();
                        el readySignal = new el();
                        // The future is built from readySignal and a number of seconds read from
                        // flag Ub.P1. It is added to the list that is combined after the loop.
                        ObservableFuture future = yQ.s(readySignal, (Long) FlagRegistry.instance.store.get(Ub.P1), TimeUnit.SECONDS, adapterInitializer.k);
                        adapterInitializer.l.b(next);
                        adapterInitializer.o.R(next);
                        AppInstance.instance.clock.getClass();
                        // One elapsed-realtime start time is shared by the listener and the
                        // callback, so both measure from the same moment.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        future.addListener(new Wx(elapsedRealtime, readySignal, adapterInitializer, adapterTrace, obj, next), adapterInitializer.i);
                        arrayList.add(future);
                        cy initCallback = new cy(elapsedRealtime, readySignal, adapterInitializer, adapterTrace, obj, next);
                        // An adapter entry that is not an object gives an empty list.
                        JSONObject jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject(next);
                        ArrayList arrayList2 = new ArrayList();
                        if (jSONObjectOptJSONObject2 != null) {
                            try {
                                // Example: {"data":[{"format":"banner","data":{"k":"v"}}]} yields
                                // one entry with format "banner" and a bundle holding k=v. A
                                // missing format becomes "", and values are read as strings. A
                                // JSONException here drops the rest of the list but keeps the
                                // entries already added.
                                JSONArray jSONArray = jSONObjectOptJSONObject2.getJSONArray("data");
                                for (int i8 = 0; i8 < jSONArray.length(); i8++) {
                                    JSONObject jSONObject = jSONArray.getJSONObject(i8);
                                    String strOptString = jSONObject.optString("format", "");
                                    JSONObject jSONObjectOptJSONObject3 = jSONObject.optJSONObject("data");
                                    Bundle bundle = new Bundle();
                                    if (jSONObjectOptJSONObject3 != null) {
                                        Iterator<String> itKeys2 = jSONObjectOptJSONObject3.keys();
                                        while (itKeys2.hasNext()) {
                                            String next2 = itKeys2.next();
                                            bundle.putString(next2, jSONObjectOptJSONObject3.optString(next2, ""));
                                        }
                                    }
                                    arrayList2.add(new Of(strOptString, bundle));
                                }
                            } catch (JSONException unused) {
                            }
                        }
                        adapterInitializer.d(next, 0, "", false);
                        try {
                            // A failed adapter creation does not stop the loop. Its message goes
                            // to this adapter's initCallback, and the adapter's future stays in
                            // the list.
                            lI adapter = adapterInitializer.h.b(next, new JSONObject());
                            adapterInitializer.j.execute(new Zx(adapterInitializer, next, initCallback, adapter, arrayList2));
                        } catch (ZH e8) {
                            try {
                                String str2 = "Failed to create Adapter.";
                                // The exception message is appended only when flag Ub.Vc is on.
                                if (((Boolean) FlagRegistry.instance.store.get(Ub.Vc)).booleanValue()) {
                                    str2 = "Failed to create Adapter. " + e8.getMessage();
                                }
                                initCallback.Y(str2);
                            } catch (RemoteException e9) {
                                AdLog.logException("", e9);
                            }
                        }
                    }
                    // Only after every adapter has been started are the gathered futures combined
                    // with completion, which holds the overall trace.
                    tO allFutures = tO.u(arrayList);
                    Xx completion = new Xx(adapterInitializer, trace);
                    FQ executor = adapterInitializer.i;
                    qQ combined = new qQ(allFutures, false, false);
                    combined.S = new pQ(combined, completion, executor);
                    combined.z();
                    return;
                } catch (JSONException e10) {
                    ErrorLog.log("Malformed CLD response", e10);
                    adapterInitializer.o.b("MalformedJson");
                    // The event list is changed while holding the lock of the object that owns it.
                    synchronized (adapterInitializer.l) {
                        if (((Boolean) FlagRegistry.instance.store.get(Ub.a2)).booleanValue()) {
                            HashMap event = adapterInitializer.l.e();
                            event.put("action", "aaia");
                            event.put("aair", "MalformedJson");
                            adapterInitializer.l.b.add(event);
                        }
                    }
                    adapterInitializer.e.d(e10);
                    AppInstance.instance.services.reportThrowable("AdapterInitializer.updateAdapterStatus", e10);
                    kJ reporter = adapterInitializer.p;
                    trace.j(e10);
                    trace.p(false);
                    reporter.b(trace.l());
                    return;
                }
            default:
                ((U10) this.target).G.reportPlaybackMetrics((PlaybackMetrics) this.payload);
                return;
        }
    }
}
