/*
 * Runnable that shows the short purchase-restored toast on its MainActivity. It matches
 * SwitchRunnable kind 0 but holds a typed field, so it needs no cast or kind check.
 */
package app.activity;

import android.content.Context;
import android.widget.Toast;

import io.japp.blackscreen.R;
import io.japp.blackscreen.ui.MainActivity;

public final class ToastRunnable implements Runnable {
    public final MainActivity activity;

    public ToastRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        Context context = this.activity;
        // Toasts need a thread with a Looper, usually the main thread.
        Toast.makeText(context, context.getString(R.string.purchase_restored_toast), Toast.LENGTH_SHORT).show();
    }
}
