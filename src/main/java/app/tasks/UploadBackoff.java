/*
 * Computes when the next upload may run by doubling a configured initial delay for each attempt,
 * capped at a configured maximum.
 */
package app.tasks;

import common.EventUtils;
import timing.Clock;

public final class UploadBackoff {
    public final UploadComponent component;
    public int attempt;
    public long nextAttemptAt;

    public UploadBackoff(UploadComponent value) {
        this.component = value;
        this.attempt = 1;
        this.nextAttemptAt = computeNextUploadTime();
    }

    public final long computeNextUploadTime() {
        UploadComponent value = this.component;
        EventUtils.checkNotNull(value);
        long longValue = (Long) ConfigFlags.backoffInitialDelay.get((Object) null);
        long longValue2 = (Long) ConfigFlags.backoffMaxDelay.get((Object) null);
        // Doubles the delay attempt - 1 times and stops once it reaches the cap; with initial
        // 1000, cap 5000 and attempt 4 it goes 2000, 4000, 8000, and the min below returns 5000.
        for (int i = 1; i < this.attempt; i++) {
            longValue += longValue;
            if (longValue >= longValue2) {
                break;
            }
        }
        ((Clock) value.clock()).getClass();
        return Math.min(longValue, longValue2) + System.currentTimeMillis();
    }
}
