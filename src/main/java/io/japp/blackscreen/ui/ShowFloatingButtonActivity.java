/*
 * Shortcut target that clears a stored boolean and then starts ForegroundService with the start
 * action. Unlike its sibling shortcut activities, it reads purchase state through
 * PrefsStore.initPrefs and hasPurchase rather than reading the two flags itself. It applies the
 * same gate order: shortcut creation, purchase, overlay permission, then the service start.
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
import app.activity.SystemServiceHelper;
import kotlin.jvm.internal.Intrinsics;
import app.blackscreen.util.PrefsStore;
import app.blackscreen.util.ShortcutHelper;

// ── Show Floating Button ─────────────────────────────────────────────────────

public final class ShowFloatingButtonActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent startIntent = getIntent();

        /* If shortcut is being created */
        if (Intrinsics.areEqual(startIntent.getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            String shortcutTitle = getString(R.string.show_floating_button);
            // Answers the launcher's create-shortcut request with the built intent as the result
            // and closes.
            setResult(RESULT_OK, ShortcutHelper.createShortcutIntent(
                    23157,
                    this, shortcutTitle,
                    ShowFloatingButtonActivity.class));
            finish();

        } else {
            // Called first so the store is ready for isPurchased and sharedPrefs below.
            PrefsStore.initPrefs(this);
            if (!PrefsStore.hasPurchase()) {
                // Not purchased — send user to MainActivity to purchase
                Intent paymentIntent = new Intent(this, MainActivity.class);
                paymentIntent.setAction("open_purchase_bottom_sheet");
                paymentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(paymentIntent);
                finish();

            } else if (!Settings.canDrawOverlays(this)) {
                // Request overlay permission
                Toast.makeText(this, getString(R.string.msg_ask_overlay_permission), Toast.LENGTH_LONG).show();
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 0);
                finish();

            } else {
                // All conditions met — show floating button
                SharedPreferences.Editor editor = PrefsStore.getPrefs().edit();
                editor.putBoolean("lj25l35kj432l5k52", false);
                editor.apply();

                Intent serviceIntent = new Intent(this, ForegroundService.class);
                serviceIntent.setAction("start_foreground_service");
                // From Android O on, the start goes through SystemServiceHelper; older
                // versions use plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SystemServiceHelper.startFloatingButtonService(this, serviceIntent);
                } else {
                    startService(serviceIntent);
                }
                finish();
            }
        }
    }
}
