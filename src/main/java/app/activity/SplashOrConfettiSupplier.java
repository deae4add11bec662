/*
 * One class serves two unrelated callers because its return type is Object. Callers of the color
 * kind must cast the result to int[], while the splash kind's result is Unit.
 */
package app.activity;

import com.google.android.material.color.MaterialColors;

import android.util.Log;
import android.view.KeyEvent;

import io.japp.blackscreen.ui.SplashActivity;
import io.japp.blackscreen.ui.postpurchase.PostPurchaseConfettiView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 navigates on from the splash and returns Unit. Any other kind returns the four
 * confetti colors.
 */
public final class SplashOrConfettiSupplier implements Function0<Object> {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both activities and views implement, and cast according to
     * kind in invoke.
     */
    public final KeyEvent.Callback target;

    public SplashOrConfettiSupplier(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Log.d("SplashActivity", "App-open dismissed/unavailable, navigating");
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Same guard as the interstitial callback: a finishing or destroyed splash is left
                // alone, and Unit is still returned.
                if (!splashActivity.isFinishing() && !splashActivity.isDestroyed()) {
                    splashActivity.navigateNext();
                    break;
                }
                break;
            default:
                // Theme colors used for the confetti pieces.
                int[] colors = new int[4];
                PostPurchaseConfettiView confettiView = (PostPurchaseConfettiView) this.target;
                // Each attribute is resolved against the view's theme. If the theme lacks it, the
                // fallback 0 is used, which is a fully transparent color.
                colors[0] = MaterialColors.getColor(confettiView.getContext(), com.google.android.material.R.attr.colorPrimary, 0);
                colors[1] = MaterialColors.getColor(confettiView.getContext(), com.google.android.material.R.attr.colorSecondary, 0);
                colors[2] = MaterialColors.getColor(confettiView.getContext(), com.google.android.material.R.attr.colorTertiary, 0);
                colors[3] = MaterialColors.getColor(confettiView.getContext(), com.google.android.material.R.attr.colorPrimaryContainer, 0);
                return colors;
        }
        return Unit.INSTANCE;
    }
}
