/*
 * Animator listener that sets PostPurchaseActivity's continueLabelPct view to INVISIBLE when the
 * attached animation ends.
 */
package app.postpurchase.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PercentLabelListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public PercentLabelListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Type 0 hides the label; any other type falls through to the adapter's default
        // onAnimationEnd.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                // The target is cast only when the animation ends, so a target that is not a
                // PostPurchaseActivity fails with ClassCastException at that point.
                View pct = ((PostPurchaseActivity) target).continueLabelPct;
                if (pct == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelPct");
                    throw null;
                }
                // INVISIBLE rather than GONE, so the percentage label keeps its
                // layout slot.
                pct.setVisibility(View.INVISIBLE);
                break;
            default:
                super.onAnimationEnd(animator);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // The switch has only a default branch, so every type defers to the adapter's
        // onAnimationRepeat.
        switch (type) {
            default:
                super.onAnimationRepeat(animator);
        }
    }
}
