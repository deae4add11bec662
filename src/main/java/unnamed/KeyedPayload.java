/*
 * Holds a string key, a byte payload and metadata in final fields, and compares instances by the
 * content of all three.
 */
package unnamed;

import java.util.Arrays;

public final class KeyedPayload extends KeyedData {
    public final String key;
    public final byte[] payload;
    public final PayloadMetadata metadata;

    public KeyedPayload(final String key, final byte[] payload, final PayloadMetadata metadata) {
        super();
        this.key = key;
        this.payload = payload;
        this.metadata = metadata;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final byte[] getPayload() {
        return this.payload;
    }

    @Override
    public final PayloadMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public final boolean equals(final Object o) {
        // Equality works across implementations: any KeyedData with the same key, the same payload
        // bytes and equal metadata matches. The field is read directly when the other side is a
        // KeyedPayload, and the getter is used otherwise.
        if (o != this) {
            if (o instanceof KeyedData) {
                final KeyedData other = (KeyedData)o;
                if (this.key.equals(other.getKey())) {
                    byte[] payload;
                    if (other instanceof KeyedPayload) {
                        payload = ((KeyedPayload)other).payload;
                    }
                    else {
                        payload = other.getPayload();
                    }
                    if (Arrays.equals(this.payload, payload) && this.metadata.equals(other.getMetadata())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines hashes of the same three fields that equals uses, so equal instances hash
        // alike. The payload contributes by content through Arrays.hashCode. A null key or null
        // metadata throws NullPointerException here and in equals.
        return ((this.key.hashCode() ^ 0xF4243) * 1000003 ^ Arrays.hashCode(this.payload)) * 1000003 ^ this.metadata.hashCode();
    }
}
