/*
 * Runs the hero badge's entrance on PostPurchaseActivity. The badge is shrunk to 60% and made
 * visible, then one animator raises alpha and both scales together with an overshoot. That
 * animator is stored in the activity's animators list.
 */
package app.postpurchase.effects;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several actions on the target, selected by type.
public final class CompositeRunnable implements Runnable {
    public final int type;
    public final Object target;

    public CompositeRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Type 0 is the only handled case; other values do nothing.
        switch (type) {
            case 0:
                PostPurchaseActivity activity = (PostPurchaseActivity) target;
                View heroBadge = activity.heroBadge;
                if (heroBadge == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                // Setting both scales to 0.6 before the badge turns VISIBLE matches the animator's
                // start values, so the badge never shows at full size before its animation begins.
                heroBadge.setScaleX(0.6f);
                View heroBadge2 = activity.heroBadge;
                if (heroBadge2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                heroBadge2.setScaleY(0.6f);
                View heroBadge3 = activity.heroBadge;
                if (heroBadge3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                heroBadge3.setVisibility(View.VISIBLE);

                View heroBadge4 = activity.heroBadge;
                if (heroBadge4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heroBadge");
                    throw null;
                }
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1f);
                ObjectAnimator heroAnim = ObjectAnimator.ofPropertyValuesHolder(heroBadge4, alpha, scaleX, scaleY);
                heroAnim.setDuration(700);
                // Tension 2 lets the scale pass beyond 1 before settling back, which gives a pop;
                // alpha follows the same curve.
                heroAnim.setInterpolator(new OvershootInterpolator(2f));
                heroAnim.start();
                // Kept in the activity's animators list, so the activity can reach this running
                // animator later.
                activity.animators.add(heroAnim);
                break;
        }
    }
}
