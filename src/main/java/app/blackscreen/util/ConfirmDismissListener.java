/*
 * Button listener that only dismisses the dialog, whichever button was pressed.
 */
package app.blackscreen.util;

import android.content.DialogInterface;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
