package app.postpurchase.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public HideOnEndListener(int t, Object t2) {
        type = t;
        target = t2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The type chooses how target is cast. A mismatched target fails with ClassCastException
        // when the animation ends.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                View view = ((PostPurchaseActivity) target).continueLabelUnlocking;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueLabelUnlocking");
                    throw null;
                }
                // Visibility 4 is INVISIBLE, so the label keeps its space in the layout after the
                // animation ends.
                view.setVisibility(4);
                break;
            case 1:
                BottomAppBar bar = (BottomAppBar) target;
                bar.getClass();
                bar.C0 = null;
                break;
            default:
                q4.c_2 c = (q4.c_2) target;
                c.b.h(false);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Only type 1 skips the superclass start callback. The other types get the adapter's empty
        // default.
        switch (type) {
            case 1:
                ((BottomAppBar) target).getClass();
                break;
            default:
                super.onAnimationStart(animator);
        }
    }
}
