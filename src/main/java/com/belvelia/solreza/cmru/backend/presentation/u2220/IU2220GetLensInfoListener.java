/*
 * Reports the outcome of a lens info request across a binder boundary, as a LensInfo on success or
 * a CameraException on failure. Stub, on the receiving side, checks the token in onTransact,
 * unparcels the single argument and calls the abstract method. Proxy, on the calling side, writes
 * the token and the argument and waits in transact for the reply. Unlike the enum-based listeners,
 * both arguments use writeParcelable, which records the class name so readParcelable can rebuild
 * the object.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.LensInfo;
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.error.CameraException;

/**
 * Callback of the lens info request: the lens info, or the camera error.
 */
public interface IU2220GetLensInfoListener extends IInterface {
    /**
     * Written first by Proxy and enforced by Stub; queryLocalInterface also looks up the local
     * object by it.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.u2220.IU2220GetLensInfoListener";

    void onCompleted(LensInfo lensInfo) throws RemoteException;
    void onError(CameraException e) throws RemoteException;

    abstract class Stub extends Binder implements IU2220GetLensInfoListener {
        /**
         * onCompleted takes FIRST_CALL_TRANSACTION and onError the following code; both processes
         * must agree.
         */
        static final int TRANSACTION_onCompleted = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder returns null, an in-process Stub is returned directly, and any other
         * binder gets a Proxy.
         */
        public static IU2220GetLensInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IU2220GetLensInfoListener) {
                return (IU2220GetLensInfoListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCompleted:
                    data.enforceInterface(DESCRIPTOR);
                    // The class loader lets readParcelable find LensInfo's class by the written
                    // name; a null written by Proxy comes back as null.
                    onCompleted((LensInfo) data.readParcelable(LensInfo.class.getClassLoader()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError((CameraException) data.readParcelable(CameraException.class.getClassLoader()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IU2220GetLensInfoListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCompleted(LensInfo lensInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeParcelable writes a null marker for a null lensInfo, so onCompleted may
                    // receive null.
                    data.writeParcelable(lensInfo, 0);
                    mRemote.transact(TRANSACTION_onCompleted, data, reply, 0);
                    // Rethrows any exception recorded by the remote side.
                    reply.readException();
                } finally {
                    // Parcels return to the pool in finally on every path.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(CameraException e) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeParcelable(e, 0);
                    mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
