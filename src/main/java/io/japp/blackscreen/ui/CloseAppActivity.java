/*
 * Acts as a launcher shortcut that stops the app's foreground service. When the launcher asks to
 * create a shortcut, it returns the shortcut intent. Otherwise it checks purchase state, then
 * overlay permission, and only then sends the stop action. Every path calls finish, so the
 * activity shows no UI of its own beyond a toast.
 */
package io.japp.blackscreen.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import io.japp.blackscreen.R;
import io.japp.blackscreen.service.ForegroundService;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import app.blackscreen.util.PrefsStore;
import androidx.preference.PreferenceManager;
import app.blackscreen.util.ShortcutHelper;

public final class CloseAppActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent startIntent = getIntent();

        /*If shortcut is created*/
        if (Intrinsics.areEqual(startIntent.getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            String shortcutTitle = getString(R.string.close_app);
            // Returns the intent built by createShortcutIntent as the result the launcher asked
            // for, then closes.
            setResult(RESULT_OK, ShortcutHelper.createShortcutIntent(43534, this, shortcutTitle, CloseAppActivity.class));
            finish();
        } else {
            SharedPreferences preferences = PrefsStore.mPref;
            // Fills the shared holder on first use so that the preference reads below never hit
            // null.
            if (preferences == null) {
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                PrefsStore.mPref = preferences;
            }
            // Only a user with neither purchase flag is sent to buy. SINGLE_TOP reuses a
            // MainActivity already on top, which then receives the action as a new intent.
            if (!preferences.getBoolean("purchase_in_app", false)
                    && !PrefsStore.mPref.getBoolean("purchase_subs", false)) {
                Intent paymentIntent = new Intent(this, MainActivity.class);
                paymentIntent.setAction("open_purchase_bottom_sheet");
                paymentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(paymentIntent);
                finish();
            } else {
                // Even stopping requires the overlay permission; without it, the user is sent to
                // the settings page.
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, getString(R.string.msg_ask_overlay_permission), Toast.LENGTH_LONG).show();
                    // The package URI opens the overlay setting for this app only, rather than the
                    // full list of apps.
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())), 0);
                    finish();
                } else {
                    Intent serviceIntent = new Intent(this, ForegroundService.class);
                    // The stop request is an action delivered through startService;
                    // ForegroundService decides what to do with it.
                    serviceIntent.setAction("stop_foreground_service");
                    startService(serviceIntent);
                    finish();
                }
            }
        }
    }
}
