/*
 * Reveals PostPurchaseActivity's stamp view over 700 ms: it fades in while moving vertically from
 * offsetY back to its laid-out position. The animator is added to the activity's animators list.
 * The stamp field must be assigned before run, or the uninitialized-property exception is thrown.
 */
package app.postpurchase.effects;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StampRevealRunnable implements Runnable {
    public final PostPurchaseActivity activity;
    public final float offsetY;

    public StampRevealRunnable(PostPurchaseActivity activity, float offsetY) {
        this.activity = activity;
        this.offsetY = offsetY;
    }

    @Override
    public final void run() {
        View stamp = activity.stamp;
        if (stamp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stamp");
            throw null;
        }
        // The view is made visible before the animator starts, and the animator drives alpha
        // up from 0.
        stamp.setVisibility(View.VISIBLE);

        View view = activity.stamp;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stamp");
            throw null;
        }

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        // offsetY is the starting vertical offset: a positive value makes the stamp rise into
        // place, a negative one drop into place.
        PropertyValuesHolder translation = PropertyValuesHolder.ofFloat("translationY", offsetY, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha, translation);
        animator.setDuration(700);
        animator.start();
        activity.animators.add(animator);
    }
}
