package unnamed;

import io.japp.blackscreen.ui.MainActivity;

/**
 * Posted on the preview clock, so the size and colour are applied once the clock container has
 * been laid out and its width is known.
 */
public final class ClockRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ClockRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyClockStyle();
    }
}
