/*
 * Runs one of several unrelated actions, chosen by an integer type fixed at construction. The
 * action uses two untyped slots, target and payload. Type 1 queues a runnable on a measurement
 * runtime. Type 0 sends an app launch through the runtime's measurement service. Type 2 hands a
 * task result to a callback's listener under that callback's lock. The other cases act on other
 * components. Each branch casts the slots to the classes it expects, so a type paired with the
 * wrong objects fails only when run executes.
 */
package app.tasks;

import android.content.Context;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.I00;
import com.google.android.gms.internal.ads.Ku;
import com.google.android.gms.internal.ads.U10;
import com.google.android.gms.internal.ads.W9;
import com.google.android.gms.internal.ads.Xv;
import com.google.android.gms.internal.ads.io_2;

import G3.ResultListener;
import G3.SuccessCallback;
import G3.TaskResult;

import java.util.ArrayList;
import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 4, including a negative one, goes to the
     * default branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                MeasurementRuntime measurementRuntime = (MeasurementRuntime) this.target;
                // The runtime must be initialized, and the caller must be on the runtime's worker
                // thread, before the pending list is touched.
                measurementRuntime.checkInitialized();
                measurementRuntime.getTaskQueue().checkOnWorkerThread();
                // The list is created on first use, so a runtime that never queued anything keeps
                // it null.
                if (measurementRuntime.pendingTasks == null) {
                    measurementRuntime.pendingTasks = new ArrayList();
                }
                measurementRuntime.pendingTasks.add((Runnable) this.payload);
                measurementRuntime.processPendingTasks();
                return;
            case 0:
                EventProcessor eventProcessor = (EventProcessor) this.payload;
                MeasurementService service = eventProcessor.service;
                AppImpl appImpl = (AppImpl) eventProcessor.target;
                // Without a connected service, the launch is dropped after an error log; nothing
                // is kept here to send later.
                if (service == null) {
                    Logger logger = appImpl.logger;
                    AppImpl.checkComponent(logger);
                    logger.error.log("Discarding data. Failed to send app launch");
                    return;
                }
                try {
                    ClientSession clientSession = (ClientSession) this.target;
                    // sendData runs once per launch. It runs before sendAppLaunch when the flag is
                    // on, and after the session manager's onAppLaunch when the flag is off.
                    if (appImpl.config.isEnabled(null, Flags.appLaunchFlag)) {
                        eventProcessor.sendData(service, null, clientSession);
                    }
                    service.sendAppLaunch(clientSession);
                    appImpl.getSessionManager().onAppLaunch();
                    if (!appImpl.config.isEnabled(null, Flags.appLaunchFlag)) {
                        eventProcessor.sendData(service, null, clientSession);
                    }
                    eventProcessor.afterServiceCall();
                    return;
                } catch (RemoteException e) {
                    Logger logger = appImpl.logger;
                    AppImpl.checkComponent(logger);
                    logger.error.logWithArg(e, "Failed to send app launch to the service");
                    return;
                }
            case 2:
                // The listener is read and called while holding the callback's lock, so delivery
                // is serialized with other code that holds that lock; a null listener drops the
                // result.
                synchronized (((SuccessCallback) this.payload).lock) {
                    ResultListener listener = ((SuccessCallback) this.payload).listener;
                    if (listener != null) {
                        listener.onResult(((TaskResult) this.target).getResult());
                    }
                }
                return;
            case 3:
                io_2.a = (AudioManager) ((Context) this.target).getSystemService("audio");
                ((Xv) this.payload).c();
                return;
            case 4:
                Ku ku = (Ku) this.target;
                // The assignment inside the argument list runs first, so the target's field is
                // replaced by the payload's result and the new object gets that updated value.
                final W9 w9 = new W9(ku, 2, ku.d = ((I00) this.payload).apply(ku.d));
                ku.b.d(w9);
                return;
            default:
                ((U10) this.target).G.reportNetworkEvent((NetworkEvent) this.payload);
                return;
        }
    }

    /**
     * The host is only null-checked and is not stored; the type is fixed at 1, so run queues the
     * runnable on the runtime.
     */
    public DispatchRunnable(RuntimeHost runtimeHost, MeasurementRuntime measurementRuntime, Runnable runnable) {
        this.type = 1;
        this.target = measurementRuntime;
        this.payload = runnable;
        Objects.requireNonNull(runtimeHost);
    }

    /**
     * Takes the payload before the type and the target, while the four-argument form takes the
     * target first; swapping the objects makes the casts in run fail.
     */
    public DispatchRunnable(Object payload, int type, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    public DispatchRunnable(Object target, Object payload, int type, boolean marker) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }
}
