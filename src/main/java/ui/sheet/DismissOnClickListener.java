/*
 * On click, cancels the dialog only when its M field is true, it is showing, and the theme's
 * windowCloseOnTouchOutside attribute allows it, with true as the default.
 */
package ui.sheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.b_2;

public final class DismissOnClickListener implements View.OnClickListener {
    public final b_2 dialog;

    public DismissOnClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        b_2 dialog = this.dialog;
        if (dialog.M && dialog.isShowing()) {
            // The attribute is read only on the first qualifying click and cached in N, and O
            // records that the cache is filled.
            if (!dialog.O) {
                TypedArray obtainStyledAttributes = dialog.getContext().obtainStyledAttributes(new int[]{
                        android.R.attr.windowCloseOnTouchOutside
                });
                dialog.N = obtainStyledAttributes.getBoolean(0, true);
                // The TypedArray is recycled right after its single value is read.
                obtainStyledAttributes.recycle();
                dialog.O = true;
            }

            if (dialog.N) {
                dialog.cancel();
            }
        }
    }
}
