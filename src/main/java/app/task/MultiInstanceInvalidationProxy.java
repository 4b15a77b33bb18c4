/*
 * Client-side proxy that forwards invalidation calls over the stored binder.
 */
package app.task;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MultiInstanceInvalidationProxy implements MultiInstanceInvalidationCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onInvalidation(String[] tables) throws RemoteException {
        IBinder iBinder = this.remote;
        Parcel obtain = Parcel.obtain();
        try {
            // Writes the interface token and then the table names, and sends transaction code 1
            // with flag 1, which is Binder's FLAG_ONEWAY. The call therefore returns without
            // waiting and needs no reply parcel; the parcel is recycled in the finally block.
            obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            obtain.writeStringArray(tables);
            iBinder.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
