/*
 * Dispatches incoming toggle actions to the foreground service from an activity with no visible
 * screen. It applies the same gates in the same order as the floating-button toggle: preferences
 * are loaded into the shared cache, either purchase flag must be set, and the overlay permission
 * must be granted. If a gate fails, it redirects and stops. The incoming action then picks which
 * start action a stopped service receives, while a running service is stopped the same way for
 * both toggles. Every path ends with finish().
 */
package io.japp.blackscreen.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import io.japp.blackscreen.R;
import io.japp.blackscreen.service.ForegroundService;

import androidx.appcompat.app.AppCompatActivity;
import app.activity.CompatHelper;
import kotlin.jvm.internal.Intrinsics;
import androidx.preference.PreferenceManager;
import app.blackscreen.util.PrefsStore;
import app.blackscreen.util.ShortcutHelper;

// Transparent Activity — service launcher for toggle actions.
public final class TransparentServiceLauncherActivity extends AppCompatActivity {
    @Override // AppCompatActivity
    public final void onCreate(Bundle savedInstanceState) {
        // Premium gate, zatim overlay dozvola, zatim start/stop foreground servisa i odmah finish().
        super.onCreate(savedInstanceState);
        // PrefsStore.mPref is a static cache shared with other activities, filled from the
        // provider only while still null.
        SharedPreferences prefs = PrefsStore.mPref;
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            PrefsStore.mPref = prefs;
        }
        // A null from the provider throws here instead of reading flags from nothing.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        if (!prefs.getBoolean("purchase_in_app", false)) {
            SharedPreferences cachedPrefs = PrefsStore.mPref;
            if (cachedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            // The user is sent to the purchase sheet only when both purchase flags are false; a
            // true in-app flag skips this read entirely.
            if (!cachedPrefs.getBoolean("purchase_subs", false)) {
                Intent appIntent = new Intent(this, MainActivity.class);
                appIntent.setAction("open_purchase_bottom_sheet");
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(appIntent);
                finish();
                return;
            }
        }
        if (!Settings.canDrawOverlays(this)) {
            // Korisnik nije dao overlay dozvolu — vodi u Settings
            Toast.makeText(this, getString(R.string.permission_summary_overlay), Toast.LENGTH_LONG).show();
            Intent permIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(permIntent, 0);
            // Finishing here drops the requested toggle; it runs only when the action arrives
            // again after the permission is granted.
            finish();
            return;
        }
        String action = getIntent().getAction();
        if (action != null) {
            // The switch on hashCode only narrows the candidates. The equals check inside each
            // case confirms the exact action, so a different string with the same hash does
            // nothing.
            switch (action.hashCode()) {
                case 23431968:
                    if (action.equals("io.japp.blackscreen.action.TOGGLE_FLOATING_SCREEN")) {
                        // For the floating-screen toggle, a stopped service is started with the
                        // plain start action.
                        if (!ShortcutHelper.isForegroundServiceRunning(this)) {
                            Intent serviceIntent = new Intent(this, ForegroundService.class);
                            serviceIntent.setAction("start_foreground_service");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                CompatHelper.startServiceFromActivity(this, serviceIntent);
                            } else {
                                startService(serviceIntent);
                            }
                        } else {
                            Intent serviceIntent = new Intent(this, ForegroundService.class);
                            serviceIntent.setAction("stop_foreground_service");
                            startService(serviceIntent);
                        }
                    }
                    break;
                case -70950319:
                    // For the black-screen toggle, a stopped service is started with the
                    // black-screen action instead of the plain start action. A running one is
                    // stopped exactly as in the floating case.
                    if (action.equals("io.japp.blackscreen.action.TOGGLE_BLACK_SCREEN")) {
                        if (!ShortcutHelper.isForegroundServiceRunning(this)) {
                            Intent serviceIntent = new Intent(this, ForegroundService.class);
                            serviceIntent.setAction("io.japp.blackscreen.SHOW_BLACK_SCREEN");
                            // API 26 and later start through CompatHelper; older
                            // versions call startService directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                CompatHelper.startServiceFromActivity(this, serviceIntent);
                            } else {
                                startService(serviceIntent);
                            }
                        } else {
                            Intent serviceIntent = new Intent(this, ForegroundService.class);
                            serviceIntent.setAction("stop_foreground_service");
                            startService(serviceIntent);
                        }
                    }
                    break;
            }
        }
        // A null or unrecognised action reaches this line without starting or stopping anything.
        finish();
    }
}
