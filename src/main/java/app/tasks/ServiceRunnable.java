/*
 * Starts a user property query for a receiver. It takes the event processor from the dynamite
 * service and creates a client session. It then queues a PropertyQueryTask through runOnService
 * with the stored origin, name and includeAll flag.
 */
package app.tasks;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;

public final class ServiceRunnable implements Runnable {
    public final com.google.android.gms.internal.measurement.b0_2 receiver;
    public final String origin, name;
    public final boolean includeAll;
    public final AppMeasurementDynamiteService service;

    public ServiceRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.b0_2 receiver, String str, String str2, boolean z) {
        this.receiver = receiver;
        this.origin = str;
        this.name = str2;
        this.includeAll = z;
        Objects.requireNonNull(appMeasurementDynamiteService);
        // A null service fails at construction rather than in run().
        this.service = appMeasurementDynamiteService;
    }

    @Override
    public final void run() {
        EventProcessor processor = this.service.D.eventProcessor();
        // checkOnWorkerThread and checkInitialized come first, so createSession and runOnService
        // are reached only after both return.
        processor.checkOnWorkerThread();
        processor.checkInitialized();
        ClientSession session = processor.createSession(false);
        boolean z = this.includeAll;
        com.google.android.gms.internal.measurement.b0_2 receiver = this.receiver;
        String str = this.origin;
        String str2 = this.name;
        processor.runOnService(new PropertyQueryTask(processor, str, str2, session, z, receiver));
    }
}
