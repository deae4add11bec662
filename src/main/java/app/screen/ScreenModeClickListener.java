/*
 * Dialog click handler that stores the chosen screen mode and refreshes the fragment it was built
 * with.
 */
package app.screen;

import app.blackscreen.util.PrefsStore;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenModeClickListener implements DialogInterface.OnClickListener {
    public final BatteryStatsFragment fragment;

    public ScreenModeClickListener(BatteryStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences sharedPreferences;
        // Choice 0 stores mode 1, which refreshDisplay treats as the default mode; every other
        // index stores 2.
        int mode = which == 0 ? 1 : 2;
        sharedPreferences = PrefsStore.mPref;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // apply updates the in-memory preferences at once and writes to disk later, so the refresh
        // below already sees the new mode.
        sharedPreferences.edit().putInt("scr33n_typ3", mode).apply();
        this.fragment.refreshDisplay();
        dialog.dismiss();
    }
}
