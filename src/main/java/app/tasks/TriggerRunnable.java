/*
 * A kind-dispatched Runnable with four operands. Kind 0 asks the connected measurement service for
 * trigger URIs for a session while holding the monitor of the AtomicReference that receives them,
 * and passes a callback that holds the processor and that reference. Any other kind writes two
 * ArrayDeques through a DequeWriter, labelled "to" and then "of".
 */
package app.tasks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zx;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

import serial.DequeWriter;

public final class TriggerRunnable implements Runnable {
    
    public final int kind;
    public final Object owner;
    public final Object reference;
    public final Object request;
    /**
     * Typed as Cloneable because it holds a Bundle for kind 0 or an ArrayDeque otherwise, and both
     * implement Cloneable.
     */
    public final Cloneable arguments;



    /**
     * The last parameter is the kind; the first four fill owner, reference, request and arguments
     * in that order.
     */
    public TriggerRunnable(Object referenceRef, Object referenceRef1, Object referenceRef2, Cloneable referenceRef3, int referenceRef4) {
        kind = referenceRef4;

        owner = referenceRef;
        reference = referenceRef1;
        request = referenceRef2;
        arguments = referenceRef3;
    }



    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                EventProcessor processor = (EventProcessor) owner;
                AtomicReference atomicRef = (AtomicReference) reference;

                ClientSession session = (ClientSession) request;
                Bundle bundle = (Bundle) arguments;

                // All work runs under the reference's monitor. notifyAll is called only after a
                // RemoteException; when no service is connected, an error is logged and the
                // reference is not notified here.
                synchronized (atomicRef){

                    try {
                        MeasurementServiceInterface service = processor.service;
                        if (service == null) {
                            Logger2 logger = ((AppImpl) processor.host).logger;
                            AppImpl.checkInitialized(logger);
                            logger.error.log("Failed to request trigger URIs; not connected to service");
                        } else {
                            service.runServiceCallback(session, bundle, new TriggerUrisCallback(processor, atomicRef));

                            // The idle timer restarts only after the request has been handed to
                            // the service.
                            processor.resetIdleTimer();
                        }
                    } catch (RemoteException e) {
                        Logger2 logger = ((AppImpl) processor.host).logger;
                        AppImpl.checkInitialized(logger);
                        logger.error.logWith(e, "Failed to request trigger URIs; remote exception");

                        atomicRef.notifyAll();
                    }
                }
                return;
            }

            default: {
                DequeWriter helper = (DequeWriter) owner;

                zx ptr = (zx) reference;
                // Both deques go to the same writer and zx value, request first, then arguments.
                helper.write(ptr,(ArrayDeque) request,"to");
                helper.write(ptr,(ArrayDeque) arguments,"of");


                return;
            }

        }
    }


}
