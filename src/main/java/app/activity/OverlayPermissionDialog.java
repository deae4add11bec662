package app.activity;

import android.app.Dialog;

import app.dialog.AlertDialogBuilder;
import app.fragment.BaseDialogFragment;

import io.japp.blackscreen.R;

/**
 * Cancel only closes the dialog. Grant uses DialogClickListener kind 0, which needs this fragment
 * as its target.
 */
public final class OverlayPermissionDialog extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext()).k(getString(R.string.overlay_permission));
        alertDialogBuilder.a.f = getString(R.string.premium_dialog_message_overlay);
        alertDialogBuilder.g(getString(R.string.cancel), null);
        alertDialogBuilder.i(getString(R.string.grant), new DialogClickListener(0, this));
        return alertDialogBuilder.create();
    }
}
