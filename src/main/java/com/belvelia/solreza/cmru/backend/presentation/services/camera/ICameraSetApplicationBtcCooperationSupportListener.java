/*
 * Reports the progress and outcome of switching BTC cooperation support across a binder. Proxy
 * encodes each call as a Parcel and a transaction code. Stub's onTransact decodes it and calls the
 * same method on the implementing object. The progress step and the error code are both enums sent
 * by name and rebuilt by the two static ...Of helpers, so a null travels as a null string.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetApplicationBtcCooperationSupportErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetApplicationBtcCooperationSupportProgress;

/**
 * Callback of switching the app's BTC cooperation support: each progress step, done, or the error.
 */
public interface ICameraSetApplicationBtcCooperationSupportListener extends IInterface {
    /**
     * enforceInterface checks this token ahead of every argument and throws SecurityException if
     * it does not match.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetApplicationBtcCooperationSupportListener";

    void onProgress(CameraSetApplicationBtcCooperationSupportProgress progress) throws RemoteException;
    void onCompleted() throws RemoteException;
    void onError(CameraSetApplicationBtcCooperationSupportErrorCode errorCode) throws RemoteException;

    abstract class Stub extends Binder implements ICameraSetApplicationBtcCooperationSupportListener {
        /**
         * FIRST_CALL_TRANSACTION is 1, so onProgress is 1, onCompleted is 2 and onError is 3.
         * Proxy and onTransact must use the same values.
         */
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onCompleted = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Lets asInterface, called in the same process, hand back this object itself.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraSetApplicationBtcCooperationSupportListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only for a local binder. A binder from another process gets wrapped in a
            // Proxy below.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICameraSetApplicationBtcCooperationSupportListener) {
                return (ICameraSetApplicationBtcCooperationSupportListener) iin;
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
                case TRANSACTION_onProgress:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads back the name that Proxy.onProgress wrote and rebuilds the enum before
                    // calling the implementation.
                    onProgress(cameraSetApplicationBtcCooperationSupportProgressOf(data.readString()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCompleted:
                    data.enforceInterface(DESCRIPTOR);
                    onCompleted();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError(cameraSetApplicationBtcCooperationSupportErrorCodeOf(data.readString()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * For example, a null name gives null without calling valueOf. A name that matches no
         * constant, such as one from a side with a different enum, makes valueOf throw
         * IllegalArgumentException.
         */
        static CameraSetApplicationBtcCooperationSupportErrorCode cameraSetApplicationBtcCooperationSupportErrorCodeOf(String name) {
            return name == null ? null : CameraSetApplicationBtcCooperationSupportErrorCode.valueOf(name);
        }

        /**
         * Progress steps use the same mapping: null stays null, and an unknown name throws from
         * valueOf.
         */
        static CameraSetApplicationBtcCooperationSupportProgress cameraSetApplicationBtcCooperationSupportProgressOf(String name) {
            return name == null ? null : CameraSetApplicationBtcCooperationSupportProgress.valueOf(name);
        }

        static class Proxy implements ICameraSetApplicationBtcCooperationSupportListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onProgress(CameraSetApplicationBtcCooperationSupportProgress progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the constant's name, not its ordinal, so both sides must declare the
                    // same names, but the order of the constants does not matter.
                    data.writeString(progress != null ? progress.name() : null);
                    // Flags 0 make the call two-way: the sender waits for the receiver's
                    // onTransact to finish before readException runs.
                    mRemote.transact(TRANSACTION_onProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    // The parcels come from a pool and go back to it here, in finally, even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onCompleted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(CameraSetApplicationBtcCooperationSupportErrorCode errorCode) throws RemoteException {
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
