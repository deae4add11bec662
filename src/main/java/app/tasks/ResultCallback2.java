/*
 * Binder callback interface that receives one ResultParcel per call.
 */
package app.tasks;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback2 extends IInterface {

    void onResult(ResultParcel result) throws RemoteException;
}
