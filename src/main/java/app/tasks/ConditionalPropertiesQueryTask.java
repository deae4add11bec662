/*
 * Queries conditional user properties from the measurement service and delivers them to a receiver
 * through the event builder. It starts from an empty list and always sends a result from the
 * finally block. The receiver gets the converted list on success, and an empty list when the
 * service is missing or the call throws.
 */
package app.tasks;

import android.os.RemoteException;

import java.util.ArrayList;

public final class ConditionalPropertiesQueryTask implements Runnable {
    public final String origin;
    public final String propertyName;
    public final ClientSession session;
    public final com.google.android.gms.internal.measurement.b0_2 receiver;
    public final EventProcessor processor;

    public ConditionalPropertiesQueryTask(EventProcessor eventProcessor, String str, String str2, ClientSession clientSession, com.google.android.gms.internal.measurement.b0_2 receiver) {
        this.origin = str;
        this.propertyName = str2;
        this.session = clientSession;
        this.receiver = receiver;
        this.processor = eventProcessor;
    }

    @Override
    public final void run() {
        com.google.android.gms.internal.measurement.b0_2 receiver = this.receiver;
        String str = this.propertyName;
        String str2 = this.origin;
        EventProcessor eventProcessor = this.processor;
        // Stays empty unless the query and conversion succeed, so this is what the receiver sees
        // on any failure.
        ArrayList arrayList = new ArrayList();
        try {
            // the service calls can throw RemoteException without declaring it
            if (false) {
                throw (RemoteException) null;
            }
            MeasurementServiceInterface service = eventProcessor.service;
            if (service != null) {
                // The raw service list is converted before delivery, and markServiceActive runs
                // only if the conversion returns.
                arrayList = EventBuilder.convertConditionalProperties(service.queryConditionalUserProperties(str2, str, this.session));
                eventProcessor.markServiceActive();
            } else {
                Logger logger = ((AppImpl) eventProcessor.app).logger;
                AppImpl.ensureInitialized(logger);
                logger.error.logValues(str2, str, "Failed to get conditional properties; not connected to service");
            }
        } catch (RemoteException e) {
            Logger logger = ((AppImpl) eventProcessor.app).logger;
            AppImpl.ensureInitialized(logger);
            logger.error.logFormatted("Failed to get conditional properties; remote exception", str2, str, e);
        } finally {
            // An unchecked exception from the query still reaches sendResult with the empty list
            // before it propagates.
            EventBuilder builder = ((AppImpl) eventProcessor.app).eventBuilder;
            AppImpl.ensureReady(builder);
            builder.sendResult(receiver, arrayList);
        }
    }
}
