/*
 * Drives the bottom edge of a SwipePanel from touches. A press within touchZone of the view's top
 * starts a drag, and moves then resize bottomHeight, shrinking topHeight when the two areas would
 * overlap. On release the panel settles. All drag state lives in shared panel fields that
 * TopTouchListener also writes, and edge keeps a drag tied to the listener that started it.
 */
package app.listeners;

import kotlin.math.MathKt;

import android.view.MotionEvent;
import android.view.View;

public final class BottomTouchListener implements View.OnTouchListener {
    public final SwipePanel panel;

    public BottomTouchListener(SwipePanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SwipePanel panel = this.panel;
        // The detector sees every event first, so double taps are found whether or not a drag is
        // under way.
        panel.bottomGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getY is relative to this view, so only presses in its top touchZone pixels begin
                // a drag.
                if (event.getY() <= panel.touchZone) {
                    panel.edge = SwipePanel.Edge.BOTTOM;
                    panel.startY = event.getRawY();
                    panel.startOffset = panel.bottomHeight;
                    panel.dragging = true;
                } else {
                    panel.dragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (panel.dragging && panel.edge == SwipePanel.Edge.BOTTOM) {
                    float delta = event.getRawY() - panel.startY;
                    // Dragging down shrinks the bottom area. For example, starting at 300 and
                    // moving 50 pixels down gives 250, which is then clamped to 0..maxHeight.
                    int newBottom = panel.startOffset - MathKt.roundToInt(delta);
                    if (newBottom < 0) newBottom = 0;
                    if (newBottom > panel.maxHeight) newBottom = panel.maxHeight;
                    int newTop;
                    // For example, with maxHeight 1000 and topHeight 400, a newBottom of 700
                    // passes the limit of 600 by 100. topHeight becomes 300 and bottomHeight 700,
                    // so the two sum to maxHeight.
                    if (newBottom > panel.maxHeight - panel.topHeight) {
                        int overflow = newBottom - (panel.maxHeight - panel.topHeight);
                        newTop = panel.topHeight - overflow;
                        if (newTop < 0) newTop = 0;
                        panel.topHeight = newTop;
                        panel.bottomHeight = panel.maxHeight - newTop;
                    } else {
                        panel.bottomHeight = newBottom;
                    }
                    SwipePanel.Callback callback = panel.callback;
                    if (callback != null) {
                        callback.onPositionChanged(panel.topHeight, panel.bottomHeight);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (panel.dragging) {
                    // settle runs only for a drag that began in the touch zone. edge and dragging
                    // are reset either way.
                    panel.settle();
                }
                panel.edge = SwipePanel.Edge.NONE;
                panel.dragging = false;
                break;
        }
        return true;
    }
}
