package app.blackscreen.util;

import android.util.Log;

public final class AppOpenShowCallback extends A4.c_2 {
    public final AppOpenAdManager manager;

    public AppOpenShowCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void B() {
        this.manager.isShowing = true;
    }

    /**
     * A shown ad is not reused. After it is dismissed or fails to show, it is dropped, isShowing
     * is cleared and the next load begins.
     */
    @Override
    public final void x() {
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        this.manager.fetchAd();
    }
    @Override
    public final void z(K2.b_2 error) {
        Log.d("AppOpenManager", "showAdIfAvailable: failed to show - " + error.b);
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        this.manager.fetchAd();
    }

}
