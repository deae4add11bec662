/*
 * Callback interface that receives an event's name, its origin and its extra values as a Bundle.
 */
package app.tasks;

import android.os.Bundle;

public interface EventListener {
    void onEventReceived(String name, String origin, Bundle extras);
}
