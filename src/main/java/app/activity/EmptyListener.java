package app.activity;

import io.japp.blackscreen.ui.MainActivity;

public final class EmptyListener implements P2.b_2 {
    @Override
    public final void a(P2.a_2 status) {
        int initMarker = MainActivity.initMarker;
    }
}
