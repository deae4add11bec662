/* Stand-in for Google Mobile Ads' LoadAdError: what every load of the stand-in ends with. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
