package app.activity;

import android.util.Log;

import app.function.NoArgFunction;
import app.lang.NoResult;

import io.japp.blackscreen.ui.SplashActivity;

/**
 * Runs when the interstitial closes or never shows. Navigation is skipped if the splash is already
 * finishing or destroyed.
 */
public final class SplashInterstitialCallback implements NoArgFunction {
    public final SplashActivity activity;

    public SplashInterstitialCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        Log.d("SplashActivity", "Interstitial dismissed/unavailable, navigating");
        SplashActivity splashActivity = this.activity;
        if (!splashActivity.isFinishing() && !splashActivity.isDestroyed()) {
            splashActivity.navigateNext();
        }
        return NoResult.INSTANCE;
    }
}
