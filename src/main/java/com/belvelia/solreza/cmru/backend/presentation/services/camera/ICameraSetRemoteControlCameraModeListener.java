/*
 * Sends the outcome of changing the remote-control camera mode across a binder, either as
 * onSuccess or as onError with an enum error. A Proxy method packs the descriptor and argument
 * into a Parcel, transacts with the code for that method and waits. The receiving Stub.onTransact
 * verifies the descriptor, decodes the enum by name and calls the implementation.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlCameraModeErrorCode;

/**
 * Callback of a remote-control camera mode change: done, or the error.
 */
public interface ICameraSetRemoteControlCameraModeListener extends IInterface {
    /**
     * Must be identical on both sides: Proxy writes it first, and enforceInterface rejects any
     * request whose token differs.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlCameraModeListener";

    void onSuccess() throws RemoteException;
    void onError(CameraSetRemoteControlCameraModeErrorCode error) throws RemoteException;

    abstract class Stub extends Binder implements ICameraSetRemoteControlCameraModeListener {
        /**
         * FIRST_CALL_TRANSACTION is 1, which gives onSuccess 1 and onError 2.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object for callers
            // in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraSetRemoteControlCameraModeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local binder yields the Stub itself. For a remote one this is null, and a Proxy is
            // built.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICameraSetRemoteControlCameraModeListener) {
                return (ICameraSetRemoteControlCameraModeListener) iin;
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
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    onSuccess();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // Decodes the name written by Proxy.onError. A null string yields
                    // onError(null).
                    onError(cameraSetRemoteControlCameraModeErrorCodeOf(data.readString()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * A non-null name with no matching constant makes valueOf throw IllegalArgumentException,
         * which escapes onTransact.
         */
        static CameraSetRemoteControlCameraModeErrorCode cameraSetRemoteControlCameraModeErrorCodeOf(String name) {
            return name == null ? null : CameraSetRemoteControlCameraModeErrorCode.valueOf(name);
        }

        static class Proxy implements ICameraSetRemoteControlCameraModeListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 mean the call waits for the reply before readException checks it for
                    // a remote exception.
                    mRemote.transact(TRANSACTION_onSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(CameraSetRemoteControlCameraModeErrorCode error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The enum is sent by name, so the order of its constants can change freely,
                    // but a renamed constant no longer decodes.
                    data.writeString(error != null ? error.name() : null);
                    mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels return to the pool in finally, whether or not the transaction
                    // succeeded.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
