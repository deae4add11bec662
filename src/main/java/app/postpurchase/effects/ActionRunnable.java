/*
 * Starts the confetti on PostPurchaseActivity when posted as a Runnable: the target is cast to
 * PostPurchaseActivity and its confettiView is read only at run time. That view must be assigned
 * before this runs.
 */
package app.postpurchase.effects;

import android.view.KeyEvent;

import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;
import io.japp.blackscreen.ui.postpurchase.PostPurchaseConfettiView;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several view actions on the target, selected by type.
public final class ActionRunnable implements Runnable {
    public final int type;
    public final KeyEvent.Callback target;

    public ActionRunnable(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only type 0 has a branch; any other type returns without doing anything.
        switch (type) {
            case 0:
                PostPurchaseActivity activity = (PostPurchaseActivity) target;
                PostPurchaseConfettiView confettiView = activity.confettiView;
                if (confettiView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("confettiView");
                    throw null;
                }
                confettiView.start();
                break;
        }
    }
}
