/*
 * Runnable whose kind, fixed at construction, selects one of seven actions on the target object,
 * which each branch casts to the type it expects. Kind 0 sends a reset-data call for a fresh
 * session to the measurement service, and it logs an error when the service is absent or the
 * remote call fails. Kind 1 passes a held value to the app-wide handler. The remaining kinds call
 * a method on the given target, and kind 4 is also gated by a configuration flag. Any kind other
 * than 0 to 5 takes the default branch, so the target must match the chosen kind or the cast
 * throws.
 */
package app.tasks;

import android.os.RemoteException;

import adsettings.AdConfig;
import appstate.AppInstance;
import holders.ValueHolder;

import com.google.android.gms.internal.ads.Jb;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.oz;
import com.google.android.gms.internal.ads.rH;
import com.google.android.gms.internal.ads.tD;
import com.google.android.gms.internal.ads.tK;
import com.google.android.gms.internal.ads.tp;
import com.google.android.gms.internal.ads.yq;

public final class DispatchTask4 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventProcessor eventProcessor = (EventProcessor) target;
                MeasurementServiceInterface measurementService = eventProcessor.service;
                AppImpl app = (AppImpl) eventProcessor.app;
                // A null service means there is no connection to call into, so the request is
                // dropped after the log entry.
                if (measurementService == null) {
                    Logger logger = app.logger;
                    AppImpl.checkComponent(logger);
                    logger.error.log("Failed to send Dma consent settings to service");
                } else {
                    try {
                        measurementService.onResetData(eventProcessor.createSession(false));
                        // Reached only when onResetData returned without throwing a
                        // RemoteException.
                        eventProcessor.onServiceCalled();
                    } catch (RemoteException e) {
                        Logger logger2 = app.logger;
                        AppImpl.checkComponent(logger2);
                        logger2.error.log(e, "Failed to send Dma consent settings to the service");
                    }
                }
                return;
            case 1:
                AppInstance.instance.handler.handle(((ValueHolder) target).value);
                return;
            case 2:
                ((tp) target).b();
                return;
            case 3:
                ((oz) target).a();
                return;
            case 4:
                Jb jb = Ub.l5;
                // The configuration flag and the static field must both be true; otherwise the
                // task does nothing.
                if (((Boolean) AdConfig.instance.flags.get(jb)).booleanValue() && yq.F.D) {
                    ((tK) target).b();
                    return;
                }
                return;
            case 5:
                ((tD) target).H.d.b.w();
                return;
            default:
                ((rH) target).H.d.w();
                return;
        }
    }
}
