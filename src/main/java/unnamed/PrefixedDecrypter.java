/*
 * Decrypts ciphertext laid out as an optional output prefix, then a 24-byte nonce, then the sealed
 * body. decrypt checks and strips the prefix, and decryptWithNonce splits off the nonce before
 * handing the rest to NonceCipher.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class PrefixedDecrypter implements Decrypter {
    public final NonceCipher cipher;
    public final byte[] outputPrefix;

    public PrefixedDecrypter(byte[] key, byte[] outputPrefix) {
        this.cipher = new NonceCipher(key);
        this.outputPrefix = outputPrefix;
    }

    public final byte[] decryptWithNonce(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Inputs under 40 bytes are refused. At exactly 40 bytes, the 24 nonce bytes leave 16 for
        // the cipher, which ByteBuffer.wrap exposes in place without copying.
        if (ciphertext.length < 40) {
            SecurityErrors.fail("ciphertext too short");
            return null;
        }
        byte[] nonce = Arrays.copyOf(ciphertext, 24);
        int length = ciphertext.length - 24;
        ByteBuffer buffer = ByteBuffer.wrap(ciphertext, 24, length);
        return this.cipher.decrypt(buffer, nonce, associatedData);
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        int prefixSize = this.outputPrefix.length;
        if (prefixSize == 0) {
            return decryptWithNonce(ciphertext, associatedData);
        }
        // Example: a 5-byte prefix on a 50-byte input passes 45 bytes on, and 21 of those follow
        // the nonce.
        if (ByteArrays.startsWith(this.outputPrefix, ciphertext)) {
            return decryptWithNonce(Arrays.copyOfRange(ciphertext, prefixSize, ciphertext.length), associatedData);
        }
        SecurityErrors.fail("Decryption failed (OutputPrefix mismatch).");
        return null;
    }
}
