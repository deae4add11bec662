/*
 * Reveals one feature row of PostPurchaseActivity. The row fades in while sliding horizontally
 * from offsetX to its place, and its check mark scales up from zero. Both animators go into the
 * activity's animators list.
 */
package app.postpurchase.effects;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import io.japp.blackscreen.ui.postpurchase.PostPurchaseActivity;

public final class RowRevealRunnable implements Runnable {
    public final PostPurchaseActivity.FeatureRow holder;
    public final PostPurchaseActivity activity;
    public final float offsetX;

    public RowRevealRunnable(PostPurchaseActivity.FeatureRow holder, PostPurchaseActivity activity, float offsetX) {
        this.holder = holder;
        this.activity = activity;
        this.offsetX = offsetX;
    }

    @Override
    public final void run() {
        PostPurchaseActivity.FeatureRow row = holder;
        // The row is made visible before its animator starts from alpha 0.
        row.row.setVisibility(View.VISIBLE);

        PropertyValuesHolder[] valuesHolderArray = {
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofFloat("translationX", offsetX, 0f),
        };
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(row.row, valuesHolderArray);
        anim.setDuration(360);
        activity.getClass();
        anim.start();
        activity.animators.add(anim);

        PropertyValuesHolder[] valuesHolderArray2 = {
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
        };
        ObjectAnimator checkAnim = ObjectAnimator.ofPropertyValuesHolder(row.check, valuesHolderArray2);
        checkAnim.setDuration(380);
        // Tension 2.5 makes the check mark overshoot past full size before settling. The row
        // itself keeps the animator's default interpolator.
        checkAnim.setInterpolator(new OvershootInterpolator(2.5f));
        checkAnim.start();

        activity.animators.add(checkAnim);
        TextView label = row.label;
        // Announces the label text as the row appears, so screen-reader users hear each feature
        // when it is revealed.
        label.announceForAccessibility(label.getText());
    }
}
