/*
 * Runnable that records a token, and optionally a user event, in the measurement runtime on the
 * scheduler's thread. With a null id it clears the last event and stores the token, but only when
 * no token is stored yet or the stored one equals the new token; otherwise nothing changes. With
 * an id it builds a UserEvent from the timestamp, id and origin, and replaces both the token and
 * the event unconditionally.
 */
package app.tasks;

import java.util.Objects;

public final class ReferrerTask implements Runnable {
    public final String id;
    public final String token;
    public final String origin;
    public final long timestamp;
    public final ClientHandle owner;

    public ReferrerTask(ClientHandle owner, String id, String token, String origin, long timestamp) {
        this.id = id;
        this.token = token;
        this.origin = origin;
        this.timestamp = timestamp;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        String str = this.token;
        ClientHandle server = this.owner;
        String str3 = this.id;
        if (str3 == null) {
            MeasurementRuntime t = server.runtime;
            t.scheduler().checkOnThread();
            String str4 = t.lastToken;
            if (str4 == null || str4.equals(str)) {
                t.lastToken = str;
                t.lastEvent = null;
                return;
            }
            return;
        }
        UserEvent q = new UserEvent(this.timestamp, str3, this.origin);
        MeasurementRuntime t2 = server.runtime;
        t2.scheduler().checkOnThread();
        String str5 = t2.lastToken;
        if (str5 != null) {
            // the comparison result is not used
            str5.equals(str);
        }
        t2.lastToken = str;
        t2.lastEvent = q;
    }
}
