/*
 * Carries the callbacks of a remote-control start across a binder boundary. Proxy turns each call
 * into a numbered transaction and writes its arguments into a Parcel. Stub's onTransact reads them
 * back in the same order and calls the matching method on the receiving object. asInterface
 * returns the Stub itself when the binder is in the same process and wraps the binder in a Proxy
 * otherwise. The boolean travels as an int and the error code travels as its enum name, so both
 * ends must agree on the descriptor, the codes and these encodings.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlErrorCode;

/**
 * Callback of a remote-control start: whether it can still be cancelled, done, or the error.
 */
public interface ICameraRemoteControlListener extends IInterface {
    /**
     * Proxy writes this string ahead of every argument and enforceInterface checks it on receipt,
     * so both sides must use exactly this value. It is also the key that attachInterface registers
     * and queryLocalInterface looks up.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener";

    void onCancelableStateChanged(boolean cancelable) throws RemoteException;
    void onComplete() throws RemoteException;
    void onError(CameraRemoteControlErrorCode errorCode) throws RemoteException;

    abstract class Stub extends Binder implements ICameraRemoteControlListener {
        /**
         * FIRST_CALL_TRANSACTION is 1, so the three codes are 1, 2 and 3. Proxy and onTransact
         * must keep the same numbering, or a call runs the wrong method.
         */
        static final int TRANSACTION_onCancelableStateChanged = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface, called in the same process, get this
            // object back directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraRemoteControlListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICameraRemoteControlListener) {
                return (ICameraRemoteControlListener) iin;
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
                case TRANSACTION_onCancelableStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int reads as true. Proxy sends 1 for true and 0 for false.
                    onCancelableStateChanged(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onComplete:
                    data.enforceInterface(DESCRIPTOR);
                    onComplete();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError(cameraRemoteControlErrorCodeOf(data.readString()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * A null name returns null without calling valueOf, so a null error code survives the
         * round trip. A non-null name that matches no constant makes valueOf throw
         * IllegalArgumentException.
         */
        static CameraRemoteControlErrorCode cameraRemoteControlErrorCodeOf(String name) {
            return name == null ? null : CameraRemoteControlErrorCode.valueOf(name);
        }

        static class Proxy implements ICameraRemoteControlListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCancelableStateChanged(boolean cancelable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(cancelable ? 1 : 0);
                    // Flags 0 make this a two-way call, so the caller waits until the receiving
                    // onTransact has run and filled the reply.
                    mRemote.transact(TRANSACTION_onCancelableStateChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to Parcel's pool in finally, so they are released even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(CameraRemoteControlErrorCode errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(errorCode != null ? errorCode.name() : null);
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
