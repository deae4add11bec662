/*
 * Drags the floating button around the screen and turns the black screen on when the gesture
 * detector reports a gesture. ACTION_DOWN records where the window and the finger started, and
 * ACTION_MOVE places the window at that start plus the finger's offset. ACTION_UP either snaps the
 * button to an edge or saves its position. State is shared through Ref holders supplied by the
 * caller. The service's floatingBtnParams and windowManager must be set before a down or move
 * event arrives, or the handling throws.
 */
package app.service;

import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;

import app.blackscreen.util.PrefsStore;

import kotlin.math.MathKt;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.japp.blackscreen.service.ForegroundService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;

public final class FloatingButtonTouchListener implements View.OnTouchListener {
  public final GestureDetector gestureDetector;
  public final ForegroundService service;
  public final BooleanRef dragState;
  public final IntRef startParamX;
  public final IntRef startParamY;
  public final FloatRef startTouchX;
  public final FloatRef startTouchY;
  /**
   * Distance in raw pixels that the finger must move along either axis before the touch counts as
   * a drag.
   */
  public final float touchSlop;
  @Override
  public boolean onTouch(View view, MotionEvent event) {

    // Every event goes to the gesture detector first. When it reports a handled gesture, the drag
    // handling is skipped for that event and returning true consumes it.
    boolean gestureHandled = gestureDetector.onTouchEvent(event);
    if (gestureHandled) {
      service.enableBlackScreen();
    } else {
      View buttonView;

      float deltaX;
      float deltaY;
      WindowManager.LayoutParams params;
      switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // A new press starts as not dragging, and only ACTION_MOVE can set the flag again.
          dragState.element = false;
          params = service.floatingBtnParams;
          if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatingBtnParams");
            throw null;
          }

          // The starting window position and raw touch point are the base that each later
          // ACTION_MOVE offsets from.
          startParamX.element = params.x;
          startParamY.element = params.y;
          startTouchX.element = event.getRawX();
          startTouchY.element = event.getRawY();
          buttonView = service.floatingButton;
          if (buttonView != null) {
            // The button fades to fully opaque over 500 ms while touched, and returns to half
            // opacity on release.
            ViewPropertyAnimator animator = buttonView.animate();
            if (animator != null) {
              ViewPropertyAnimator alphaAnimator = animator.alpha(1.0F);
              if (alphaAnimator != null) {
                ViewPropertyAnimator timedAnimator = alphaAnimator.setDuration(500L);
                if (timedAnimator != null) {
                  timedAnimator.start();
                }
              }
            }
          }
          break;
        case MotionEvent.ACTION_UP:
          buttonView = service.floatingButton;
          if (buttonView != null) {
            ViewPropertyAnimator animator = buttonView.animate();
            if (animator != null) {
              ViewPropertyAnimator alphaAnimator = animator.alpha(0.5F);
              if (alphaAnimator != null) {
                ViewPropertyAnimator timedAnimator = alphaAnimator.setDuration(500L);
                if (timedAnimator != null) {
                  timedAnimator.start();
                }
              }
            }
          }

          SharedPreferences prefs = PrefsStore.mPref;
          if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
          }
          // The preference defaults to true, so the button snaps to an edge unless that setting is
          // turned off.
          if (prefs.getBoolean("sn4p_fl04t1ng_3dg3", true)) {
            service.snapButtonToEdge();
          } else {
            service.saveButtonPosition();
          }
          break;
        case MotionEvent.ACTION_MOVE:
          deltaX = event.getRawX() - startTouchX.element;
          deltaY = event.getRawY() - startTouchY.element;
          // Only the drag flag depends on the slop, so the window follows the finger even for
          // movements smaller than it.
          if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
            dragState.element = true;
          }

          params = service.floatingBtnParams;
          if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatingBtnParams");
            throw null;
          }

          // Example: with a start x of 100 and raw x moving from 300 to 312.6, the delta is 12.6,
          // which rounds to 13, so x becomes 113. With a slop of 8, this move also sets the drag
          // flag.
          params.x = startParamX.element + (Float.isNaN(deltaX) ? 0 : MathKt.roundToInt(deltaX));
          params = service.floatingBtnParams;
          if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatingBtnParams");
            throw null;
          }

          params.y = startParamY.element + (Float.isNaN(deltaX) ? 0 : MathKt.roundToInt(deltaY));
          ViewManager manager = service.windowManager;
          if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("windowManager");
            throw null;
          }

          FloatingActionButton button = service.floatingButton;
          params = service.floatingBtnParams;
          if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatingBtnParams");
            throw null;
          }

          manager.updateViewLayout(button, params);
      }

      // Returning false lets the view run its own touch handling, which is where long clicks are
      // detected.
      return false;
    }

    return true;
  }

  public FloatingButtonTouchListener(GestureDetector gestureDetector, ForegroundService service, BooleanRef dragState, IntRef startParamX, IntRef startParamY, FloatRef startTouchX, FloatRef startTouchY, float touchSlop) {
    this.gestureDetector = gestureDetector;
    this.service = service;
    this.dragState = dragState;
    this.startParamX = startParamX;
    this.startParamY = startParamY;
    this.startTouchX = startTouchX;
    this.startTouchY = startTouchY;
    this.touchSlop = touchSlop;
  }
}
