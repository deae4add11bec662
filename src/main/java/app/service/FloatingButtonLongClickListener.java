/*
 * Handles a long press on the floating button. It reads the configured action from shared
 * preferences and carries it out: do nothing, open SplashActivity in a new task, or shut the
 * foreground service down. The press is ignored while dragState is true, so if this BooleanRef is
 * the one the touch listener sets, a press that became a drag does not trigger the action.
 */
package app.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.blackscreen.action.ClickAction;
import app.blackscreen.util.PrefsStore;

import kotlin.NoWhenBranchMatchedException;

import io.japp.blackscreen.service.ForegroundService;
import io.japp.blackscreen.ui.SplashActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class FloatingButtonLongClickListener implements View.OnLongClickListener {
  public final BooleanRef dragState;
  public final ForegroundService foregroundService;

  @Override
  public boolean onLongClick(View view) {
    // Nothing happens while dragState is set. True is still returned, so the long click always
    // counts as consumed.
    if(!dragState.element){

      Intent mActionIntent;

      // Throws if the preferences store has not been set yet, and the throw null after it is never
      // reached.
      SharedPreferences prefs = PrefsStore.mPref;
      if (prefs == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mPref");
        throw null;
      }

      String actionSetting = prefs.getString("64j54565465456kj", "1");
      // The stored string is parsed as an integer, so "2" becomes 2 and selects STOP_BLACK_SCREEN.
      // A non-numeric value makes parseInt throw, and any other number falls back to DO_NOTHING.
      int actionValue = actionSetting != null ? Integer.parseInt(actionSetting) : 1;
      ClickAction action;
      switch(actionValue) {
        case 0:
          action = ClickAction.DO_NOTHING;
          break;
        case 1:
          action = ClickAction.OPEN_BLACK_SCREEN;
          break;
        case 2:
          action = ClickAction.STOP_BLACK_SCREEN;
          break;
        default:
          action = ClickAction.DO_NOTHING;
      }

      // Dispatches on the enum ordinal, so these cases follow the declaration order of
      // ClickAction.
      switch(action.ordinal()) {
        case 0:
          break;
        case 1:
          mActionIntent = new Intent(foregroundService, SplashActivity.class);
          // A service has no task of its own, so starting an activity from it needs
          // FLAG_ACTIVITY_NEW_TASK.
          mActionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          foregroundService.startActivity(mActionIntent);
          break;
        case 2:
          ForegroundService.shutdown(foregroundService);
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
    }

    return true;
  }


  public FloatingButtonLongClickListener(BooleanRef dragState,  ForegroundService foregroundService) {
    this.dragState = dragState;
    this.foregroundService = foregroundService;
  }

}
