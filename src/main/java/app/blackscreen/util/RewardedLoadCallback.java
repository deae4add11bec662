/*
 * Interstitial load callback whose success and failure handlers both do nothing, so a load that
 * uses it throws away the result.
 */
package app.blackscreen.util;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class RewardedLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdLoaded(InterstitialAd ad) {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {}

}
