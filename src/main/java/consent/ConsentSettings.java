/*
 * Pairs the shared ConsentCache with the application context. StorageActionHandler reads that
 * context's package metadata for consent defaults.
 */
package consent;

import android.app.Application;
import android.content.Context;

public final class ConsentSettings {
    public final ConsentCache cache;
    public final Context context;

    public ConsentSettings(Application application, ConsentCache cache) {
        super();
        this.cache = cache;
        this.context = application.getApplicationContext();
    }
}
