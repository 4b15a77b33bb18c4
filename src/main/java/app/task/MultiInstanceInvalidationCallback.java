/*
 * Binder interface that receives the names of the tables another instance invalidated.
 */
package app.task;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    void onInvalidation(String[] tables) throws RemoteException;
}
