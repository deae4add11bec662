/*
 * Dismisses the dialog on any button click; the button index is ignored.
 */
package app.blackscreen.util;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener{

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
