/*
 * Consent-form dismissal listener that loads ads on the main activity once the form closes,
 * whether or not a FormError is passed.
 */
package app.activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import io.japp.blackscreen.ui.MainActivity;

public final class PurchaseDoneCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public PurchaseDoneCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        this.activity.loadAds();
    }
}
