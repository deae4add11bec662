package app.service;

import com.google.android.material.sidesheet.SideSheetBehavior;

import io.japp.blackscreen.service.ForegroundService;

/**
 * Type 0 snaps a ForegroundService's floating button to an edge. Any other type continues settling
 * a SideSheetBehavior.
 */
public final class DeferredRunnable implements Runnable {
  public final int type;
  public final Object arg;

  public DeferredRunnable(int type, Object arg) {
    this.type = type;
    this.arg = arg;
  }

  @Override
  public void run() {
    switch (type) {
      case 0: ((ForegroundService) arg).snapButtonToEdge(); return;
      default: {
        SideSheetBehavior.StateSettlingTracker tracker = ((SideSheetBehavior.StateSettlingTracker) arg);
        // Cleared first so the tracker can post this runnable again while settling goes on.
        tracker.isContinueSettlingRunnablePosted = false;
        SideSheetBehavior behavior = tracker.this$0;
        boolean viewDragState = behavior.viewDragHelper != null && behavior.viewDragHelper.isSettling();
        // Keep settling while the drag helper is still moving the view. Otherwise finish the
        // change only if the sheet is still marked as settling.
        if (viewDragState) {
          tracker.continueSettlingToState(tracker.targetState);
        } else if (behavior.state == SideSheetBehavior.STATE_SETTLING) {
          behavior.setStateInternal(tracker.targetState);
        }
      }
    }
  }
}
