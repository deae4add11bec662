/*
 * Builds an alert dialog asking for the overlay permission. Cancel only closes it, while grant
 * sends the user to the system overlay settings.
 */
package app.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.japp.blackscreen.R;

public final class OverlayPermissionDialog extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext()).setTitle(getString(R.string.overlay_permission));
        alertDialogBuilder.setMessage(getString(R.string.premium_dialog_message_overlay));
        alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
        // Kind 0 with this fragment as the target matches the cast DialogClickListener makes, and
        // the settings result returns to this fragment.
        alertDialogBuilder.setPositiveButton(getString(R.string.grant), new DialogClickListener(0, this));
        return alertDialogBuilder.create();
    }
}
