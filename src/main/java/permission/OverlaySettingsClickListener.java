package permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button that opens the system screen where this app is allowed to display over other apps.
 */
public final class OverlaySettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OverlaySettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + activity.getPackageName())));
    }
}
