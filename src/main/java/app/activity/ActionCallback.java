package app.activity;

import io.japp.blackscreen.ui.MainActivity;

/**
 * The target's type depends on which interface method is called. A mismatched call throws
 * ClassCastException.
 */
public final class ActionCallback implements g.b_2, A0.q_2.a_2, B0.h_2.b_2 {
    public final Object target;

    public ActionCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void b(Object obj) {
        ((x0.x_2.c_2) obj).Y((z0.b_2) this.target);
    }

    @Override
    public void c(long j, A0.E_2 buffer) {
        U0.f_2.a(j, buffer, ((o1.c_2) this.target).H);
    }

    @Override
    public void d(Object obj) {
        // Unboxing throws NullPointerException if obj is null.
        boolean booleanValue = (Boolean) obj;
        int initMarker = MainActivity.initMarker;
        // The service starts only when the result is true. A false result changes nothing.
        if (booleanValue) {
            ((MainActivity) this.target).startForegroundService();
        }
    }
}
