/*
 * Relays progress and the final outcome of the camera master download from the process doing the
 * download to a listener in another process. The sender wraps the listener's IBinder with
 * asInterface and calls onProgress, onCompleted or onError on the Proxy it gets back. Each call
 * becomes a Parcel holding the interface token and the arguments, sent under its own transaction
 * code. On the listening side, Stub.onTransact checks the token, reads the arguments in the same
 * order and invokes the subclass's implementation. Changing the codes or the argument order in
 * only one of Proxy and Stub would misroute calls or scramble values.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebDownloadLatestCameraMasterErrorCode;

/**
 * Callback of IWebService.downloadLatestCameraMaster: completion, the error, or progress.
 */
public interface IWebDownloadLatestCameraMasterListener extends IInterface {
    /**
     * Written as the interface token on every outgoing call and checked by enforceInterface on
     * arrival. The Stub constructor also registers itself under this key for local lookup.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebDownloadLatestCameraMasterListener";

    void onCompleted() throws RemoteException;
    void onError(WebDownloadLatestCameraMasterErrorCode errorCode) throws RemoteException;
    void onProgress(int current, int total) throws RemoteException;

    abstract class Stub extends Binder implements IWebDownloadLatestCameraMasterListener {
        /**
         * The three codes are FIRST_CALL_TRANSACTION +0, +1 and +2. Stub and Proxy must use the
         * same number for each method.
         */
        static final int TRANSACTION_onCompleted = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local object when the listener lives in this
         * process. In any other case it returns a Proxy that sends every call as a transaction.
         */
        public static IWebDownloadLatestCameraMasterListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWebDownloadLatestCameraMasterListener) {
                return (IWebDownloadLatestCameraMasterListener) iin;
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
                    onCompleted();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // Only the enum name crosses the boundary. A null code is sent as a null
                    // string and restored to null by the helper below.
                    onError(webDownloadLatestCameraMasterErrorCodeOf(data.readString()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onProgress:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt fills current
                    // and the second fills total, matching the order Proxy writes them. For
                    // example, a Proxy call onProgress(3, 10) is delivered as onProgress(3, 10).
                    onProgress(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * A null name gives null. An unknown name makes valueOf throw IllegalArgumentException, so
         * both sides need matching enum constants.
         */
        static WebDownloadLatestCameraMasterErrorCode webDownloadLatestCameraMasterErrorCodeOf(String name) {
            return name == null ? null : WebDownloadLatestCameraMasterErrorCode.valueOf(name);
        }

        static class Proxy implements IWebDownloadLatestCameraMasterListener {
            /**
             * The listener's binder; every Proxy call is sent through it, and asBinder hands it
             * back.
             */
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Nothing follows the token, because onCompleted has no arguments.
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

            @Override
            public void onProgress(int current, int total) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(current);
                    data.writeInt(total);
                    // With flags 0, each progress report blocks until the listener's onProgress
                    // has returned. readException rethrows any exception reported back.
                    mRemote.transact(TRANSACTION_onProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
