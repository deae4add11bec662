/*
 * Builds a URL from deep-link parameters and stores it with a timestamp in the referrer store.
 * logDeepLink writes deepLinkUrl and deepLinkTime. hasPendingDeepLink and isUploadDue only read
 * deepLinkTime and compare it with the clock and a configured delay.
 */
package app.tasks;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class DeepLinkLogger {
    public final AppImpl appMeasurement;

    public DeepLinkLogger(AppImpl appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    /**
     * Must run on the task queue's thread, and does nothing when measurement is suppressed or the
     * bundle is empty. Example: str "" with bundle {src=mail} builds "auto?src=mail".
     */
    public final void logDeepLink(String str, Bundle bundle) {
        String strBuild;
        AppImpl appImpl = this.appMeasurement;
        TaskQueue taskQueue = appImpl.taskQueue;
        AppImpl.checkActive(taskQueue);
        taskQueue.checkOnThread();
        if (appImpl.isSuppressed()) {
            return;
        }
        if (bundle.isEmpty()) {
            strBuild = null;
        } else {
            if (true == str.isEmpty()) {
                str = "auto";
            }
            Uri.Builder builder = new Uri.Builder();
            builder.path(str);
            for (String str2 : bundle.keySet()) {
                builder.appendQueryParameter(str2, bundle.getString(str2));
            }
            strBuild = builder.build().toString();
        }
        if (TextUtils.isEmpty(strBuild)) {
            return;
        }
        ReferrerStore referrerStore = appImpl.referrerStore;
        AppImpl.checkCreated(referrerStore);
        referrerStore.deepLinkUrl.set(strBuild);
        appImpl.clock.getClass();
        long jCurrentTimeMillis = System.currentTimeMillis();
        referrerStore.deepLinkTime.set(jCurrentTimeMillis);
    }

    public final boolean isUploadDue() {
        if (!hasPendingDeepLink()) {
            return false;
        }
        AppImpl appImpl = this.appMeasurement;
        appImpl.clock.getClass();
        long jCurrentTimeMillis = System.currentTimeMillis();
        ReferrerStore referrerStore = appImpl.referrerStore;
        AppImpl.checkCreated(referrerStore);
        // True only when strictly more than the configured delay has passed. Stored 1000, now
        // 61000 and delay 60000 give 60000, which is not greater, so the result is false.
        return jCurrentTimeMillis - referrerStore.deepLinkTime.get() > appImpl.config.getLong(null, Flags.deepLinkUploadDelay);
    }

    public final boolean hasPendingDeepLink() {
        ReferrerStore referrerStore = this.appMeasurement.referrerStore;
        AppImpl.checkCreated(referrerStore);
        // Any stored time above zero counts as a pending link.
        return referrerStore.deepLinkTime.get() > 0;
    }
}
