/*
 * Handles a click by kind. Kind 0 opens a fixed store link through AboutActivity. Any other kind
 * shows a single-choice dialog for picking the stats screen mode, and ScreenModeClickListener
 * handles the choice.
 */
package app.activity;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.blackscreen.util.PrefsStore;
import app.screen.BatteryStatsFragment;
import app.screen.ScreenModeClickListener;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.AboutActivity;

/**
 * The kind picks the action. Kind 0 expects an AboutActivity, and any other kind a
 * BatteryStatsFragment.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((AboutActivity) this.target).openLink("https://play.google.com/store/apps/details?id=com.example.blackscreen");
                break;
            default:
                BatteryStatsFragment batteryStatsFragment = (BatteryStatsFragment) this.target;
                // The list order fixes the item indexes: 0 is battery status and 1 is screen
                // seconds.
                String[] modeNames = {batteryStatsFragment.getString(R.string.battery_status), batteryStatsFragment.getString(R.string.screen_seconds)};
                SharedPreferences sharedPreferences = PrefsStore.mPref;
                // A stored mode of 1 maps to item 0, and any other stored value maps to item 1.
                // With no stored value the default of 1 preselects item 0, battery status.
                int checkedItem = sharedPreferences.getInt("scr33n_typ3", 1) == 1 ? 0 : 1;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(batteryStatsFragment.requireContext());
                alertDialogBuilder.setTitle(R.string.dialog_screen_title);
                // Handling a pick is left to ScreenModeClickListener, built with the fragment;
                // nothing in this method writes the new mode.
                alertDialogBuilder.setSingleChoiceItems(modeNames, checkedItem, new ScreenModeClickListener(batteryStatsFragment));
                // Cancel has no listener, so it only closes the dialog.
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null).create().show();
                break;
        }
    }
}
