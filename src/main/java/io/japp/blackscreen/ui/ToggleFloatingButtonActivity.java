/*
 * Acts as a screenless trampoline that either answers a launcher's shortcut request or flips the
 * foreground service on or off. Before toggling, it checks in order that the cached preferences
 * hold either purchase flag and that the overlay permission is granted. If either check fails, it
 * redirects to the purchase sheet or the system overlay settings instead. Every path ends in
 * finish().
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
import app.service.JobCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.preference.PreferenceManager;
import app.blackscreen.util.PrefsStore;
import app.blackscreen.util.ShortcutHelper;

// Toggles the foreground service; also answers CREATE_SHORTCUT requests.
public final class ToggleFloatingButtonActivity extends AppCompatActivity {
    @Override // AppCompatActivity
    public final void onCreate(Bundle savedInstanceState) {
        // Premium gate pa overlay dozvola pa promena servisa (start/stop).
        super.onCreate(savedInstanceState);
        // A shortcut request is answered before any purchase or permission check, so a shortcut
        // can be created even when toggling would be refused. The result carries a shortcut intent
        // aimed back at this activity, and the service is not touched.
        if (Intrinsics.areEqual(getIntent().getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            setResult(RESULT_OK, ShortcutHelper.createShortcutIntent(103, this, getString(R.string.toggle_floating_button), ToggleFloatingButtonActivity.class));
            finish();
            return;
        }
        // Preferences are cached in the static PrefsStore.mPref and loaded from the provider
        // only while that cache is still null. Once set, later activities reuse the same instance.
        SharedPreferences prefs = PrefsStore.mPref;
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            PrefsStore.mPref = prefs;
        }
        // If the provider itself returned null, this throws rather than continuing without
        // preferences.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // Premium gate je pre overlay dozvole
        if (!prefs.getBoolean("purchase_in_app", false)) {
            SharedPreferences cachedPrefs = PrefsStore.mPref;
            if (cachedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            // Either purchase flag is enough. The subscription flag is read only when the in-app
            // flag is false, and control leaves for the purchase sheet only when both are false.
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
            // The activity finishes right after opening settings, so the toggle has to be
            // triggered again once the permission is granted.
            finish();
            return;
        }
        // The decision rests only on whether the service is running now: not running means start,
        // running means stop.
        if (!ShortcutHelper.isForegroundServiceRunning(this)) {
            // Servis ne radi — startuj ga
            Intent serviceIntent = new Intent(this, ForegroundService.class);
            serviceIntent.setAction("start_foreground_service");
            // From API 26 the start goes through JobCompat; older versions use plain
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JobCompat.startForegroundFromFloatingActivity(this, serviceIntent);
            } else {
                startService(serviceIntent);
            }
        } else {
            // Stopping is delivered as an action to the running service through startService.
            Intent serviceIntent = new Intent(this, ForegroundService.class);
            serviceIntent.setAction("stop_foreground_service");
            startService(serviceIntent);
        }
        // Every path finishes, since this activity only dispatches and shows no screen of its own.
        finish();
    }
}
