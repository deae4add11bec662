/*
 * Back-press handler for PostPurchaseActivity. It reads the activity's canExit flag on each press,
 * so the activity decides when Back may close the screen.
 */
package app.postpurchase.effects;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    public final PostPurchaseActivity activity;

    public BackPressCallback(PostPurchaseActivity postPurchaseActivity) {
        // Passing true registers the callback as enabled, so it intercepts Back from the start.
        super(true);
        activity = postPurchaseActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        // Back does nothing until canExit is true. After that it finishes with RESULT_OK.
        if (!activity.canExit) {
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
