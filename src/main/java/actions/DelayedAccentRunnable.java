package actions;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import io.japp.blackscreen.ui.onboarding.welcome.WelcomeActivity;
import tasks.DelayedCardRunnable;

/**
 * Posted once the welcome entrance has ended: the accent light glows, an endless slow dimming and
 * brightening.
 */
public final class DelayedAccentRunnable implements Runnable {
    public final int kind;
    public final WelcomeActivity activity;

    public DelayedAccentRunnable(int kind, WelcomeActivity welcomeActivity) {
        this.kind = kind;
        this.activity = welcomeActivity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.binding == null) return;
        ObjectAnimator glow = ObjectAnimator.ofFloat(activity.binding.accentView, View.ALPHA, 1f, 0.4f);
        glow.setDuration(1600);
        glow.setRepeatCount(ValueAnimator.INFINITE);
        glow.setRepeatMode(ValueAnimator.REVERSE);
        glow.setInterpolator(new AccelerateDecelerateInterpolator());
        glow.start();
        DelayedCardRunnable.cancelOnDetach(activity.binding.accentView, glow);
    }
}
