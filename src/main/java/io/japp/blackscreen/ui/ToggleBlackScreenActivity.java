/*
 * Shortcut target that toggles the black screen. If ForegroundService is not running, it starts
 * the service with the show-black-screen action; otherwise it sends the stop action. Shortcut
 * creation, the purchase check and the overlay permission are handled first, in the same order as
 * the other shortcut activities, and every branch ends with finish.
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
import kotlin.jvm.internal.Intrinsics;
import app.blackscreen.util.PrefsStore;
import androidx.preference.PreferenceManager;
import app.service.BlackScreenCompat;
import app.blackscreen.util.ShortcutHelper;

// ── Toggle Blackscreen ───────────────────────────────────────────────────────

public final class ToggleBlackScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent startIntent = getIntent();

        /* If shortcut is being created */
        if (Intrinsics.areEqual(startIntent.getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            String shortcutTitle = getString(R.string.toggle_black_screen);
            // Answers the launcher's create-shortcut request with the built intent as the result
            // and closes.
            setResult(RESULT_OK, ShortcutHelper.createShortcutIntent(
                    102,
                    this, shortcutTitle,
                    ToggleBlackScreenActivity.class));
            finish();

        } else {
            SharedPreferences preferences = PrefsStore.mPref;
            // Fills the shared holder lazily, so the flag reads below never see null.
            if (preferences == null) {
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                PrefsStore.mPref = preferences;
            }
            if (!preferences.getBoolean("purchase_in_app", false)
                    && !PrefsStore.mPref.getBoolean("purchase_subs", false)) {
                // Not premium — send user to MainActivity to purchase
                Intent paymentIntent = new Intent(this, MainActivity.class);
                paymentIntent.setAction("open_purchase_bottom_sheet");
                paymentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(paymentIntent);
                finish();

            } else if (!Settings.canDrawOverlays(this)) {
                // Request overlay permission
                Toast.makeText(this, getString(R.string.msg_ask_overlay_permission), Toast.LENGTH_LONG).show();
                // Opens this app's own overlay setting; because the activity finishes at once, the
                // toggle happens only on a later tap.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 0);
                finish();

            } else {
                // All conditions met — toggle blackscreen state
                if (!ShortcutHelper.isForegroundServiceRunning(this)) {
                    // Service is OFF → start it in black screen mode
                    Intent serviceIntent = new Intent(this, ForegroundService.class);
                    // A later tap finds the service running and takes the stop branch, so repeated
                    // taps alternate between starting and stopping.
                    serviceIntent.setAction("io.japp.blackscreen.SHOW_BLACK_SCREEN");
                    // From Android O on, the start is handed to BlackScreenCompat; older versions use
                    // plain startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        BlackScreenCompat.startForegroundFromActivity(this, serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                } else {
                    // Service is running → stop it
                    Intent serviceIntent = new Intent(this, ForegroundService.class);
                    serviceIntent.setAction("stop_foreground_service");
                    // Stopping uses plain startService on every version; only the start path is
                    // split by SDK level.
                    startService(serviceIntent);
                }
                finish();
            }
        }
    }
}
