package app.activity;

import androidx.activity.result.ActivityResultCallback;

import io.japp.blackscreen.ui.MainActivity;

/**
 * The target's type depends on which interface method is called. A mismatched call throws
 * ClassCastException.
 */
public final class ActionCallback implements ActivityResultCallback<Boolean> {
    public final Object target;

    public ActionCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Boolean obj) {
        // Unboxing throws NullPointerException if obj is null.
        boolean booleanValue = (Boolean) obj;
        // The service starts only when the result is true. A false result changes nothing.
        if (booleanValue) {
            ((MainActivity) this.target).startForegroundService();
        }
    }
}
