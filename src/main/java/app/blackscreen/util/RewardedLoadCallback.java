package app.blackscreen.util;

/**
 * Load callback that ignores both the loaded result and the error.
 */
public final class RewardedLoadCallback extends W2.b_2 {
    @Override
    public final void A(Object o) {
    }

    @Override
    public final void y(K2.k error) {}

}
