/*
 * Activity-result callback for a boolean result, such as a permission grant. Its target must be a
 * MainActivity. When the result is true it starts that activity's foreground service, and when
 * false it does nothing.
 */
package app.activity;

import androidx.activity.result.ActivityResultCallback;

import io.japp.blackscreen.ui.MainActivity;

public final class ActionCallback implements ActivityResultCallback<Boolean> {
    public final Object target;

    public ActionCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Unboxing throws NullPointerException if granted is null.
        boolean booleanValue = granted;
        if (booleanValue) {
            ((MainActivity) this.target).startForegroundService();
        }
    }
}
