/*
 * Turns on identity sharing for a BroadcastOptions object and returns whatever the setter returns.
 */
package app.tasks;

import android.app.BroadcastOptions;

public final class BroadcastOptionsHelper {
    public static BroadcastOptions enableIdentityShare(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }
}
