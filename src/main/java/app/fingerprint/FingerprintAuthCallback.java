/*
 * Relays platform fingerprint authentication callbacks to the object reached through host.a.c.
 * Errors pass to its a method unchanged. Failure and help notices are pushed into MutableLiveData
 * fields of the n_2 held by host.a.c.a, and each field is created on first use. On success the
 * platform crypto object is converted through FingerprintCompat into an l_2.c_2, which is handed
 * to c.b inside an l_2.b_2.
 */
package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import androidx.lifecycle.MutableLiveData;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import s.l_2;
import s.n_2;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final s.a_2 host;

    public FingerprintAuthCallback(s.a_2 host) {
        this.host = host;
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        this.host.a.c.a(i, charSequence);
    }

    @Override
    public final void onAuthenticationFailed() {
        // The model comes from host.a.c.a.get() cast to n_2. A failure is dropped when that yields
        // null, and also whenever model.l is false.
        n_2 model = (n_2) this.host.a.c.a.get();
        if (model == null || !model.l) {
            return;
        }
        if (model.s_3 == null) {
            model.s_3 = new MutableLiveData();
        }
        n_2.j(model.s_3, true);
    }

    @Override
    public final void onAuthenticationHelp(int i, CharSequence charSequence) {
        n_2 model = (n_2) this.host.a.c.a.get();
        if (model != null) {
            if (model.r == null) {
                model.r = new MutableLiveData();
            }
            n_2.j(model.r, charSequence);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // Only one primitive is carried over, tested as cipher, then signature, then mac. With no
        // crypto object in the result, the l_2.b_2 is built with a null crypto object.
        FingerprintCompat.CryptoHolder cryptoHolder = FingerprintCompat.FingerprintApi.toCryptoHolder(FingerprintCompat.FingerprintApi.getCryptoObject2(authenticationResult));
        s.a_2 host = this.host;
        l_2.c_2 cryptoObject = null;
        if (cryptoHolder != null) {
            Cipher cipher = cryptoHolder.cipher;
            if (cipher != null) {
                cryptoObject = new l_2.c_2(cipher);
            } else {
                Signature signature = cryptoHolder.signature;
                if (signature != null) {
                    cryptoObject = new l_2.c_2(signature);
                } else {
                    Mac mac = cryptoHolder.mac;
                    if (mac != null) {
                        cryptoObject = new l_2.c_2(mac);
                    }
                }
            }
        }
        l_2.b_2 result = new l_2.b_2(cryptoObject, 2);
        host.a.c.b(result);
    }
}
