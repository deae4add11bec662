/*
 * Drives the top edge of a SwipePanel from touches. A press within touchZone of the view's bottom
 * starts a drag, and moves then resize topHeight, shrinking bottomHeight when the two areas would
 * overlap. On release the panel settles. It mirrors BottomTouchListener on the same shared panel
 * fields, and edge keeps each drag tied to the listener that started it.
 */
package app.listeners;

import kotlin.math.MathKt;

import android.view.MotionEvent;
import android.view.View;

public final class TopTouchListener implements View.OnTouchListener {
    public final SwipePanel panel;

    public TopTouchListener(SwipePanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SwipePanel panel = this.panel;
        // The detector sees every event first, so double taps are found regardless of drag state.
        panel.topGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int height = v.getHeight();
                // For example, with a view height of 1000 and touchZone 120, only presses with y
                // of 880 or more start a drag.
                if (event.getY() >= height - panel.touchZone) {
                    panel.edge = SwipePanel.Edge.TOP;
                    panel.startY = event.getRawY();
                    panel.startOffset = panel.topHeight;
                    panel.dragging = true;
                } else {
                    panel.dragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (panel.dragging && panel.edge == SwipePanel.Edge.TOP) {
                    float delta = event.getRawY() - panel.startY;
                    // Dragging down grows the top area, and the result is then clamped to
                    // 0..maxHeight.
                    int newTop = panel.startOffset + MathKt.roundToInt(delta);
                    if (newTop < 0) newTop = 0;
                    if (newTop > panel.maxHeight) newTop = panel.maxHeight;
                    // newBottom here holds the room left for the top area, which is maxHeight
                    // minus bottomHeight.
                    int newBottom = panel.maxHeight - panel.bottomHeight;
                    // For example, with maxHeight 1000 and bottomHeight 400, a newTop of 700
                    // passes the room of 600 by 100. bottomHeight becomes 300 and topHeight 700,
                    // so the two sum to maxHeight.
                    if (newTop > newBottom) {
                        int overflow = newTop - newBottom;
                        newBottom = panel.bottomHeight - overflow;
                        if (newBottom < 0) newBottom = 0;
                        panel.bottomHeight = newBottom;
                        panel.topHeight = panel.maxHeight - newBottom;
                    } else {
                        panel.topHeight = newTop;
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
                    // are reset in every case.
                    panel.settle();
                }
                panel.edge = SwipePanel.Edge.NONE;
                panel.dragging = false;
                break;
        }
        return true;
    }
}
