/*
 * API client contract adding disconnect and installation of a RemoteCallbacks set.
 */
package app.client;

import apis.ApiSpec;

import remote.RemoteCallbacks;

public interface ClientCallbacks extends ApiSpec.Client {
    void disconnect();
    void setCallbacks(RemoteCallbacks callbackSet);
}
