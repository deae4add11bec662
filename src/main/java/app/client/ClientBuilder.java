/*
 * Builder for the API client; buildClient expects key to be a ClientKey, so any other options type
 * fails with ClassCastException before the method throws.
 */
package app.client;

import android.content.Context;
import android.os.Looper;

import apis.ApiClient;
import apis.ApiSpec;

import common.ClientSettings;

public final class ClientBuilder extends ApiSpec.AbstractBuilder {
    @Override
    public final ApiSpec.Client buildClient(Context context, Looper presenter,
                        ClientSettings interfaces, Object key, ApiClient.ConnectionCallbacks connectedListener, ApiClient.FailureListener failedListener) {
        ClientKey clientKey = (ClientKey)key;
        throw null;
    }
}
