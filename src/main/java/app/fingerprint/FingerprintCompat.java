/*
 * Wraps the platform FingerprintManager behind static helpers that take Object arguments and cast
 * them. CryptoHolder mirrors the platform CryptoObject and carries exactly one Cipher, Signature
 * or Mac. toCryptoHolder and toCryptoObject convert between the two forms. The other helpers look
 * up the manager, query hardware and enrollment, start authentication and read the crypto object
 * from a result.
 */
package app.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

@Deprecated
public final class FingerprintCompat {
    public final Context context;

    public FingerprintCompat(Context context) {
        this.context = context;
    }

    public abstract static class Unavailable {
    }

    /**
     * Each constructor sets one field and nulls the other two, so readers test the fields in turn
     * to find which primitive is held.
     */
    public static final class CryptoHolder {
        public final Cipher cipher;
        public final Mac mac;
        public final Signature signature;

        public CryptoHolder(Signature signature) {
            this.signature = signature;
            this.cipher = null;
            this.mac = null;
        }

        public CryptoHolder(Cipher cipher) {
            this.cipher = cipher;
            this.signature = null;
            this.mac = null;
        }

        public CryptoHolder(Mac mac) {
            this.mac = mac;
            this.cipher = null;
            this.signature = null;
        }
    }

    public static final class FingerprintApi {
        /**
         * Casts obj to FingerprintManager, obj2 to its CryptoObject and obj3 to an
         * AuthenticationCallback before delegating, so an argument of the wrong type throws
         * ClassCastException.
         */
        public static void authenticate2(Object obj, Object obj2, CancellationSignal cancellationSignal, int i, Object obj3, Handler handler) {
            ((FingerprintManager) obj).authenticate((FingerprintManager.CryptoObject) obj2, cancellationSignal, i, (FingerprintManager.AuthenticationCallback) obj3, handler);
        }

        public static FingerprintManager.CryptoObject getCryptoObject2(Object obj) {
            return ((FingerprintManager.AuthenticationResult) obj).getCryptoObject();
        }

        /**
         * Returns null when the device lacks the fingerprint system feature, so callers must
         * null-check before handing the result to the other helpers.
         */
        public static FingerprintManager getFingerprintManager(Context context) {
            if (context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
                return context.getSystemService(FingerprintManager.class);
            }
            return null;
        }

        public static boolean hasEnrolledFingerprints2(Object obj) {
            return ((FingerprintManager) obj).hasEnrolledFingerprints();
        }

        public static boolean isHardwareDetected2(Object obj) {
            return ((FingerprintManager) obj).isHardwareDetected();
        }

        /**
         * A null crypto object, or one with no cipher, signature or mac, yields null. Otherwise
         * the first non-null primitive in cipher, signature, mac order is kept.
         */
        public static CryptoHolder toCryptoHolder(Object obj) {
            FingerprintManager.CryptoObject cryptoObject = (FingerprintManager.CryptoObject) obj;
            if (cryptoObject == null) {
                return null;
            }
            if (cryptoObject.getCipher() != null) {
                return new CryptoHolder(cryptoObject.getCipher());
            }
            if (cryptoObject.getSignature() != null) {
                return new CryptoHolder(cryptoObject.getSignature());
            }
            if (cryptoObject.getMac() != null) {
                return new CryptoHolder(cryptoObject.getMac());
            }
            return null;
        }

        /**
         * The inverse of toCryptoHolder with the same precedence, returning null for a null holder
         * or for one with all three fields null.
         */
        public static FingerprintManager.CryptoObject toCryptoObject(CryptoHolder cryptoHolder) {
            if (cryptoHolder == null) {
                return null;
            }
            if (cryptoHolder.cipher != null) {
                return new FingerprintManager.CryptoObject(cryptoHolder.cipher);
            }
            Signature signature = cryptoHolder.signature;
            if (signature != null) {
                return new FingerprintManager.CryptoObject(signature);
            }
            Mac mac = cryptoHolder.mac;
            if (mac != null) {
                return new FingerprintManager.CryptoObject(mac);
            }
            return null;
        }
    }
}
