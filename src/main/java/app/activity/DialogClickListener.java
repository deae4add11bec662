/*
 * Handles a dialog button press in one of two ways, chosen by kind. Kind 0 opens the system
 * overlay permission screen for this package from an overlay dialog fragment. Any other kind
 * dismisses the dialog and opens the notification listener settings when that access is not yet
 * enabled.
 */
package app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.blackscreen.util.ShortcutHelper;
import androidx.fragment.app.Fragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                // The target must be an OverlayPermissionDialog for kind 0 and a Context for any
                // other kind.
                Fragment overlayPermissionDialog = (OverlayPermissionDialog) this.target;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + overlayPermissionDialog.requireContext().getPackageName()));
                // Request code 0 comes back to this fragment's onActivityResult when the settings
                // screen returns.
                overlayPermissionDialog.startActivityForResult(intent, 0);
                break;
            default:
                dialogInterface.dismiss();
                Context context = (Context) this.target;
                // Settings open only while ShortcutHelper reports the listener as disabled, so
                // once access is granted a press just dismisses the dialog.
                if (!ShortcutHelper.isNotificationListenerEnabled(context)) {
                    context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                }
                break;
        }
    }
}
