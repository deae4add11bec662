package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.preference.Preference;

import app.blackscreen.util.PrefsStore;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.ToggleBlackScreenActivity;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

/**
 * The PRO "add home-screen shortcut" row: asks the launcher to pin the toggle shortcut (the same
 * id, extra and icon as the launcher's create-shortcut path); without a purchase it opens the
 * upgrade screen instead.
 */
public final class HomeShortcutClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public HomeShortcutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = fragment.requireContext();
        if (!PrefsStore.hasPurchase()) {
            fragment.startActivity(UpgradeActivity.Launcher.createIntent(context));
            return true;
        }
        Intent intent = new Intent(context, ToggleBlackScreenActivity.class)
                .setAction(Intent.ACTION_MAIN)
                .putExtra("SHORTCUT_KEY", 102);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "toggle_black_screen_shortcut_102")
                .setShortLabel(context.getString(R.string.toggle_black_screen))
                .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
        return true;
    }
}
