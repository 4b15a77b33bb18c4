/*
 * Delivers the outcome of a token request across a Binder boundary: the holder of an
 * IWebGetAdminTokenListener calls either onCompleted with a string or onError with an error code
 * and an error response. Stub.asInterface returns either the local Stub or a Proxy. The Proxy
 * packs each call into a Parcel headed by DESCRIPTOR and sends it as transaction 1 or 2.
 * Stub.onTransact checks that header, rebuilds the arguments in the order they were written and
 * calls the subclass's method. Default answers both calls by doing nothing.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasAuthErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAdminTokenErrorCode;

public interface IWebGetAdminTokenListener extends IInterface {

    /**
     * Token written first by the proxy and checked by the stub; both sides must use this exact
     * string or enforceInterface rejects the call.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAdminTokenListener";

    public abstract class Stub extends Binder implements IWebGetAdminTokenListener {

        public static class Proxy implements IWebGetAdminTokenListener {

            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return IWebGetAdminTokenListener.DESCRIPTOR;
            }

            /**
             * Flags 0 make this a blocking two-way call that returns once the remote onCompleted
             * finishes. A null string arrives as null, since writeString and readString both carry
             * null.
             */
            public void onCompleted(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWebGetAdminTokenListener.DESCRIPTOR);
                    data.writeString(str);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // The finally block returns both pooled parcels even when transact throws, and
                    // neither may be used after recycle.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(WebGetAdminTokenErrorCode webGetAdminTokenErrorCode, WebNcasAuthErrorResponse webNcasAuthErrorResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWebGetAdminTokenListener.DESCRIPTOR);
                    // Each nullable argument is preceded by a presence flag. For onError(code,
                    // null) the payload is the token, 1, the code's fields, then 0.
                    if (webGetAdminTokenErrorCode != null) {
                        data.writeInt(1);
                        webGetAdminTokenErrorCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (webNcasAuthErrorResponse != null) {
                        data.writeInt(1);
                        webNcasAuthErrorResponse.writeToParcel(data, 0);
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

        public Stub() {
            attachInterface(this, IWebGetAdminTokenListener.DESCRIPTOR);
        }

        public static IWebGetAdminTokenListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(IWebGetAdminTokenListener.DESCRIPTOR);
            // A local match is returned as it is, with no parceling. Any other binder, such as one
            // from another process, is wrapped in a Proxy, and a null binder gives null.
            return (localInterface == null || !(localInterface instanceof IWebGetAdminTokenListener)) ? new Proxy(iBinder) : (IWebGetAdminTokenListener) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 through 16777215 span IBinder.FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION, and only these carry the token. A token mismatch throws
            // before any argument is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(IWebGetAdminTokenListener.DESCRIPTOR);
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION. It is answered with the descriptor so a
            // peer can ask which interface this binder implements.
            if (code == 1598968902) {
                reply.writeString(IWebGetAdminTokenListener.DESCRIPTOR);
                return true;
            } else if (code == 1) {
                onCompleted(data.readString());
                reply.writeNoException();
                return true;
            } else if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Java evaluates arguments left to right, so the first flag and object become the
                // error code and the second become the response, matching the order the proxy
                // wrote them.
                onError(data.readInt() != 0 ? (WebGetAdminTokenErrorCode) WebGetAdminTokenErrorCode.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? (WebNcasAuthErrorResponse) WebNcasAuthErrorResponse.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
        }
    }

    void onCompleted(String str) throws RemoteException;

    void onError(WebGetAdminTokenErrorCode webGetAdminTokenErrorCode, WebNcasAuthErrorResponse webNcasAuthErrorResponse) throws RemoteException;

    class _Parcel {}

    class Default implements IWebGetAdminTokenListener {
        public IBinder asBinder() {
            return null;
        }

        public void onCompleted(String str) throws RemoteException {
        }

        public void onError(WebGetAdminTokenErrorCode webGetAdminTokenErrorCode, WebNcasAuthErrorResponse webNcasAuthErrorResponse) throws RemoteException {
        }
    }
}
