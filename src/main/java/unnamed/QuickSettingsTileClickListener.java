package unnamed;

import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.preference.Preference;

import app.blackscreen.util.PrefsStore;

import io.japp.blackscreen.R;
import io.japp.blackscreen.service.MyTileService;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

/**
 * The PRO "add quick-settings tile" row (shown on API 33+): asks the system to add MyTileService's
 * tile, with the label and icon the tile uses; without a purchase it opens the upgrade screen.
 */
public final class QuickSettingsTileClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public QuickSettingsTileClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = fragment.requireContext();
        if (!PrefsStore.hasPurchase()) {
            fragment.startActivity(UpgradeActivity.Launcher.createIntent(context));
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            StatusBarManager statusBarManager = context.getSystemService(StatusBarManager.class);
            statusBarManager.requestAddTileService(new ComponentName(context, MyTileService.class),
                    context.getString(R.string.black_screen), Icon.createWithResource(context, R.drawable.ic_tf),
                    context.getMainExecutor(), result -> { });
        }
        return true;
    }
}
