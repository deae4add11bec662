package app.activity;

import io.japp.blackscreen.ui.MainActivity;

public final class PurchaseDoneCallback implements u4.a_2.a_3 {
    public final MainActivity activity;

    public PurchaseDoneCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a() {
        int initMarker = MainActivity.initMarker;
        this.activity.loadAd();
    }
}
