package permission;

import android.view.View;

import io.japp.blackscreen.ui.onboarding.permission.OverlayPermissionActivity;

/**
 * The overlay row and switch: opens the system overlay settings for this app.
 */
public final class OverlayRowClickListener implements View.OnClickListener {
    public final OverlayPermissionActivity activity;
    public final int kind;

    public OverlayRowClickListener(OverlayPermissionActivity overlayPermissionActivity, int kind) {
        this.activity = overlayPermissionActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.openOverlaySettings();
    }
}
