/*
 * Animator listener that hides PostPurchaseActivity's continueLabelUnlocking view, leaving it
 * INVISIBLE, when the animation it is attached to ends.
 */
package app.postpurchase.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public HideOnEndListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only type 0 acts. Other types ignore the end event, and the other
        // AnimatorListenerAdapter callbacks stay empty.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                // The field is read when the animation ends, so it must be assigned by then or the
                // uninitialized-property exception is thrown.
                View view = ((PostPurchaseActivity) target).continueLabelUnlocking;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelUnlocking");
                    throw null;
                }
                // INVISIBLE, unlike GONE, keeps the label's space in the layout after the
                // animation ends.
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
