/*
 * Shows a confirmation dialog explaining that the display-over-other-apps permission is needed for
 * the floating lock button. Cancel just closes it, while Okay hands control to a listener that is
 * given this fragment.
 */
package io.japp.blackscreen.ui;

import android.app.AlertDialog;
import android.app.Dialog;

import common.ConfirmDialogFragment;
import common.PermissionOkListener;

import kotlinjvm.Intrinsics;

public final class PermissionDialogFragment extends ConfirmDialogFragment {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final Dialog onCreateDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                .setTitle("Permission required")
                .setMessage("Display over other apps permission is required to display a floating button using which you can lock the device")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Okay", new PermissionOkListener(this))
                .create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        return alertDialog;
    }

}
