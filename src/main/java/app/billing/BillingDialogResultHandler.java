/*
 * Adapts one untyped target object to two callback interfaces. Each method casts the target to the
 * type it needs, so a handler must only receive the callback that matches its target. A static
 * parser also builds a handler whose target is a formatted string made from two values read
 * through an E_2.
 */
package app.billing;

import A0.E_2;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.I0_2;

public final class BillingDialogResultHandler implements BundleCallback, g.b_2 {
    /**
     * Cast on every call, so a target of the wrong type throws ClassCastException.
     */
    public final Object target;

    public BillingDialogResultHandler(Object obj) {
        super();
        this.target = obj;
    }

    /**
     * Returns null unless n is 4, 5, 7, 8 or 9. For example, values 0x10 and 0x28 give n 8 and n3
     * 5, so the target is "hev1.08.05". An n3 of 12 is written as ".12" rather than ".012".
     */
    public static BillingDialogResultHandler parseCodecString(E_2 bitReader) {
        String concat;
        bitReader.H(2);
        final int u = bitReader.u();
        final int n = u >> 1;
        final int u2 = bitReader.u();
        final int n2 = u2 >> 3;
        final int n3 = (n2 & 0x1F) | (u & 0x1) << 5;
        switch (n) {
            case 4:
            case 5:
            case 7: {
                concat = "dvhe";
                break;
            }
            case 8: {
                concat = "hev1";
                break;
            }
            case 9: {
                concat = "avc3";
                break;
            }
            default: {
                return null;
            }
        }
        return new BillingDialogResultHandler(concat + ".0" + n + ((n3 >= 10) ? (String) "." : ".0") + n3);
    }

    @Override
    public void onBundle(final Bundle bundle) {
        final E4.a_2 listener = (E4.a_2) this.target;
        listener.b(bundle);
    }

    @Override
    public void d(final Object o) {
        final g.a_2 resultData = (g.a_2) o;
        final ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        final Intent e = resultData.E;
        // This code and the intent's extras (null when there is no intent) go to receiver Z if one
        // is set. The log line is skipped only when D is -1 and the code is 0, and the activity
        // finishes either way.
        final int a = I0_2.c(e, "ProxyBillingActivityV2").a;
        final ResultReceiver v = proxyBillingActivityV2.Z;
        if (v != null) {
            Bundle extras;
            if (e == null) {
                extras = null;
            }
            else {
                extras = e.getExtras();
            }
            v.send(a, extras);
        }
        final int d = resultData.D;
        if (d != -1 || a != 0) {
            I0_2.f("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + d + " and billing's responseCode: " + a);
        }
        proxyBillingActivityV2.finish();
    }
}
