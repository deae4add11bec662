/*
 * Binder interface of the measurement service. Most calls carry a ClientSession, and several
 * return lists of properties. The conditional-property tasks in this package call
 * queryConditionalUserProperties and getConditionalUserProperties.
 */
package app.tasks;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementServiceInterface extends IInterface {
    byte[] uploadEventBatch(Event event, String str);

    BundleParcelable getAppInstanceId(ClientSession session);

    List getConditionalUserProperties(String str, String str2, String str3);

    String getAppInstanceIdValue(ClientSession session);

    List getUserProperties(String str, String str2, String str3, boolean z);

    void logEvent(long j, String str, String str2, String str3);

    void onEndSession(ClientSession session);

    void onRegisterAppId(ClientSession session);

    void onResetData(ClientSession session);

    void onResetSession(ClientSession session);

    void onSetMinimumSessionDuration(ClientSession session);

    void onStartSession(ClientSession session);

    void onUnregisterAppId(ClientSession session);

    List queryUserProperties(String str, String str2, boolean z, ClientSession session);

    /**
     * Both conditional-property tasks treat a RemoteException from this call as a failure and fall
     * back to an empty list.
     */
    List queryConditionalUserProperties(String str, String str2, ClientSession session);

    void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty, ClientSession session);

    void setDefaultEventParameters(ClientSession session, Bundle bundle);

    void storeEvent(Event event, ClientSession session);

    void storeUserProperty(UserPropertyData property, ClientSession session);

    void requestWithCallback(ClientSession session, ServiceRequest request, ServiceResultCallback callback);

    /**
     * Takes a ConditionalPropertyListListener, the binder callback type declared in this package.
     */
    void fetchConditionalProperties(ClientSession session, Bundle bundle, ConditionalPropertyListListener listener);

    void applyOptions(ClientSession session, ServiceOptions options);
}
