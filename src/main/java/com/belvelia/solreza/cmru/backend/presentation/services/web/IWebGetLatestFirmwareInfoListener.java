/*
 * Carries the result of the latest firmware info lookup from one process to a listener in another
 * over Binder. asInterface gives the sender either the local listener or a Proxy. The Proxy's
 * methods write the interface token, then either a flagged WebNmsGetLatestFirmwareInfoResponse or
 * an enum name, and transact under the method's code. Stub.onTransact checks the token, rebuilds
 * the argument in the same order and calls the subclass's onCompleted or onError. Proxy and Stub
 * must change codes and field order together.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsGetLatestFirmwareInfoResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetLatestFirmwareInfoErrorCode;

/**
 * Callback of IWebService.getLatestFirmwareInfo: the response, or the error.
 */
public interface IWebGetLatestFirmwareInfoListener extends IInterface {
    /**
     * Written by Proxy as the interface token and checked by enforceInterface. The Stub also
     * registers itself under this key for local lookup.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestFirmwareInfoListener";

    void onCompleted(WebNmsGetLatestFirmwareInfoResponse responseData) throws RemoteException;
    void onError(WebGetLatestFirmwareInfoErrorCode errorCode) throws RemoteException;

    abstract class Stub extends Binder implements IWebGetLatestFirmwareInfoListener {
        /**
         * onCompleted is FIRST_CALL_TRANSACTION +0 and onError is +1.
         */
        static final int TRANSACTION_onCompleted = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local listener when it is in this process.
         * Otherwise it returns a Proxy.
         */
        public static IWebGetLatestFirmwareInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWebGetLatestFirmwareInfoListener) {
                return (IWebGetLatestFirmwareInfoListener) iin;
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
                    // A zero flag means null was sent. A non-zero flag means the CREATOR reads the
                    // response object that follows.
                    onCompleted(data.readInt() != 0 ? WebNmsGetLatestFirmwareInfoResponse.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // Only the enum name crosses the boundary, and a null string turns back into a
                    // null code.
                    onError(webGetLatestFirmwareInfoErrorCodeOf(data.readString()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * A null name gives null. An unknown name makes valueOf throw IllegalArgumentException, so
         * both sides need matching constants.
         */
        static WebGetLatestFirmwareInfoErrorCode webGetLatestFirmwareInfoErrorCodeOf(String name) {
            return name == null ? null : WebGetLatestFirmwareInfoErrorCode.valueOf(name);
        }

        static class Proxy implements IWebGetLatestFirmwareInfoListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCompleted(WebNmsGetLatestFirmwareInfoResponse responseData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the object's fields, or only 0 for null. This matches the
                    // flag the Stub reads before building the response.
                    if (responseData != null) { data.writeInt(1); responseData.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onCompleted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(WebGetLatestFirmwareInfoErrorCode errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(errorCode != null ? errorCode.name() : null);
                    // Flags 0 blocks until the listener's onError has returned. readException
                    // rethrows any exception it reported.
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
