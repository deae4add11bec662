/*
 * Holds the application context and the references used to pass consent to Firebase Analytics: an
 * availability flag, the analytics instance, the reflected setConsent and valueOf methods, and the
 * app's manifest metadata. Every reference starts as null. StorageActionHandler fills each one the
 * first time it needs it.
 */
package consent;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentCache {
    public final AtomicReference analyticsInstance;
    public final Context context;
    public final AtomicReference firebaseAvailable;
    public final AtomicReference consentTypeValueOf;
    public final AtomicReference consentValueValueOf;
    public final AtomicReference metadataRef;
    public final AtomicReference setConsentMethod;

    public ConsentCache(Application application) {
        super();
        this.analyticsInstance = new AtomicReference();
        this.setConsentMethod = new AtomicReference();
        this.consentTypeValueOf = new AtomicReference();
        this.consentValueValueOf = new AtomicReference();
        this.metadataRef = new AtomicReference();
        this.firebaseAvailable = new AtomicReference();
        this.context = application.getApplicationContext();
    }
}
