/*
 * Fades in PostPurchaseActivity's channels layout. Type 0 makes it visible and runs a 500 ms alpha
 * animator from 0 to 1, which is added to the activity's animators list.
 */
package app.postpurchase.effects;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several actions on the target, selected by type.
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only type 0 is handled; any other type leaves the channels untouched.
        switch (type) {
            case 0:
                PostPurchaseActivity activity = (PostPurchaseActivity) target;
                View channels = activity.channels;
                if (channels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channels");
                    throw null;
                }
                // Visibility is set before the animator starts. The animator then drives alpha
                // from 0 to 1, so the layout fades in from transparent.
                channels.setVisibility(View.VISIBLE);

                LinearLayout view = activity.channels;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channels");
                    throw null;
                }

                ObjectAnimator animate = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                animate.setDuration(500);
                animate.start();
                activity.animators.add(animate);
                break;
        }
    }
}
