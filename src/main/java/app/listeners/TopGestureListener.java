/*
 * Forwards a double tap on the top area to the SwipePanel callback when one is set, and always
 * reports the event as handled.
 */
package app.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TopGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SwipePanel panel;

    public TopGestureListener(SwipePanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        SwipePanel.Callback callback = panel.callback;
        if (callback != null) {
            callback.onDoubleTap();
        }
        return true;
    }
}
