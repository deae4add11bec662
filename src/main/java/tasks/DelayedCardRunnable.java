package tasks;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import io.japp.blackscreen.ui.onboarding.welcome.WelcomeActivity;

/**
 * Posted once the welcome entrance has ended: the hole card starts to breathe, a slow endless
 * scale up and back.
 */
public final class DelayedCardRunnable implements Runnable {
    public final int kind;
    public final WelcomeActivity activity;

    public DelayedCardRunnable(int kind, WelcomeActivity welcomeActivity) {
        this.kind = kind;
        this.activity = welcomeActivity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.binding == null) return;
        View card = activity.binding.holeView;
        ObjectAnimator breathe = ObjectAnimator.ofPropertyValuesHolder(card,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.03f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.03f));
        breathe.setDuration(2000);
        breathe.setRepeatCount(ValueAnimator.INFINITE);
        breathe.setRepeatMode(ValueAnimator.REVERSE);
        breathe.setInterpolator(new AccelerateDecelerateInterpolator());
        breathe.start();
        cancelOnDetach(card, breathe);
    }

    /**
     * Cancels the animator once the view leaves its window, as it does when the screen is destroyed.
     */
    public static void cancelOnDetach(View view, Animator animator) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }
}
