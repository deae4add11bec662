/*
 * Runs once the splash interstitial step ends, either after dismissal or when none was available,
 * and moves on from the splash.
 */
package app.activity;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.japp.blackscreen.ui.SplashActivity;

public final class SplashInterstitialCallback implements Function0<Unit> {
    public final SplashActivity activity;

    public SplashInterstitialCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final Unit invoke() {
        Log.d("SplashActivity", "Interstitial dismissed/unavailable, navigating");
        SplashActivity splashActivity = this.activity;
        // navigateNext is skipped for a finishing or destroyed activity, so a late callback does
        // not navigate from a screen that is closing.
        if (!splashActivity.isFinishing() && !splashActivity.isDestroyed()) {
            splashActivity.navigateNext();
        }
        return Unit.INSTANCE;
    }
}
