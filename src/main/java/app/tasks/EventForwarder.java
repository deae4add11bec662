/*
 * Adapts an EventListener callback to a remote listener by forwarding time, bundle, origin and
 * name unchanged to j2. A RemoteException is logged as a warning through the service's app logger;
 * when that app is null, the exception is dropped silently.
 */
package app.tasks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;

public final class EventForwarder implements EventListener {

    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.h0_2 listener;

    public EventForwarder(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.h0_2 eventListener) {
        Objects.requireNonNull(appMeasurementDynamiteService);
        service = appMeasurementDynamiteService;
        listener = eventListener;
    }

    @Override
    public final void onEvent(long time, Bundle bundle, String origin, String name) {
        try {
            listener.j2(time, bundle, origin, name);
        } catch (RemoteException e) {
            AppImpl app = service.D;
            // The app reference can be null, in which case nothing is logged and the failed event
            // is lost.
            if (app != null) {
                Logger2 logger = app.logger;
                AppImpl.checkInitialized(logger);
                logger.warning.logWith(e, "Event listener threw exception");
            }
        }
    }
    
}
