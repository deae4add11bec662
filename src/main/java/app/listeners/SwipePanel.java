package app.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.View;

/**
 * Screen mode 1: a black panel from the top and one from the bottom, each in its own overlay
 * window. Their inner edges are dragged (TopTouchListener, BottomTouchListener), the strip between
 * them stays usable, and a double tap on either panel is reported to the callback.
 */
public final class SwipePanel {
  public enum Edge { NONE, TOP, BOTTOM }

  public interface Callback {
    void onDoubleTap();
    void onPositionChanged(int topHeight, int bottomHeight);
  }

  public Callback callback;
  public final View topView;
  public final View bottomView;
  public final GestureDetector topGestureDetector;
  public final GestureDetector bottomGestureDetector;
  /** How far from a panel's inner edge a touch still grabs it. */
  public final int touchZone;
  public Edge edge = Edge.NONE;
  public float startY;
  public int startOffset;
  public int topHeight;
  public int bottomHeight;
  public final int maxHeight;
  public boolean dragging;

  public SwipePanel(Context context, int maxHeight, int touchZone) {
    this.maxHeight = maxHeight;
    this.touchZone = touchZone;
    topHeight = maxHeight / 3;
    bottomHeight = maxHeight / 3;
    topGestureDetector = new GestureDetector(context, new TopGestureListener(this));
    bottomGestureDetector = new GestureDetector(context, new BottomGestureListener(this));
    topView = new View(context);
    topView.setBackgroundColor(Color.BLACK);
    topView.setOnTouchListener(new TopTouchListener(this));
    bottomView = new View(context);
    bottomView.setBackgroundColor(Color.BLACK);
    bottomView.setOnTouchListener(new BottomTouchListener(this));
  }

  /** Ends a drag: the panels keep their heights, and the callback gets them once more. */
  public void settle() {
    if (callback != null) {
      callback.onPositionChanged(topHeight, bottomHeight);
    }
  }
}
