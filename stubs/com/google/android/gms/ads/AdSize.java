/*
 * Stand-in for Google Mobile Ads' AdSize: a width and height in dp, with the adaptive banner
 * sizes worked out from the screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height follows the width band, at most 15% of the screen height and 90 dp, at least 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int height = width > 655 ? Math.round(width / 728f * 90f)
                : width > 632 ? 81
                : width > 526 ? Math.round(width / 468f * 60f)
                : width > 432 ? 68
                : Math.round(width / 320f * 50f);
        return new AdSize(width, Math.max(Math.min(height, Math.min(90, Math.round(screenHeight * 0.15f))), 50));
    }

    /** Full width, at most the screen height. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSize(width, Math.round(metrics.heightPixels / metrics.density));
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
