/*
 * Holds up to three untyped objects whose meaning depends on which constructor built the instance,
 * and casts them back in each method. The three-argument ad constructor stores QA as source, KH as
 * config and EB as context, which a_8 and f depend on. The Xn constructor leaves config and
 * context null, so createLoader needs both assigned through the public fields first. The
 * byte-array constructor puts strings in config and context. A method whose casts don't match the
 * constructor that was used throws ClassCastException.
 */
package app.tasks;

import android.content.Context;

import adsettings.AdConfig;
import logging.Logger2;
import wrapping.ObjectWrapper;

import com.google.android.gms.internal.ads.EB;
import com.google.android.gms.internal.ads.Gt;
import com.google.android.gms.internal.ads.KH;
import com.google.android.gms.internal.ads.Kb;
import com.google.android.gms.internal.ads.Kq;
import com.google.android.gms.internal.ads.QA;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.Ug;
import com.google.android.gms.internal.ads.Xn;
import com.google.android.gms.internal.ads.ZH;
import com.google.android.gms.internal.ads.ks;
import com.google.android.gms.internal.ads.ku;
import com.google.android.gms.internal.ads.lI;
import com.google.android.gms.internal.ads.lu;

public final class InterstitialShower implements lu {
    public final Object source;
    public Object config;
    public Object context;

    public InterstitialShower(EB eb, QA qa, KH kh) {
        this.source = qa;
        this.config = kh;
        this.context = eb;
    }

    public InterstitialShower(Xn xn) {
        this.source = xn;
    }

    public InterstitialShower(byte[] bArr, String str, String str2) {
        this.source = bArr;
        this.config = str;
        this.context = str2;
    }

    @Override
    public KH a_8() {
        return (KH) this.config;
    }

    public Kq createLoader() {
        Gt.i((Context) this.context, Context.class);
        return new Kq((Xn) this.source, (Context) this.context, (String) this.config);
    }

    @Override
    public void f(boolean z, Context context, ks ksVar) throws ku {
        try {
            lI lIVar = (lI) ((QA) this.source).b;
            lIVar.b(z);
            // The integer read from the EB context is compared with a configured threshold to pick
            // the call. Below the threshold, E() runs with no arguments; at or above it, C4 gets
            // the given Context wrapped in an ObjectWrapper. For example, a value of 3 against a
            // threshold of 5 calls E().
            int i = ((EB) this.context).c.F;
            Kb kb = Ub.L0;
            int intValue = ((Integer) AdConfig.instance.flags.get(kb)).intValue();
            Ug o = lIVar.a;
            if (i < intValue) {
                try {
                    o.E();
                    return;
                } catch (Throwable th) {
                    throw new ZH(th);
                }
            } else {
                try {
                    o.C4(new ObjectWrapper(context));
                    return;
                } catch (Throwable th2) {
                    throw new ZH(th2);
                }
            }
        } catch (ZH e) {
            Logger2.error("Cannot show interstitial.");
            throw new ku(e.getCause());
        }
    }
}
