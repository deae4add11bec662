/*
 * Binder interface with one callback that receives a changed list of conditional properties.
 */
package app.tasks;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ConditionalPropertyListListener extends IInterface {
    void onConditionalPropertiesChanged(List list) throws RemoteException;
}
