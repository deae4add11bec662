/*
 * Adapts the MeasurementService interface onto a shared T0_2 dispatcher. Every method wraps its
 * arguments in a task object that also holds the dispatcher, then passes that task to
 * dispatcher.a. Query methods first create a fresh V_2 and hand it to the task. They then read it
 * back with g0 and convert the outcome with V_2.i0 against the expected class, falling back to a
 * fixed default when that yields null. Write methods create no V_2 and return right after handing
 * off the task. Apart from the dispatcher, the only state touched is the dispatcher's counter d,
 * used by the event-id fallback.
 */
package app.bridge.measurement;

import app.tasks.MeasurementService;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.T0_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.gms.internal.measurement.z0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class RemoteMeasurementService implements MeasurementService {
    public final T0_2 dispatcher;

    public RemoteMeasurementService(T0_2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final String getAppInstanceId() {
        T0_2 dispatcher = this.dispatcher;
        V_2 result = new V_2();
        dispatcher.a(new C0_2(dispatcher, result));
        // A null from the conversion is returned as is, so callers must handle a null id; the same
        // holds for the other three String getters.
        return (String) V_2.i0(result.g0(500), String.class);
    }

    @Override
    public final String getGmpAppId() {
        T0_2 dispatcher = this.dispatcher;
        V_2 result = new V_2();
        dispatcher.a(new A0_2(dispatcher, result));
        return (String) V_2.i0(result.g0(500), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        T0_2 dispatcher = this.dispatcher;
        V_2 result = new V_2();
        dispatcher.a(new y0_2(dispatcher, result));
        // This getter passes 50 to g0, where the neighbouring String getters pass 500.
        return (String) V_2.i0(result.g0(50), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        T0_2 dispatcher = this.dispatcher;
        V_2 result = new V_2();
        dispatcher.a(new x0_2(dispatcher, result));
        return (String) V_2.i0(result.g0(500), String.class);
    }

    @Override
    public final long generateEventId() {
        T0_2 dispatcher = this.dispatcher;
        V_2 result = new V_2();
        dispatcher.a(new z0_2(dispatcher, result));
        Long eventId = (Long) V_2.i0(result.g0(500), Long.class);
        if (eventId != null) {
            return eventId.longValue();
        }
        // Fallback when no id came back: a Random seeded with nanoTime XOR currentTimeMillis
        // supplies a long, and the dispatcher's counter d is pre-incremented and added to it. For
        // example, with d at 4, d becomes 5 and 5 is added; the long sum wraps silently on
        // overflow.
        return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++dispatcher.d;
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        T0_2 dispatcher = this.dispatcher;
        V_2 result = new V_2();
        dispatcher.a(new q0_2(dispatcher, str, str2, result));
        List list = (List) V_2.i0(result.g0(5000), List.class);
        if (list == null) {
            // Null becomes the immutable empty list, so callers can iterate without a null check
            // but cannot add to it.
            return Collections.emptyList();
        }
        return list;
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        T0_2 dispatcher = this.dispatcher;
        dispatcher.a(new o0_2(dispatcher, bundle));
    }

    @Override
    public final int getMaxUserProperties(String str) {
        T0_2 dispatcher = this.dispatcher;
        V_2 result = new V_2();
        dispatcher.a(new G0_2(dispatcher, str, result));
        Integer maxProperties = (Integer) V_2.i0(result.g0(10000), Integer.class);
        if (maxProperties == null) {
            // Without a reply the limit defaults to 25.
            return 25;
        }
        return maxProperties.intValue();
    }

    @Override
    public final void beginAdUnitExposure(String str) {
        T0_2 dispatcher = this.dispatcher;
        dispatcher.a(new u0_2(dispatcher, str));
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        T0_2 dispatcher = this.dispatcher;
        // Unlike the other write tasks, the I0_2 task also receives a constant true.
        dispatcher.a(new I0_2(dispatcher, str, str2, bundle, true));
    }

    @Override
    public final void setUserProperty(String str, String str2, Bundle bundle) {
        T0_2 dispatcher = this.dispatcher;
        dispatcher.a(new p0_2(dispatcher, str, str2, bundle));
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean flag) {
        T0_2 dispatcher = this.dispatcher;
        V_2 result = new V_2();
        dispatcher.a(new D0_2(dispatcher, str, str2, flag, result));
        BaseBundle bundle = result.g0(5000);
        // A missing or empty bundle yields the immutable empty map; otherwise a new HashMap sized
        // to the bundle is filled.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only Double, Long and String values are copied; keys holding any other type, or
            // null, are dropped, so the map may have fewer entries than the bundle.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                hashMap.put(key, value);
            }
        }
        return hashMap;
    }

    @Override
    public final void deleteConditionalUserProperty(String str) {
        T0_2 dispatcher = this.dispatcher;
        dispatcher.a(new t0_2(dispatcher, str));
    }
}
