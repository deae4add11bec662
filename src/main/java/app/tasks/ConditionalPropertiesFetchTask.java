/*
 * Fetches conditional user properties from the measurement service and hands them to a thread that
 * waits on the shared AtomicReference. run() holds that reference's monitor while it stores the
 * result and calls notify, so a caller waiting on the same object wakes after a value is set. When
 * no service is connected, or the call throws RemoteException, an empty list is stored instead.
 * Either way the waiter gets a list.
 */
package app.tasks;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesFetchTask implements Runnable {
    /**
     * Also serves as the lock and the object to wait on; callers must wait on this same instance
     * to receive the notify.
     */
    public final AtomicReference result;
    public final String origin;
    public final String propertyName;
    public final ClientSession session;
    public final EventProcessor processor;

    public ConditionalPropertiesFetchTask(EventProcessor eventProcessor, AtomicReference atomicReference, String str, String str2, ClientSession clientSession) {
        this.result = atomicReference;
        this.origin = str;
        this.propertyName = str2;
        this.session = clientSession;
        this.processor = eventProcessor;
    }

    @Override
    public final void run() {
        AtomicReference reference = this.result;
        synchronized (reference) {
            try {
                // the service calls can throw RemoteException without declaring it
                if (false) {
                    throw (RemoteException) null;
                }
                EventProcessor eventProcessor = this.processor;
                MeasurementServiceInterface service = eventProcessor.service;
                if (service != null) {
                    if (TextUtils.isEmpty(null)) {
                        reference.set(service.queryConditionalUserProperties(this.origin, this.propertyName, this.session));
                    } else {
                        reference.set(service.getConditionalUserProperties(null, this.origin, this.propertyName));
                    }
                    // Reached only after the result of a successful call has been stored.
                    eventProcessor.markServiceActive();
                } else {
                    Logger logger = ((AppImpl) eventProcessor.app).logger;
                    AppImpl.ensureInitialized(logger);
                    logger.error.logFormatted("(legacy) Failed to get conditional properties; not connected to service", null, this.origin, this.propertyName);
                    reference.set(Collections.emptyList());
                }
            } catch (RemoteException e) {
                Logger logger = ((AppImpl) this.processor.app).logger;
                AppImpl.ensureInitialized(logger);
                logger.error.logFormatted("(legacy) Failed to get conditional properties; remote exception", null, this.origin, e);
                this.result.set(Collections.emptyList());
            } finally {
                // Runs on every outcome. An unchecked exception leaves the reference unchanged but
                // still wakes the waiter.
                this.result.notify();
            }
        }
    }
}
