/*
 * Kind 0 opens a fixed developer store link from AboutActivity. Any other kind opens the system
 * overlay permission screen for this package from OverlayTutorialActivity, and falls back to the
 * app details settings if that fails.
 */
package app.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.japp.blackscreen.ui.AboutActivity;
import io.japp.blackscreen.ui.onboarding.tutorial.OverlayTutorialActivity;

public final class StoreOrOverlaySettingsClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Declared as AppCompatActivity and cast to the concrete activity for each kind in onClick.
     */
    public final AppCompatActivity target;

    public StoreOrOverlaySettingsClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((AboutActivity) this.target).openLink("https://play.google.com/store/apps/dev?id=0000000000000000000");
                break;
            default:
                OverlayTutorialActivity overlayTutorialActivity = (OverlayTutorialActivity) this.target;
                try {
                    // startActivity throws when no activity on the device handles this action, and
                    // the catch below takes over.
                    overlayTutorialActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + overlayTutorialActivity.getPackageName())));
                    break;
                } catch (Exception e) {
                    Log.w("OverlayTutorial", "Failed to open overlay settings", e);
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + overlayTutorialActivity.getPackageName()));
                    overlayTutorialActivity.startActivity(intent);
                    break;
                }
        }
    }
}
