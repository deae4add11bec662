package app.activity;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.media3.ui.c_2;
import androidx.recyclerview.widget.RecyclerView;

import app.blackscreen.util.PrefsStore;
import app.dialog.AlertDialogBuilder;
import app.screen.BatteryStatsFragment;
import app.screen.ScreenModeClickListener;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.AboutActivity;

/**
 * The kind picks the action. Kind 0 expects an AboutActivity, 1 a c_2.f_2 holder, and any other
 * kind a BatteryStatsFragment.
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
            case 1:
                c_2.f_2 holder = (c_2.f_2) this.target;
                // Stays -1 unless the holder is attached to a RecyclerView whose current adapter
                // is the holder's own.
                int position = -1;
                if (holder.s != null && holder.r != null) {
                    RecyclerView.e_2 adapter = holder.r.getAdapter();
                    if (adapter != null) {
                        int adapterPosition = holder.r.H(holder);
                        if (adapterPosition != -1 && holder.s == adapter) {
                            position = adapterPosition;
                        }
                    }
                }
                c_2 controlView = holder.this$0;
                // Position 0 uses J_3 and position 1 uses L. Any other position, including -1 for
                // a detached holder, only dismisses N.
                if (position != 0) {
                    if (position == 1) {
                        // getClass() only forces a null check on f0 before d uses it.
                        controlView.f0.getClass();
                        controlView.d(controlView.L, controlView.f0);
                        break;
                    } else {
                        controlView.N.dismiss();
                        break;
                    }
                } else {
                    controlView.f0.getClass();
                    controlView.d(controlView.J_3, controlView.f0);
                    break;
                }
            default:
                BatteryStatsFragment batteryStatsFragment = (BatteryStatsFragment) this.target;
                String[] strArr = {batteryStatsFragment.getString(R.string.battery_status), batteryStatsFragment.getString(R.string.screen_seconds)};
                SharedPreferences sharedPreferences = PrefsStore.INSTANCE;
                // A missing key defaults to 1, so battery status is preselected. Any other stored
                // value preselects screen seconds.
                int checkedItem = sharedPreferences.getInt("scr33n_typ3", 1) == 1 ? 0 : 1;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(batteryStatsFragment.requireContext());
                AlertController.b_2 params = alertDialogBuilder.a;
                params.d = params.a.getText(R.string.dialog_screen_title);
                alertDialogBuilder.j(strArr, checkedItem, new ScreenModeClickListener(batteryStatsFragment));
                // Cancel only closes the dialog. A choice goes to ScreenModeClickListener.
                alertDialogBuilder.f(android.R.string.cancel, null).create().show();
                break;
        }
    }
}
