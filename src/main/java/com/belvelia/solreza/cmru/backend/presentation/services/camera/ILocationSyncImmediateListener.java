/*
 * Binder callback interface that reports whether an immediate location sync succeeded or failed
 * with an error code, and it works across processes. The receiving side extends Stub, which
 * decodes incoming transactions into onSuccess or onError calls. Proxy wraps a remote binder and
 * encodes each call into a Parcel. Both sides must agree on the transaction codes and on the
 * parcel layout: an interface token, then, for onError only, a presence flag followed by the error
 * code. Default ignores every call.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.LocationSyncImmediateErrorCode;

public interface ILocationSyncImmediateListener extends IInterface {
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ILocationSyncImmediateListener";

    void onError(LocationSyncImmediateErrorCode locationSyncImmediateErrorCode) throws RemoteException;

    void onSuccess() throws RemoteException;

    class _Parcel {}

    public static abstract class Stub extends Binder implements ILocationSyncImmediateListener {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * When the binder lives in this process, this returns the local object itself and skips
         * parcel marshalling. Otherwise it wraps the binder in a Proxy. A null binder yields null.
         */
        public static ILocationSyncImmediateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ILocationSyncImmediateListener)) {
                return new Proxy(obj);
            }
            return (ILocationSyncImmediateListener) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user transaction codes, from FIRST_CALL_TRANSACTION up to 0xffffff, have their
            // interface token checked, so system codes such as INTERFACE_TRANSACTION are accepted
            // without a token.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= 0xffffff) {
                data.enforceInterface(DESCRIPTOR);
            }
            // Replies with DESCRIPTOR so that a caller can find out which interface this binder
            // implements.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onSuccess: {
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    LocationSyncImmediateErrorCode locationSyncImmediateErrorCode;
                    // Reads the flag written by Proxy.onError: 0 means null was sent, and any
                    // other value means the error code's name follows in the parcel.
                    if (0 != data.readInt()) {
                        locationSyncImmediateErrorCode = (LocationSyncImmediateErrorCode) LocationSyncImmediateErrorCode.CREATOR.createFromParcel(data);
                    } else {
                        locationSyncImmediateErrorCode = null;
                    }
                    this.onError(locationSyncImmediateErrorCode);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes that match no case fall through to the base Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ILocationSyncImmediateListener {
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

            public void onSuccess() throws RemoteException {
                // Both parcels come from the shared pool. They are recycled in finally, so they go
                // back to the pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_onSuccess, data, reply, 0);
                    // If the remote onTransact recorded an exception instead of calling
                    // writeNoException, it is rethrown here on the calling side.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(LocationSyncImmediateErrorCode locationSyncImmediateErrorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the enum name, or 0 for null. Stub.onTransact reads
                    // these values in the same order.
                    if (locationSyncImmediateErrorCode != null) {
                        data.writeInt(1);
                        locationSyncImmediateErrorCode.writeToParcel(data, 0);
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
         * onSuccess takes FIRST_CALL_TRANSACTION and onError takes the next code. Stub and Proxy
         * share only these constants, so renumbering them breaks calls between builds that
         * disagree.
         */
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
    }

    /**
     * Returns null from asBinder and does nothing on either callback.
     */
    public static class Default implements ILocationSyncImmediateListener {

        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onError(LocationSyncImmediateErrorCode locationSyncImmediateErrorCode) throws RemoteException {
            // no-op
        }

        @Override
        public void onSuccess() throws RemoteException {
            // no-op
        }
    }
}
