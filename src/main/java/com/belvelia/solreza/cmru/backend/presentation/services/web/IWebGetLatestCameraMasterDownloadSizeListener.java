/*
 * Returns the size of the latest camera master download, or an error, to a listener in another
 * process over Binder. The sender wraps the listener's IBinder with asInterface and calls the
 * Proxy. The Proxy writes the interface token and one argument, then transacts under the method's
 * code. Stub.onTransact verifies the token, reads that argument and calls the subclass's
 * onCompleted or onError. The error type is WebDownloadLatestCameraMasterErrorCode, the same enum
 * the download listener uses, so its constants serve both.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebDownloadLatestCameraMasterErrorCode;

/**
 * Callback of IWebService.getLatestCameraMasterDownloadSize: the download size, or the error.
 */
public interface IWebGetLatestCameraMasterDownloadSizeListener extends IInterface {
    /**
     * Proxy writes this as the interface token and enforceInterface checks it. It is also the key
     * the Stub registers under.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestCameraMasterDownloadSizeListener";

    void onCompleted(int size) throws RemoteException;
    void onError(WebDownloadLatestCameraMasterErrorCode errorCode) throws RemoteException;

    abstract class Stub extends Binder implements IWebGetLatestCameraMasterDownloadSizeListener {
        /**
         * onCompleted is FIRST_CALL_TRANSACTION +0 and onError is +1.
         */
        static final int TRANSACTION_onCompleted = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the listener itself when it is local. Otherwise it
         * returns a Proxy that sends each call as a transaction.
         */
        public static IWebGetLatestCameraMasterDownloadSizeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWebGetLatestCameraMasterDownloadSizeListener) {
                return (IWebGetLatestCameraMasterDownloadSizeListener) iin;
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
                    // The size is a single int, so it cannot go beyond the int range.
                    onCompleted(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // The enum name is read back and turned into a constant by the helper below. A
                    // null string stays null.
                    onError(webDownloadLatestCameraMasterErrorCodeOf(data.readString()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * A null name gives null. A name the enum lacks makes valueOf throw
         * IllegalArgumentException.
         */
        static WebDownloadLatestCameraMasterErrorCode webDownloadLatestCameraMasterErrorCodeOf(String name) {
            return name == null ? null : WebDownloadLatestCameraMasterErrorCode.valueOf(name);
        }

        static class Proxy implements IWebGetLatestCameraMasterDownloadSizeListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCompleted(int size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(size);
                    // With flags 0, this blocks until the listener's onCompleted returns.
                    // readException rethrows any exception it reported.
                    mRemote.transact(TRANSACTION_onCompleted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(WebDownloadLatestCameraMasterErrorCode errorCode) throws RemoteException {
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
