package app.activity;

/**
 * Holds the main screen for the consent form step.
 */
public final class StateConsumer {
    public final Object state;

    public StateConsumer(Object v) {
        this.state = v;
    }
}
