/*
 * Captures the arguments of one event and, when run, replays them to AppComponent.logEvent in the
 * order they were given.
 */
package app.tasks;

import android.os.Bundle;

import java.util.Objects;

public final class EventDispatchTask implements Runnable {
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    public final boolean immediate;
    public final boolean validate;
    public final boolean notifyListeners;
    public final AppComponent component;

    /**
     * The three booleans go to logEvent by position, so their order here must match its
     * parameters; a null component fails at construction.
     */
    public EventDispatchTask(AppComponent component, String str, String str2, long j, Bundle bundle, boolean immediate, boolean validate, boolean notifyListeners) {
        this.origin = str;
        this.name = str2;
        // The timestamp is fixed at construction, not when run() executes.
        this.timestamp = j;
        this.params = bundle;
        this.immediate = immediate;
        this.validate = validate;
        this.notifyListeners = notifyListeners;
        Objects.requireNonNull(component);
        this.component = component;
    }

    @Override
    public final void run() {
        String str = this.origin;
        Bundle bundle = this.params;
        boolean immediate = this.immediate;
        boolean validate = this.validate;
        this.component.logEvent(str, this.name, this.timestamp, bundle, immediate, validate, this.notifyListeners);
    }
}
