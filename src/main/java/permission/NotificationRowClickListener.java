package permission;

import android.Manifest;
import android.os.Build;
import android.view.View;

import io.japp.blackscreen.ui.onboarding.permission.OverlayPermissionActivity;

/**
 * The notification row and switch: from API 33 asks for the notification permission; below it
 * none is needed and the tap changes nothing.
 */
public final class NotificationRowClickListener implements View.OnClickListener {
    public final OverlayPermissionActivity activity;
    public final int kind;

    public NotificationRowClickListener(OverlayPermissionActivity overlayPermissionActivity, int kind) {
        this.activity = overlayPermissionActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.getPermissionLauncher().launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        activity.updateSwitches();
    }
}
