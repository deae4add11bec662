/*
 * Shortcut target that starts ForegroundService with the show-black-screen action. It uses the
 * same gate order as the other shortcut activities: shortcut creation first, then the purchase
 * check, then the overlay permission, and only then the service start. Each branch finishes the
 * activity immediately.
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
import app.activity.BlackScreenServiceLauncher;
import kotlin.jvm.internal.Intrinsics;
import app.blackscreen.util.PrefsStore;
import androidx.preference.PreferenceManager;
import app.blackscreen.util.ShortcutHelper;

// ── Show Black Screen ────────────────────────────────────────────────────────

public final class ShowBlackScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent startIntent = getIntent();

        /* If shortcut is being created */
        if (Intrinsics.areEqual(startIntent.getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            String shortcutTitle = getString(R.string.show_black_screen);
            // Answers the launcher's create-shortcut request with the built intent as the result
            // and does nothing else.
            setResult(RESULT_OK, ShortcutHelper.createShortcutIntent(
                    646765,
                    this, shortcutTitle,
                    ShowBlackScreenActivity.class));
            finish();

        } else {
            SharedPreferences preferences = PrefsStore.mPref;
            // Fills the shared holder lazily, so the two flag reads below never see null.
            if (preferences == null) {
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                PrefsStore.mPref = preferences;
            }
            // The first read uses the local variable and the second the static field; both refer
            // to the same instance after the fallback above.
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
                // Opens this app's own overlay setting; the activity finishes at once, so the user
                // must tap the shortcut again after granting.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 0);
                finish();

            } else {
                // All conditions met — show black screen
                Intent serviceIntent = new Intent(this, ForegroundService.class);
                serviceIntent.setAction("io.japp.blackscreen.SHOW_BLACK_SCREEN");
                // From Android O on, the start is handed to BlackScreenServiceLauncher, since plain
                // startService is restricted there; older versions call startService directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    BlackScreenServiceLauncher.startBlackScreenService(this, serviceIntent);
                } else {
                    startService(serviceIntent);
                }
                finish();
            }
        }
    }
}
