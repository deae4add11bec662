package results;

import androidx.activity.result.ActivityResultCallback;

import io.japp.blackscreen.ui.onboarding.permission.OverlayPermissionActivity;

/**
 * The answer to the notification permission request: the switches show the new state.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final OverlayPermissionActivity activity;

    public PermissionResultCallback(OverlayPermissionActivity overlayPermissionActivity) {
        this.activity = overlayPermissionActivity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        activity.updateSwitches();
    }
}
