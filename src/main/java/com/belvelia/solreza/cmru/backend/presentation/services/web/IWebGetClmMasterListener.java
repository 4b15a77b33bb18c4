/*
 * Returns the result of a master-data request from one process to another through a Binder
 * callback. A successful response goes out through onCompleted and a failure through onError,
 * which carries an error code and an error response. Stub.asInterface picks either direct calls on
 * the local Stub or a Proxy. The Proxy writes the descriptor, a presence flag and the object's
 * fields for each argument, then sends transaction 1 or 2. Stub.onTransact verifies the
 * descriptor, reads the same sequence back and calls the subclass; Default ignores both callbacks.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmGetMasterResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetClmMasterErrorCode;

public interface IWebGetClmMasterListener extends IInterface {
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetClmMasterListener";

    /**
     * Transaction 1. The response may be null; the proxy then sends only a 0 flag, and the stub
     * passes null on.
     */
    void onCompleted(WebClmGetMasterResponse webClmGetMasterResponse) throws RemoteException;

    /**
     * Transaction 2; either argument may be null on its own.
     */
    void onError(WebGetClmMasterErrorCode webGetClmMasterErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException;

    public static abstract class Stub extends Binder implements IWebGetClmMasterListener {

        public static class Proxy implements IWebGetClmMasterListener {

            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return IWebGetClmMasterListener.DESCRIPTOR;
            }

            public void onCompleted(WebClmGetMasterResponse webClmGetMasterResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWebGetClmMasterListener.DESCRIPTOR);
                    // For a non-null response the parcel is the token, 1, then the fields written
                    // by the response's writeToParcel. For null it is the token, then 0.
                    if (webClmGetMasterResponse != null) {
                        data.writeInt(1);
                        webClmGetMasterResponse.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 mean the caller waits for the reply parcel before readException can
                    // check it.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // The finally block recycles both parcels whether transact succeeds or throws,
                    // so no pooled parcel leaks on a remote failure.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(WebGetClmMasterErrorCode webGetClmMasterErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWebGetClmMasterListener.DESCRIPTOR);
                    if (webGetClmMasterErrorCode != null) {
                        data.writeInt(1);
                        webGetClmMasterErrorCode.writeToParcel(data, 0);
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
         * attachInterface binds this object to DESCRIPTOR, and that is what lets
         * queryLocalInterface in asInterface return it in-process.
         */
        public Stub() {
            attachInterface(this, IWebGetClmMasterListener.DESCRIPTOR);
        }

        public static IWebGetClmMasterListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(IWebGetClmMasterListener.DESCRIPTOR);
            // The instanceof test also sends a binder whose local interface has another type down
            // the Proxy path instead of failing the cast.
            return (localInterface == null || !(localInterface instanceof IWebGetClmMasterListener)) ? new Proxy(iBinder) : (IWebGetClmMasterListener) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Filled only on transaction 1, from the flag and object the proxy wrote.
            WebClmGetMasterResponse webClmGetMasterResponse;
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(IWebGetClmMasterListener.DESCRIPTOR);
            }
            // 1598968902 equals IBinder.INTERFACE_TRANSACTION. The reply is just the descriptor,
            // and no listener method runs.
            if (code == 1598968902) {
                reply.writeString(IWebGetClmMasterListener.DESCRIPTOR);
                return true;
            } else if (code == 1) {
                // The flag written by the proxy decides whether CREATOR reads an object; 0 leaves
                // the parcel untouched and yields null.
                if (data.readInt() != 0) {
                    webClmGetMasterResponse = (WebClmGetMasterResponse) WebClmGetMasterResponse.CREATOR.createFromParcel(data);
                } else {
                    webClmGetMasterResponse = null;
                }
                onCompleted(webClmGetMasterResponse);
                // It marks success in the reply so that the caller's readException returns
                // normally.
                reply.writeNoException();
                return true;
            } else if (code != 2) {
                // Anything other than codes 1, 2 and the descriptor query is left to
                // Binder.onTransact.
                return super.onTransact(code, data, reply, flags);
            } else {
                // Argument expressions run left to right, so the error code's flag and fields are
                // consumed before the response's, as written by Proxy.onError.
                onError(data.readInt() != 0 ? (WebGetClmMasterErrorCode) WebGetClmMasterErrorCode.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? (WebClmErrorResponse) WebClmErrorResponse.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
        }
    }

    class _Parcel {}

    class Default implements IWebGetClmMasterListener {
        public IBinder asBinder() {
            return null;
        }

        public void onCompleted(WebClmGetMasterResponse webClmGetMasterResponse) throws RemoteException {
        }

        public void onError(WebGetClmMasterErrorCode webGetClmMasterErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException {
        }
    }
}
