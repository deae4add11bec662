/*
 * Runnable whose kind picks its action. Kind 0 shows the purchase-restored toast on its
 * MainActivity target, and any other kind does nothing.
 */
package app.activity;

import android.content.Context;
import android.widget.Toast;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.MainActivity;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 expects a MainActivity target.
        switch (this.kind) {
            case 0: {
                Context context = (MainActivity) this.target;
                // The message comes from the activity's resources, so it follows the current
                // locale. A target that is not a MainActivity fails at the cast above.
                Toast.makeText(context, context.getString(R.string.purchase_restored_toast), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
