/*
 * Binder callback interface for fetching a thumbnail. The caller receives byte chunks through
 * onReceiveData, then either onComplete or onError with a result code. The receiving side extends
 * Stub, which decodes incoming transactions into these three calls. Proxy wraps a remote binder
 * and encodes each call into a Parcel, so both ends must use the same transaction codes and parcel
 * layout. Default ignores all callbacks.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.JunoResultCode;

public interface ISmartDeviceGetThumbnailListener extends IInterface {
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ISmartDeviceGetThumbnailListener";

    void onComplete() throws RemoteException;

    void onError(JunoResultCode junoResultCode) throws RemoteException;

    void onReceiveData(byte[] bytes) throws RemoteException;

    class _Parcel {}

    public static abstract class Stub extends Binder implements ISmartDeviceGetThumbnailListener {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * When the binder lives in this process, this returns the local object itself and avoids
         * marshalling. Otherwise it wraps the binder in a Proxy. A null binder yields null.
         */
        public static ISmartDeviceGetThumbnailListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ISmartDeviceGetThumbnailListener)) {
                return new Proxy(obj);
            }
            return (ISmartDeviceGetThumbnailListener) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface token is checked only for user codes in the range
            // FIRST_CALL_TRANSACTION to 0xffffff. System codes such as INTERFACE_TRANSACTION carry
            // no token.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= 0xffffff) {
                data.enforceInterface(DESCRIPTOR);
            }
            // Answers a descriptor query with DESCRIPTOR and reads nothing further.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onReceiveData: {
                    // createByteArray reads a length followed by that many bytes. If a null array
                    // was written, its length is -1 and this returns null, so onReceiveData can
                    // receive null.
                    byte[] receivedBytes = data.createByteArray();
                    this.onReceiveData(receivedBytes);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onComplete: {
                    this.onComplete();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    JunoResultCode resultCode;
                    // Reads the flag written by Proxy.onError: 0 means null was sent, and any
                    // other value means the result code follows.
                    if (0 != data.readInt()) {
                        resultCode = (JunoResultCode) JunoResultCode.CREATOR.createFromParcel(data);
                    } else {
                        resultCode = null;
                    }
                    this.onError(resultCode);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes that match no case go to the base Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ISmartDeviceGetThumbnailListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onReceiveData(byte[] param) throws RemoteException {
                // Parcels come from the shared pool and are recycled in finally, so an exception
                // from transact or readException still releases them.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the length before the bytes, which is the layout that createByteArray
                    // on the Stub side expects.
                    data.writeByteArray(param);
                    this.remote.transact(Stub.TRANSACTION_onReceiveData, data, reply, 0);
                    // Rethrows here any exception that the remote side recorded in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_onComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(JunoResultCode error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the code's name, or 0 for null, in the order that
                    // Stub.onTransact reads them.
                    if (error != null) {
                        data.writeInt(1);
                        error.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(Stub.TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * onReceiveData takes the first code, onComplete the second and onError the third, which
         * differs from the order the methods are declared in. Stub and Proxy agree only through
         * these constants.
         */
        static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onReceiveData = IBinder.FIRST_CALL_TRANSACTION;
    }

    /**
     * Returns null from asBinder and does nothing on any of the three callbacks.
     */
    public static class Default implements ISmartDeviceGetThumbnailListener {

        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onReceiveData(byte[] bytes) throws RemoteException {
            // no-op
        }

        @Override
        public void onComplete() throws RemoteException {
            // no-op
        }

        @Override
        public void onError(JunoResultCode junoResultCode) throws RemoteException {
            // no-op
        }
    }
}
