package app.activity;

import android.content.Context;
import android.widget.Toast;

import io.japp.blackscreen.ui.MainActivity;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int i, Object target2) {
        this.kind = i;
        this.target = target2;
    }

    @Override
    public final void run() {
        // Kind 0 expects a MainActivity target. Every other kind expects an e.i_2.i_3 holder, or
        // the cast throws.
        switch (this.kind) {
            case 0: {
                int initMarker = MainActivity.initMarker;
                Context context = (MainActivity) this.target;
                Toast.makeText(context, context.getString(2131952121), 0).show();
                return;
            }
            default: {
                e.i_2.i_3 holder = (e.i_2.i_3) this.target;
                Runnable runnable = holder.E;
                if (runnable != null) {
                    runnable.run();
                    // E is cleared after it runs, so a second run does nothing. If the runnable
                    // throws, E stays set.
                    holder.E = null;
                }
                return;
            }
        }
    }
}
