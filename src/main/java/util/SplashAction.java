package util;

/**
 * What the splash does next, as decided by SplashActivity.evaluateState.
 */
public enum SplashAction {
    SHOW_APP_OPEN,
    SHOW_INTERSTITIAL,
    NAVIGATE,
    WAIT
}
