/*
 * Runnable with two jobs, chosen by the constructor. Kind 0 applies a conditional user property to
 * the measurement runtime for a session. Kind 1 delivers a response to a request. A response
 * without c goes to j with its field a, while one with c goes to the delivery object read under
 * the request's lock. The request then receives either the intermediate-response tag through i or
 * the done tag through k, and the optional completion runner is invoked.
 */
package app.tasks;

import com.google.android.gms.internal.ads.D5_2;
import com.google.android.gms.internal.ads.E5_2;
import com.google.android.gms.internal.ads.H5_2;
import com.google.android.gms.internal.ads.z5_2;

import java.util.Objects;

public final class ResponseDispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object callback;

    public ResponseDispatchTask(ClientHandle handle, ConditionalUserProperty property, ClientSession session) {
        this.kind = 0;
        this.first = property;
        this.second = session;
        Objects.requireNonNull(handle);
        this.callback = handle;
    }


    public ResponseDispatchTask(z5_2 request, E5_2 response, TaskRunner done) {
        this.kind = 1;
        this.first = request;
        this.second = response;
        this.callback = done;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ClientHandle handle = (ClientHandle) callback;
                MeasurementRuntime measurementRuntime = handle.runtime;
                measurementRuntime.checkInitialized();
                ConditionalUserProperty conditionalUserProperty = (ConditionalUserProperty) first;
                ClientSession session = (ClientSession) second;
                MeasurementRuntime measurementRuntime2 = handle.runtime;
                // The property's value reference decides the operation: null means remove and
                // anything else means set, and both use the same session.
                if (conditionalUserProperty.value.get() == null) {
                    measurementRuntime2.removeProperty(conditionalUserProperty, session);
                    return;
                } else {
                    measurementRuntime2.setProperty(conditionalUserProperty, session);
                    return;
                }
            default:
                z5_2 z5_2Var = (z5_2) first;
                synchronized (z5_2Var.H) {
                }
                E5_2 e5_2 = (E5_2) second;
                H5_2 h5_2 = e5_2.c;
                if (h5_2 == null) {
                    z5_2Var.j(e5_2.a);
                } else {
                    D5_2 d5_2;
                    synchronized (z5_2Var.H) {
                        d5_2 = z5_2Var.I;
                    }
                    d5_2.h(h5_2);
                }
                if (e5_2.d) {
                    z5_2Var.i("intermediate-response");
                } else {
                    z5_2Var.k("done");
                }
                // For kind 1 the callback may be null, in which case nothing more runs; kind 0
                // never reaches this line.
                TaskRunner done = (TaskRunner) callback;
                if (done != null) {
                    done.run();
                }
                return;
        }
    }
}
