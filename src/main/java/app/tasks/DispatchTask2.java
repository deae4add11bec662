/*
 * Runs one of several deferred jobs, choosing it by the integer kind set at construction and
 * casting the stored payload to the type that branch expects. Kind 0 processes the task queue,
 * then, if a deep link is pending, logs either a placeholder campaign event or one built from the
 * cached referrer, and afterwards clears the referrer and zeroes its clock. Other kinds run a job
 * under its lock, recheck a stored setting against a verifier, hand the payload to an execute
 * call, or forward calls into the payload. Any kind outside 0 to 5 takes the default branch, so
 * kind and payload type must agree or the cast fails.
 */
package app.tasks;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.ads.LG;
import com.google.android.gms.internal.ads.Q10;
import com.google.android.gms.internal.ads.bD;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.jD;
import com.google.android.gms.internal.ads.qI;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.ads.Ci;

import android.content.Context;

import java.util.Objects;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch in run; the payload must be of the class that branch casts to, or run
     * throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public DispatchTask2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always selects kind 0; requireNonNull makes a null component fail here at construction
     * rather than later inside run.
     */
    public DispatchTask2(AppComponent appComponent) {
        this.kind = 0;
        this.payload = Objects.requireNonNull(appComponent);
    }

    public DispatchTask2(Object payload, String text, long firstValue, long secondValue, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppComponent appComponent = (AppComponent) this.payload;
                DeepLinkLogger deepLinkLogger = appComponent.deepLinkLogger;
                AppImpl appImpl = deepLinkLogger.appMeasurement;
                TaskQueue taskQueue = appImpl.taskQueue;
                AppImpl.ensureInit(taskQueue);
                taskQueue.process();
                // Returning here skips the clock reset at the end, so stored referrer state is
                // left untouched when no deep link is pending.
                if (!deepLinkLogger.hasPendingDeepLink()) {
                    return;
                }
                boolean isUploadDue = deepLinkLogger.isUploadDue();
                AppComponent appComponent2 = appImpl.appComponent;
                ReferrerStore referrerStore = appImpl.referrerStore;
                // When an upload is due the cached referrer is cleared without being read, and a
                // _cmpx event with source and medium set to (not set) and _cc 1 is logged under
                // origin auto.
                if (isUploadDue) {
                    AppImpl.ensureReferrer(referrerStore);
                    referrerStore.cachedPreference.setValue(null);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "(not set)");
                    bundle.putString("medium", "(not set)");
                    bundle.putString("_cis", "intent");
                    bundle.putLong("_cc", 1L);
                    AppImpl.ensureComponent(appComponent2);
                    appComponent2.logEvent("auto", "_cmpx", bundle);
                } else {
                    AppImpl.ensureReferrer(referrerStore);
                    CachedPreference cachedPreference = referrerStore.cachedPreference;
                    String referrer = cachedPreference.getValue();
                    // A null or empty referrer only logs a warning; the preference is still
                    // cleared after this block.
                    if (TextUtils.isEmpty(referrer)) {
                        Logger2 logger2 = appImpl.logger;
                        AppImpl.ensureInit(logger2);
                        logger2.cacheWarnings.log("Cache still valid but referrer not found");
                    } else {
                        // _cc is the clock time rounded down to whole hours and then moved one
                        // hour earlier; for example, now 9,000,000 gives hours 2 - 1 = 1 and _cc
                        // 3,600,000.
                        long millisPerHour = 3600000;
                        // stored value in whole hours, minus one
                        long hours = (referrerStore.clock.now() / millisPerHour) - 1;
                        Uri uri = Uri.parse(referrer);
                        Bundle bundle2 = new Bundle();
                        Pair<String, Bundle> pair = new Pair<>(uri.getPath(), bundle2);
                        // Every query parameter is copied as a string; for a repeated key
                        // getQueryParameter returns only its first value.
                        for (String key : uri.getQueryParameterNames()) {
                            bundle2.putString(key, uri.getQueryParameter(key));
                        }
                        ((Bundle) pair.second).putLong("_cc", hours * millisPerHour);
                        Object first = pair.first;
                        // The URI path becomes the event origin, falling back to app when the path
                        // is null.
                        String origin = first == null ? "app" : (String) first;
                        AppImpl.ensureComponent(appComponent2);
                        appComponent2.logEvent(origin, "_cmp", (Bundle) pair.second);
                    }
                    cachedPreference.setValue(null);
                }
                AppImpl.ensureReferrer(referrerStore);
                // Both branches reach this reset, so the referrer time is zeroed after each
                // attempt, including when no referrer was found.
                referrerStore.clock.setTime(0L);
                return;
            case 1:
                tasks.LockedTask lockedTask = (tasks.LockedTask) this.payload;
                // runLocked runs while this thread holds the task's own lock object, so it cannot
                // overlap other code synchronized on that same object.
                synchronized (lockedTask.lock) {
                    lockedTask.runLocked();
                }
                return;
            case 2:
                // the value is read but not used
                String ignoredConstant = LG.a;
                Q10 notifier = ((com.google.android.gms.internal.ads.T_2) this.payload).b.D.U;
                // Passes the result of E, the code 1016 and a new Ci(12) to B; the default branch
                // follows the same chain with 1008 and a qI instead.
                notifier.B(notifier.E(), 1016, new Ci(12));
                return;
            case 3:
                vo contextHolder = (vo) this.payload;
                // getClass makes a null payload fail here with NullPointerException before any
                // settings are read.
                contextHolder.getClass();
                core.AppInstance appInstance = core.AppInstance.instance;
                settings.SettingsStore settingsStore = appInstance.settingsHolder.get();
                // load is called before each guarded read, and each field is read only while
                // holding the store's lock.
                settingsStore.load();
                boolean enabled;
                synchronized (settingsStore.lock) {
                    enabled = settingsStore.enabled;
                }
                if (enabled) {
                    settings.SettingsStore settingsStore2 = appInstance.settingsHolder.get();
                    settingsStore2.load();
                    String id;
                    synchronized (settingsStore2.lock) {
                        id = settingsStore2.id;
                    }
                    Context context = contextHolder.D;
                    info.AppInfo appInfo = contextHolder.E;
                    // A failed check turns the setting off and sets the stored id to an empty
                    // string; a passing check, or a setting that was already off, leaves both
                    // unchanged.
                    if (!appInstance.checker.verify(context, id, appInfo.identifier)) {
                        appInstance.settingsHolder.get().setEnabled(false);
                        appInstance.settingsHolder.get().setId("");
                    }
                }
                return;
            case 4:
                bD executorSource = (bD) this.payload;
                // A new kind-4 ExecutorTask wrapping the same payload is passed to execute on the
                // payload's f field.
                executorSource.f.execute(new tasks.ExecutorTask(4, executorSource));
                return;
            case 5:
                ((jD) this.payload).w();
                return;
            default:
                // the value is read but not used
                String unusedConstant = LG.a;
                // Kinds 6 and above, and negative kinds, land here and need an h20 payload.
                Q10 preNotifier = ((h20) this.payload).b.D.U;
                preNotifier.B(preNotifier.E(), 1008, new qI(8));
                return;
        }
    }
}
