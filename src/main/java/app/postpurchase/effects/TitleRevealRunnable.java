/*
 * Reveals PostPurchaseActivity's title over 700 ms by fading it in while it moves vertically from
 * offsetY to its place. The animator is recorded in the activity's animators list.
 */
package app.postpurchase.effects;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TitleRevealRunnable implements Runnable {
    public final PostPurchaseActivity activity;
    public final float offsetY;

    public TitleRevealRunnable(PostPurchaseActivity activity, float offsetY) {
        this.activity = activity;
        this.offsetY = offsetY;
    }

    @Override
    public final void run() {
        View title = activity.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        // Made visible first so that the animator, which starts at alpha 0, is what fades the
        // title in.
        title.setVisibility(View.VISIBLE);
        TextView titleTv = activity.title;
        if (titleTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder translation = PropertyValuesHolder.ofFloat("translationY", offsetY, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(titleTv, alpha, translation);
        animator.setDuration(700);
        // Tension 0.5 gives a slight overshoot: the title passes its resting position by a small
        // amount before settling. This is gentler than the tensions of 2 and 2.5 used for the
        // badge and check marks.
        animator.setInterpolator(new OvershootInterpolator(0.5f));
        animator.start();
        activity.animators.add(animator);
    }
}
