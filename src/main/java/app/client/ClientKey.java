/*
 * Options type for the client; both equals and hashCode throw whenever called.
 */
package app.client;

import apis.ApiSpec;

public final class ClientKey implements ApiSpec.Options {
    @Override
    public final boolean equals(Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
