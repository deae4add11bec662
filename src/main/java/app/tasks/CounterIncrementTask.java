/*
 * Stateless Runnable whose only action is incrementAndGet on o3_2.h, so the single INSTANCE can be
 * shared.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.o3_2;

public final class CounterIncrementTask implements Runnable{

    public static final CounterIncrementTask INSTANCE = new CounterIncrementTask();

    @Override
    public final void run(){
        o3_2.h.incrementAndGet();
    }
}
