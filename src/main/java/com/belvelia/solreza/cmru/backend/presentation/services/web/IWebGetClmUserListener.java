/*
 * Passes a user-lookup result between processes as Binder transactions: code 1 carries a possibly
 * null user response to onCompleted, and code 2 carries an error code and an error response to
 * onError. Stub.asInterface gives the caller the local Stub or a Proxy around a remote binder.
 * Proxy and Stub must write and read the same sequence: the descriptor, then a presence flag
 * before each object. Default supplies empty callbacks.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmGetUserResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetClmUserErrorCode;

public interface IWebGetClmUserListener extends IInterface {

    /**
     * The proxy writes this string at the start of every call, and the stub's enforceInterface
     * compares it before decoding arguments.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetClmUserListener";

    public abstract class Stub extends Binder implements IWebGetClmUserListener {

        public static class Proxy implements IWebGetClmUserListener {

            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return IWebGetClmUserListener.DESCRIPTOR;
            }

            /**
             * Serialises the response into a pooled parcel and blocks on transaction 1 until the
             * remote side replies.
             */
            public void onCompleted(WebClmGetUserResponse webClmGetUserResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWebGetClmUserListener.DESCRIPTOR);
                    // The presence flag is what lets onTransact hand null back to onCompleted when
                    // no response was sent.
                    if (webClmGetUserResponse != null) {
                        data.writeInt(1);
                        webClmGetUserResponse.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(1, data, reply, 0);
                    // It surfaces in this thread any exception that the remote onCompleted
                    // reported through the reply.
                    reply.readException();
                } finally {
                    // The parcels come from Parcel.obtain's pool, so both are recycled here on
                    // every path.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(WebGetClmUserErrorCode webGetClmUserErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWebGetClmUserListener.DESCRIPTOR);
                    if (webGetClmUserErrorCode != null) {
                        data.writeInt(1);
                        webGetClmUserErrorCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (webClmErrorResponse != null) {
                        data.writeInt(1);
                        webClmErrorResponse.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Registering under DESCRIPTOR makes asInterface return this object itself to callers in
         * the same process.
         */
        public Stub() {
            attachInterface(this, IWebGetClmUserListener.DESCRIPTOR);
        }

        public static IWebGetClmUserListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(IWebGetClmUserListener.DESCRIPTOR);
            // A null binder yields null; a binder without a matching local interface is treated as
            // remote and wrapped.
            return (localInterface == null || !(localInterface instanceof IWebGetClmUserListener)) ? new Proxy(iBinder) : (IWebGetClmUserListener) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            WebClmGetUserResponse webClmGetUserResponse;
            // The check runs only for codes 1 to 16777215, the user range, and throws if the token
            // differs, before any field is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(IWebGetClmUserListener.DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION, numerically 1598968902, asks which interface this binder
            // serves; the descriptor is the whole answer.
            if (code == 1598968902) {
                reply.writeString(IWebGetClmUserListener.DESCRIPTOR);
                return true;
            } else if (code == 1) {
                // A zero flag means the proxy sent a null response and wrote no fields for it.
                if (data.readInt() != 0) {
                    webClmGetUserResponse = (WebClmGetUserResponse) WebClmGetUserResponse.CREATOR.createFromParcel(data);
                } else {
                    webClmGetUserResponse = null;
                }
                onCompleted(webClmGetUserResponse);
                reply.writeNoException();
                return true;
            } else if (code != 2) {
                // Unrecognised codes are passed to Binder's default handler instead of being
                // claimed here.
                return super.onTransact(code, data, reply, flags);
            } else {
                // With onError(null, resp) the parcel holds 0, 1 and the response's fields; the
                // first read gives null and the second rebuilds resp.
                onError(data.readInt() != 0 ? (WebGetClmUserErrorCode) WebGetClmUserErrorCode.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? (WebClmErrorResponse) WebClmErrorResponse.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
        }
    }

    void onCompleted(WebClmGetUserResponse webClmGetUserResponse) throws RemoteException;

    void onError(WebGetClmUserErrorCode webGetClmUserErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException;

    class _Parcel {}

    /**
     * It ignores both callbacks, and its null asBinder means it has no Binder identity.
     */
    class Default implements IWebGetClmUserListener {
        public IBinder asBinder() {
            return null;
        }

        public void onCompleted(WebClmGetUserResponse webClmGetUserResponse) throws RemoteException {
        }

        public void onError(WebGetClmUserErrorCode webGetClmUserErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException {
        }
    }
}
