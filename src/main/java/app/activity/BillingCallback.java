package app.activity;

import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

/**
 * One object serves several callback interfaces. The target's type has to match the method called,
 * or the cast throws ClassCastException.
 */
public final class BillingCallback implements v5.b_2.a_2, A0.q_2.a_2, L0.A_2.f_2, t2.b_2, U0.e_2.d_2 {
    public final int kind;
    public final Object target;

    public BillingCallback(int i, Object target2) {
        this.kind = i;
        this.target = target2;
    }

    /**
     * The source argument is not stored; only kind and target are kept.
     */
    public BillingCallback(H0.b_2.a_2 source, Object target2, int i) {
        this.kind = i;
        this.target = target2;
    }

    @Override
    public void a(com.android.billingclient.api.a_2 result) {
        int initMarker = UpgradeActivity.initMarker;
        d6.j_2.e(result, "result");
        int responseCode = result.a;
        UpgradeActivity upgradeActivity = (UpgradeActivity) this.target;
        // Response code 0 is the billing client's OK. Every other code is reported as failure.
        if (responseCode == 0) {
            upgradeActivity.getViewModel().onBillingResult(true);
        } else {
            upgradeActivity.getViewModel().onBillingResult(false);
        }
    }

    @Override
    public void b(Object obj) {
        int kind2 = this.kind;
        H0.b_2 eventListener = (H0.b_2) obj;
        switch (kind2) {
            case 1:
                eventListener.d((x0.v_2) this.target);
                return;
            default: {
                x0.H_2 eventData = (x0.H_2) this.target;
                eventListener.b(eventData);
                int value = eventData.a;
                return;
            }
        }
    }

    @Override
    public long c(long timeUs) {
        U0.t_2 stream = (U0.t_2) this.target;
        // Computes timeUs * e / 1000000 with bounds 0 and j - 1. Example: e = 44100 and timeUs =
        // 500000 give 22050.
        return A0.O.i(timeUs * stream.e / 1000000L, 0L, stream.j - 1L);
    }

    @Override
    public int e(Object obj) {
        L0.r_2 info = (L0.r_2) obj;
        x0.m_2 format = (x0.m_2) this.target;
        String expected = format.n;
        String actual = info.b;
        // Returns 1 only if info.b equals format.n or L0.A_2.b(format), and info.c(format, false)
        // is true. Otherwise it returns 0.
        return (!actual.equals(expected) && !actual.equals(L0.A_2.b(format)) ? 0 : 1) == 0 || !info.c(format, false) ? 0 : 1;
    }
}
