/* Stand-in for Google Mobile Ads' AdMobAdapter: only the key for the network extras of a request. */
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
