/*
 * Runs one of four jobs chosen by kind. Kind 0 builds and wires a measurement runtime's upload
 * components on its worker thread, then prunes stale trigger URIs and records a first start time.
 * Kind 1 runs a background job on the calling thread. Kind 2 installs a delegating client on a
 * WebView and keeps any existing client as its delegate. Any other kind collects the app's label,
 * its icon and the form controller's stored values into JSON, and passes that JSON to a JavaScript
 * function through the controller's bridge.
 */
package app.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import B2.ContextProvider;
import Q2.AppInstance;
import U2.AdUtil;
import U2.BackgroundJob;
import b3.DelegatingWebViewClient;
import d2.WebViewCompatHelper;
import e2.ApiHelper;
import e2.FeatureSet;
import e2.WebViewFeatures;
import n3.Checks;
import r3.Clock;
import consent.FormController;
import consent.InfoStore;

import java.io.ByteArrayOutputStream;
import java.util.Objects;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class InitRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        String iconData = null;
        switch (this.kind) {
            case 0:
                MeasurementRuntime measurementRuntime = (MeasurementRuntime) this.target;
                // All component setup below assumes the runtime's worker thread, which the queue
                // checks first.
                measurementRuntime.getTaskQueue().checkOnWorkerThread();
                // Each component is initialized before it is stored on the runtime, so none of
                // these fields is set to a component that skipped initialize.
                measurementRuntime.scheduler = new SchedulerComponent(measurementRuntime);
                DataStore dataStore = new DataStore(measurementRuntime);
                dataStore.initialize();
                measurementRuntime.dataStore = dataStore;
                Config config = measurementRuntime.getConfig();
                ConfigSource configSource = measurementRuntime.configSource;
                // The runtime's config source must exist before it is copied into the config.
                Checks.checkNotNull(configSource);
                config.configSource = configSource;
                RuntimePrefs runtimePrefs = new RuntimePrefs(measurementRuntime);
                runtimePrefs.initialize();
                measurementRuntime.prefs = runtimePrefs;
                BatchComponent batchComponent = new BatchComponent(measurementRuntime);
                batchComponent.initialize();
                measurementRuntime.batchComponent = batchComponent;
                SessionComponent sessionComponent = new SessionComponent(measurementRuntime);
                sessionComponent.initialize();
                measurementRuntime.sessionComponent = sessionComponent;
                ReportComponent reportComponent = new ReportComponent(measurementRuntime);
                reportComponent.initialize();
                measurementRuntime.reportComponent = reportComponent;
                // The network component is stored without an initialize call.
                measurementRuntime.networkComponent = new NetworkComponent(measurementRuntime);
                // A count mismatch is only logged; initialization goes on and the
                // fully-initialized flag below is set anyway.
                if (measurementRuntime.initializedComponents != measurementRuntime.expectedComponents) {
                    Logger logger = measurementRuntime.getLogger();
                    Integer num = measurementRuntime.initializedComponents;
                    Integer num2 = measurementRuntime.expectedComponents;
                    logger.error.logWithArgs(num, num2, "Not all upload components initialized");
                }
                measurementRuntime.fullyInitialized.set(true);
                measurementRuntime.getLogger().verbose.log("UploadController is now fully initialized");
                measurementRuntime.getTaskQueue().checkOnWorkerThread();
                DataStore dataStore2 = measurementRuntime.dataStore;
                MeasurementRuntime.checkComponent(dataStore2);
                // The store is prepared before it is checked for a database and pruned.
                dataStore2.prepare();
                DataStore dataStore3 = measurementRuntime.dataStore;
                MeasurementRuntime.checkComponent(dataStore3);
                dataStore3.checkOnWorkerThread();
                dataStore3.checkInitialized();
                // Pruning needs an open database and a nonzero max-age flag; a max age of 0 turns
                // pruning off.
                if (dataStore3.hasDatabase()) {
                    FlagCache flagCache = Flags.triggerUriMaxAge;
                    long longValue = ((Long) flagCache.getValue(null)).longValue();
                    if (longValue != 0) {
                        SQLiteDatabase database = dataStore3.getDatabase();
                        AppImpl appImpl = (AppImpl) dataStore3.target;
                        // getClass only dereferences the clock; the current time comes straight
                        // from System.currentTimeMillis.
                        appImpl.clock.getClass();
                        // A row is deleted when its timestamp differs from now by more than the
                        // max age in either direction. With a max age of 86400000 and now at
                        // 1000000000, a row at 913600000 differs by exactly 86400000 and is kept,
                        // while a row at 913599999 is deleted. A row too far in the future is
                        // deleted as well.
                        int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(((Long) flagCache.getValue(null)).longValue())});
                        if (delete > 0) {
                            Logger logger = appImpl.logger;
                            AppImpl.checkComponent(logger);
                            logger.verbose.logWithArg(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The start time is written only while the pref still reads 0, so the first run
                // sets it and later runs keep it.
                if (measurementRuntime.prefs.startTime.getValue() == 0) {
                    CachedLongPref startTime = measurementRuntime.prefs.startTime;
                    ((Clock) measurementRuntime.getClock()).getClass();
                    startTime.putValue(System.currentTimeMillis());
                }
                // The runtime is told it is initialized only after components, pruning and start
                // time are all done.
                measurementRuntime.onInitialized();
                return;
            case 1:
                Thread.currentThread();
                BackgroundJob backgroundJob = (BackgroundJob) this.target;
                // getClass makes a null target fail here, before perform is called.
                backgroundJob.getClass();
                backgroundJob.perform();
                return;
            case 2:
                DelegatingWebViewClient delegatingClient = (DelegatingWebViewClient) this.target;
                WebViewClient webViewClient;
                try {
                    AdUtil adUtil = AppInstance.instance.adUtil;
                    WebView webView = delegatingClient.webView;
                    // From API 26 the client is read from the WebView itself; older versions go
                    // through the support library's feature checks.
                    if (Build.VERSION.SDK_INT >= 26) {
                        webViewClient = webView.getWebViewClient();
                    } else {
                        // This exception, like the one rethrown below, is caught by the outer
                        // handler, which returns without changing the WebView.
                        if (!WebFeatureCheck.isFeatureSupported("GET_WEB_VIEW_CLIENT")) {
                            throw new IllegalStateException("getWebViewClient not supported");
                        }
                        // Older platforms read the client through the WebView support library.
                        try {
                            int initState = WebViewCompatHelper.initState;
                            FeatureSet.Feature feature = WebViewFeatures.getWebViewClientFeature;
                            // The framework path is preferred; otherwise the WebView provider must
                            // support the feature, or an unsupported-feature error is thrown.
                            if (feature.isSupportedByFramework()) {
                                webViewClient = ApiHelper.getWebViewClient(webView);
                            } else {
                                if (!feature.isSupportedByWebView()) {
                                    throw WebViewFeatures.unsupported();
                                }
                                webViewClient = ((WebViewProviderBoundaryInterface) WebViewCompatHelper.getProvider(webView).boundary).getWebViewClient();
                            }
                        } catch (RuntimeException e) {
                            AppInstance.instance.errorReporter.reportException("AdUtil.getWebViewClient", e);
                            throw new IllegalStateException("getWebViewClient not supported");
                        }
                    }
                } catch (IllegalStateException e) {
                    return;
                }
                // If the delegating client is already installed, nothing changes. Otherwise a
                // non-null existing client becomes its delegate, and a null one leaves the
                // delegate as it was, before installation and onAttached.
                if (webViewClient != delegatingClient) {
                    if (webViewClient != null) {
                        delegatingClient.delegate = webViewClient;
                    }
                    WebView targetView = delegatingClient.webView;
                    targetView.setWebViewClient(delegatingClient);
                    delegatingClient.onAttached();
                }
                return;
            default:
                JSONObject json = new JSONObject();
                FormController formController = (FormController) this.target;
                Context context = formController.context;
                try {
                    json.put("app_name", context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
                    Drawable applicationIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
                    if (applicationIcon != null) {
                        // The icon is drawn at its intrinsic size into an ARGB bitmap, and its
                        // bounds are set to fill that canvas.
                        Bitmap bitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        applicationIcon.draw(canvas);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        // Flag 2 is Base64.NO_WRAP, so the data URI has no line breaks.
                        iconData = "data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
                    }
                    // With no icon, iconData stays null, and JSONObject.put with a null value
                    // removes the key, so app_icon is then absent.
                    json.put("app_icon", iconData);
                    JSONObject storedInfos = new JSONObject();
                    InfoStore infoStore = formController.infoStore;
                    // Each stored key is copied with its value, and getAll is called again for
                    // every key.
                    for (String key : (Set<String>) infoStore.getAll().keySet()) {
                        storedInfos.put(key, infoStore.getAll().get(key));
                    }
                    json.put("stored_infos_map", storedInfos);
                } catch (JSONException ignored) {
                }
                // The bridge call runs even after a JSON failure and sends the JSON as a string.
                formController.webViewHolder.bridge.callJs("UMP_configureFormWithAppAssets", json.toString());
                return;
        }
    }

    public InitRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 0, so run performs the runtime setup; the runtime is null-checked, and the
     * context provider is not stored.
     */
    public InitRunnable(MeasurementRuntime measurementRuntime, ContextProvider contextProvider) {
        this.kind = 0;
        Objects.requireNonNull(measurementRuntime);
        this.target = measurementRuntime;
    }
}
