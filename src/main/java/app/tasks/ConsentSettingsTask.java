/*
 * Runnable that does one of two jobs, chosen by the constructor used. Kind 0 sends an AppInfo's
 * consent settings to the client's service and then calls onServiceUsed; it logs instead when the
 * service is absent or the remote call fails. Kind 1 reports, under the name cld_r, the
 * milliseconds elapsed since a stored start time.
 */
package app.tasks;

import android.os.RemoteException;
import android.os.SystemClock;

import app.services.TimingReporter;

import com.google.android.gms.internal.ads.Cx;

import java.util.Objects;

public final class ConsentSettingsTask implements Runnable {
    public final int kind;
    public final Object source;
    public final Object owner;

    public ConsentSettingsTask(MeasurementServiceClient client, AppInfo appInfo) {
        kind = 0;
        source = appInfo;
        Objects.requireNonNull(client);
        owner = client;
    }

    public ConsentSettingsTask(TimingReporter reporter, Cx cx, Long startTime) {
        kind = 1;
        source = cx;
        owner = startTime;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 0:
                {
                    MeasurementServiceClient client = (MeasurementServiceClient) this.owner;
                    MeasurementService service = client.service;
                    AppImpl app = (AppImpl) client.app;
                    if (service == null) {
                        Logger2 logger = app.logger;
                        AppImpl.checkReady(logger);
                        logger.error.log("Failed to send consent settings to service");
                    } else {
                        try {
                            service.sendConsentSettings((AppInfo) this.source);
                            // Reached only when sendConsentSettings did not throw.
                            client.onServiceUsed();
                        } catch (RemoteException e) {
                            Logger2 logger = app.logger;
                            AppImpl.checkReady(logger);
                            logger.error.log(e, "Failed to send consent settings to the service");
                        }
                    }
                    return;
                }
            default:
                {
                    // startTime must be a SystemClock.elapsedRealtime() reading, since the
                    // difference is taken against that clock; for example, a start of 10000 run at
                    // 12500 reports 2500.
                    long elapsed = SystemClock.elapsedRealtime() - (Long) this.owner;
                    TimingReporter.reportTiming((Cx) this.source, "cld_r", elapsed);
                    return;
                }
        }
    }
}
