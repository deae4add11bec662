/*
 * Runnable with two kinds. Kind 0 is built from a client handle and a session and runs on the
 * scheduler thread. It calls uploadNext in a bounded loop, optionally flushes, and triggers a
 * client-side upload for the app when the consent status maps to code 2 and the app's stored
 * config passes its checks. Kind 1 stores a setting in an AtomicReference while holding its
 * monitor, then notifies any thread waiting on that reference.
 */
package app.tasks;

import common.EventUtils;
import status.StatusCodes;
import timing.Clock;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object owner;

    public SessionTask(AppComponent owner, AtomicReference payload) {
        this.kind = 1;
        this.payload = payload;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    public SessionTask(ClientHandle owner, ClientSession payload) {
        this.kind = 0;
        this.payload = payload;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ClientHandle handle = (ClientHandle) owner;
                MeasurementRuntime measurementRuntime = handle.runtime;
                measurementRuntime.checkInitialized();
                measurementRuntime.scheduler().checkOnThread();
                measurementRuntime.checkSetUp();
                ClientSession session = (ClientSession) payload;
                EventUtils.checkNotNull(session);
                String str = session.appId;
                EventUtils.checkNotEmpty(str);
                // With time-based upload enabled, uploadNext gets no app id and a cutoff equal to
                // now minus the window. For example, now at 1,000,000 ms with a 60,000 ms window
                // gives a cutoff of 940,000.
                if (measurementRuntime.config().getBoolean(null, Flags.timeBasedUpload)) {
                    ((Clock) measurementRuntime.clock()).getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    int s = measurementRuntime.config().getInt(null, Flags.uploadBatchCount);
                    measurementRuntime.config();
                    long longValue = currentTimeMillis - ((Long) Flags.uploadWindowMillis.get(null)).longValue();
                    // The loop stops as soon as uploadNext returns false, so uploadBatchCount is
                    // only an upper bound, and a count of 0 or less makes no call at all.
                    for (int i = 0; i < s && measurementRuntime.uploadNext(null, longValue); i++) {
                    }
                } else {
                    // Otherwise uploads are limited to this session's app with a cutoff of 0,
                    // repeated up to uploadLoopLimit times.
                    measurementRuntime.config();
                    long intValue = ((Integer) Flags.uploadLoopLimit.get(null)).intValue();
                    for (int i3 = 0; i3 < intValue && measurementRuntime.uploadNext(str, 0L); i3++) {
                    }
                }
                if (measurementRuntime.config().getBoolean(null, Flags.flushOnBackground)) {
                    measurementRuntime.scheduler().checkOnThread();
                    measurementRuntime.flush();
                }
                // Only code 2 derived from the session's consent status, for an app that is not
                // exempt, leads to the config check below.
                int code = StatusCodes.codeOf(session.consentStatus);
                UploadController uploadController = measurementRuntime.uploadController;
                uploadController.checkOnThread();
                if (code == 2 && !UploadController.isExempt(str)) {
                    ConfigStore configStore = uploadController.owner.configStore;
                    MeasurementRuntime.checkComponent(configStore);
                    com.google.android.gms.internal.measurement.A1_2 w = configStore.getConfig(str);
                    // w is null when no config is stored for the app, and then no upload is
                    // triggered.
                    if (w != null && w.G() && !w.H().t().isEmpty()) {
                        measurementRuntime.logger().info.log(str, "[sgtm] Going background, trigger client side upload. appId");
                        ((Clock) measurementRuntime.clock()).getClass();
                        measurementRuntime.triggerUpload(str, System.currentTimeMillis());
                    }
                }
                return;
            default:
                AtomicReference atomicReference = (AtomicReference) payload;
                // The value is set under the reference's monitor and notify runs in finally, so a
                // waiting thread wakes even if the lookup throws.
                synchronized (atomicReference) {
                    try {
                        AppImpl app = (AppImpl) ((AppComponent) owner).app;
                        ((AtomicReference) payload).set(app.config.getSetting(app.identity().appId(), Flags.settingFlag));
                    } finally {
                        ((AtomicReference) payload).notify();
                    }
                }
                return;
        }
    }
}
