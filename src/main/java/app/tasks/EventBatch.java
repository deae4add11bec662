/*
 * Collects events and their timestamps, in two lists kept at matching indexes, while they share an
 * hour bucket and stay under configured size and count limits. addEvent tells the caller whether
 * more may be added.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Objects;

public final class EventBatch {
    public final MeasurementRuntime runtime;
    public ArrayList events;
    public ArrayList timestamps;
    public com.google.android.gms.internal.measurement.s2 currentBundle;
    public long totalSize;

    public EventBatch(MeasurementRuntime runtime) {
        Objects.requireNonNull(runtime);
        this.runtime = runtime;
    }

    public final boolean addEvent(long timestamp, com.google.android.gms.internal.measurement.g2_2 event) {
        if (events == null) {
            events = new ArrayList<>();
        }
        if (timestamps == null) {
            timestamps = new ArrayList<>();
        }
        // A batch only holds events whose x() falls into the same hour bucket.
        if (!events.isEmpty() && ((com.google.android.gms.internal.measurement.g2_2) events.get(0)).x() / 1000L / 60L / 60L
                != event.x() / 1000L / 60L / 60L) {
            // Example: x() values 7,199,999 and 7,200,000 fall in buckets 1 and 2, so the second
            // is refused.
            return false;
        }
        // With sizeLimitAfterFirst enabled the first event is accepted whatever its size.
        // Otherwise even the first is refused once totalSize plus a() reaches maxBatchBytes, and a
        // negative limit counts as 0. A refused event changes neither the lists nor totalSize.
        long newSize = totalSize + event.a();
        MeasurementRuntime runtime = this.runtime;
        if (runtime.getConfig().isEnabled(null, ConfigFlags.sizeLimitAfterFirst)) {
            if (!events.isEmpty()) {
                runtime.getConfig();
                if (newSize >= Math.max(0, ((Integer) ConfigFlags.maxBatchBytes.get(null)).intValue())) {
                    return false;
                }
            }
        } else {
            runtime.getConfig();
            if (newSize >= Math.max(0, ((Integer) ConfigFlags.maxBatchBytes.get(null)).intValue())) {
                return false;
            }
        }
        totalSize = newSize;
        events.add(event);
        timestamps.add(Long.valueOf(timestamp));
        int size = events.size();
        runtime.getConfig();
        // False here means the event was stored but the batch is now full: with maxBatchCount 3
        // the third event is kept and false returned; a count below 1 acts as 1.
        return size < Math.max(1, ((Integer) ConfigFlags.maxBatchCount.get(null)).intValue());
    }
}
