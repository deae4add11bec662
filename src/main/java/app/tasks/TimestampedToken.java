/*
 * Pairs a token string with the elapsedRealtime reading taken when the object is built; a null
 * component fails at once.
 */
package app.tasks;

import android.os.SystemClock;

import java.util.Objects;

import timing.Clock;

public final class TimestampedToken {
    public final String token;
    public final long createdAt;

    public TimestampedToken(UploadComponent component, String str) {
        Objects.requireNonNull(component);
        this.token = str;
        ((Clock) component.clock()).getClass();
        this.createdAt = SystemClock.elapsedRealtime();
    }
}
