/*
 * Click handler for the main screen's overlay switch. A boolean read from shared preferences
 * decides whether the click turns the overlay on or off. Turning it on needs the
 * draw-over-other-apps permission, and without it only a permission dialog is shown and nothing
 * else changes. Each direction fades the indicator, starts or stops the foreground service,
 * updates the status text, and records the new state through AppPrefs.setFlag.
 */
package app.activity;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.blackscreen.util.PrefsStore;
import databinding.ActivityMainBinding;
import io.japp.blackscreen.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayToggleListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ActivityMainBinding binding;

    public OverlayToggleListener(MainActivity mainActivity, ActivityMainBinding binding) {
        this.activity = mainActivity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        SharedPreferences prefs = PrefsStore.mPref;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            // Reached only if the call returns. throw null then raises a NullPointerException, so
            // the code never runs on without preferences.
            throw null;
        }
        // Defaults to false when the key is absent, so the first click on a fresh install tries to
        // turn the overlay on.
        boolean active = prefs.getBoolean("j65kl7j756k6l6756j", false);
        ActivityMainBinding binding = this.binding;
        if (!active) {
            if (!Settings.canDrawOverlays(mainActivity)) {
                // Shown under the tag PermissionDialogFragment, and the click ends here without
                // touching the flag or the service.
                new OverlayPermissionDialog().show(mainActivity.getSupportFragmentManager(), "PermissionDialogFragment");
            } else {
                // On the way on, the flag is set before the service starts. On the way off, it is
                // cleared only after the service stops.
                AppPrefs.setFlag(true);
                // Fades the indicator to half opacity over 500 ms. The off branch fades it back to
                // zero over the same time.
                ViewPropertyAnimator animate = binding.overlayIndicator.animate();
                if (animate != null) {
                    ViewPropertyAnimator animate2 = animate.alpha(0.5f);
                    if (animate2 != null) {
                        ViewPropertyAnimator duration = animate2.setDuration(500L);
                        if (duration != null) {
                            duration.start();
                        }
                    }
                }
                mainActivity.startForegroundService();
                mainActivity.setOverlayStatusText(true);
            }
        } else {
            ViewPropertyAnimator animate3 = binding.overlayIndicator.animate();
            if (animate3 != null) {
                ViewPropertyAnimator animate4 = animate3.alpha(0.0f);
                if (animate4 != null) {
                    ViewPropertyAnimator duration2 = animate4.setDuration(500L);
                    if (duration2 != null) {
                        duration2.start();
                    }
                }
            }
            // The service stops before the text and flag change. This mirrors the on branch in
            // reverse.
            mainActivity.stopForegroundService();
            mainActivity.setOverlayStatusText(false);
            AppPrefs.setFlag(false);
        }
    }
}
