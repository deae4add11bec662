package permission;

import android.content.DialogInterface;

import io.japp.blackscreen.ui.onboarding.permission.OverlayPermissionActivity;

/**
 * The button of the "overlay permission needed" dialog: opens the system overlay settings.
 */
public final class OverlaySettingsClickListener implements DialogInterface.OnClickListener {
    public final OverlayPermissionActivity activity;

    public OverlaySettingsClickListener(OverlayPermissionActivity overlayPermissionActivity) {
        this.activity = overlayPermissionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.openOverlaySettings();
    }
}
