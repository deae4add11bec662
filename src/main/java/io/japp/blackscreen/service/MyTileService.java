/*
 * Backs a Quick Settings tile that controls the black screen by sending actions to
 * ForegroundService. A stored boolean records whether the feature is on. onClick sets that flag
 * and starts the service when it is off, or asks the service to stop when it is on.
 * onStartListening brings the service into line with the flag each time the tile starts listening.
 * updateTileState then mirrors the flag in the tile. Users who are not premium are sent to
 * SplashActivity with the purchase action instead of toggling anything.
 */
package io.japp.blackscreen.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.SplashActivity;

import app.blackscreen.util.PrefsStore;
import androidx.preference.PreferenceManager;
import app.blackscreen.util.ShortcutHelper;
import app.service.NotificationCompat;

public final class MyTileService extends TileService {
    public final void startBlackScreen() {
        // Loads the preferences when PrefsStore has none yet, so the mPref reads below do not
        // meet a null field.
        if (PrefsStore.mPref == null) {
            PrefsStore.mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        Intent starterIntent = new Intent(this, ForegroundService.class);
        // A second stored flag picks the action: with it set, the service is asked to show the
        // black screen directly, otherwise only to start.
        if (PrefsStore.mPref.getBoolean("52jk5ll7kj1lkj", false)) {
            starterIntent.setAction("io.japp.blackscreen.SHOW_BLACK_SCREEN");
        } else {
            starterIntent.setAction("start_foreground_service");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.startForegroundFromTile(this, starterIntent);
        } else {
            startService(starterIntent);
        }
    }

    public final void stopBlackScreen() {
        // The stop intent is sent only when ShortcutHelper reports the service running, so a stopped
        // service is never launched just to be stopped.
        if (ShortcutHelper.isForegroundServiceRunning(this)) {
            Intent stopServiceIntent = new Intent(this, ForegroundService.class);
            stopServiceIntent.setAction("stop_foreground_service");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationCompat.startForegroundFromTile(this, stopServiceIntent);
            } else {
                startService(stopServiceIntent);
            }
        }
    }

    /**
     * Label and icon are the same in both states; only the tile state and subtitle differ. The
     * subtitle is set only on API 29+, where setSubtitle exists.
     */
    public final void updateTileState(boolean active) {
        Tile tile = getQsTile();
        if (tile != null) {
            if (active) {
                tile.setState(Tile.STATE_ACTIVE);
                tile.setLabel(this.getString(R.string.black_screen));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tile.setSubtitle(this.getString(R.string.active));
                }
                tile.setIcon(Icon.createWithResource(this, R.drawable.ic_tf));
            } else {
                tile.setState(Tile.STATE_INACTIVE);
                tile.setLabel(this.getString(R.string.black_screen));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tile.setSubtitle(this.getString(R.string.inactive));
                }
                tile.setIcon(Icon.createWithResource(this, R.drawable.ic_tf));
            }
            // Tile changes are not shown until updateTile pushes them to the system.
            tile.updateTile();
        }
    }

    @Override
    public final void onClick() {
        super.onClick();
        Context fileType = getApplicationContext();
        PrefsStore.initPrefs(fileType);
        if (!PrefsStore.hasPurchase()) {
            Intent mainActivityIntent = new Intent(this, SplashActivity.class);
            mainActivityIntent.setAction("open_purchase_bottom_sheet");
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // API 34+ needs the PendingIntent overload of startActivityAndCollapse; older versions
            // take the plain Intent.
            PendingIntent pending = PendingIntent.getActivity(this, 0, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startActivityAndCollapse(pending);
            } else {
                startActivityAndCollapse(mainActivityIntent);
            }
            return;
        } else if (!PrefsStore.getPrefs().getBoolean("j65kl7j756k6l6756j", false)) {
            // Without overlay permission nothing is stored or started, and the final refresh below
            // shows the tile as still inactive.
            if (Settings.canDrawOverlays(this)) {
                PrefsStore.getPrefs().edit().putBoolean("j65kl7j756k6l6756j", true).apply();
                startBlackScreen();
                updateTileState(true);
            }
        } else {
            stopBlackScreen();
        }
        // Redraws the tile from the stored flag rather than from what this click intended, so the
        // tile always shows the saved state.
        updateTileState(PrefsStore.getPrefs().getBoolean("j65kl7j756k6l6756j", false));
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        if (PrefsStore.mPref == null) {
            PrefsStore.mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        // When the flag is on but the service is not running, it is started again. When the flag
        // is off, a stop is sent, which stopBlackScreen skips if nothing is running.
        if (PrefsStore.mPref.getBoolean("j65kl7j756k6l6756j", false)) {
            if (!ShortcutHelper.isForegroundServiceRunning(this)) {
                startBlackScreen();
            }
        } else {
            stopBlackScreen();
        }
        updateTileState(PrefsStore.mPref.getBoolean("j65kl7j756k6l6756j", false));
    }
}
