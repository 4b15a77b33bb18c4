/*
 * Reports whether a member-token request succeeded, using a Binder callback whose success path
 * carries no data and whose failure path carries an error code and an error response. A sender
 * gets a Proxy or the local Stub from Stub.asInterface. Calls on the Proxy become transactions 1
 * and 2 on the remote binder. The Stub on the receiving side decodes these transactions and hands
 * them to its concrete subclass. Default is a do-nothing implementation.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasFaapiErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAppMemberTokenErrorCode;

public interface IWebGetAppMemberTokenListener extends IInterface {

    /**
     * Interface token shared by Proxy and Stub; the string must match on both ends for a call to
     * get past enforceInterface.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAppMemberTokenListener";

    public abstract class Stub extends Binder implements IWebGetAppMemberTokenListener {

        /**
         * Sending side: it holds only the remote binder and turns each method call into one
         * synchronous transaction on it.
         */
        public static class Proxy implements IWebGetAppMemberTokenListener {

            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                // It returns the wrapped remote binder, so passing a Proxy back through Binder
                // hands over the original object, not a new one.
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return IWebGetAppMemberTokenListener.DESCRIPTOR;
            }

            /**
             * The parcel holds only the interface token; the stub reads nothing more before
             * calling onCompleted.
             */
            public void onCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWebGetAppMemberTokenListener.DESCRIPTOR);
                    this.remote.transact(1, data, reply, 0);
                    // If the remote method threw, the stub records this in the reply and
                    // readException throws it here in the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(WebGetAppMemberTokenErrorCode webGetAppMemberTokenErrorCode, WebNcasFaapiErrorResponse webNcasFaapiErrorResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IWebGetAppMemberTokenListener.DESCRIPTOR);
                    // Flags 1 and 0 mark whether an object follows, so the receiver can tell a
                    // null argument from a written one.
                    if (webGetAppMemberTokenErrorCode != null) {
                        data.writeInt(1);
                        webGetAppMemberTokenErrorCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (webNcasFaapiErrorResponse != null) {
                        data.writeInt(1);
                        webNcasFaapiErrorResponse.writeToParcel(data, 0);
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
            attachInterface(this, IWebGetAppMemberTokenListener.DESCRIPTOR);
        }

        public static IWebGetAppMemberTokenListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(IWebGetAppMemberTokenListener.DESCRIPTOR);
            // When the binder is this process's own Stub, registered by the constructor, calls go
            // to it directly; otherwise they go through a Proxy.
            return (localInterface == null || !(localInterface instanceof IWebGetAppMemberTokenListener)) ? new Proxy(iBinder) : (IWebGetAppMemberTokenListener) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // System codes outside the user range, such as the descriptor query, arrive without a
            // token and so skip this check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(IWebGetAppMemberTokenListener.DESCRIPTOR);
            }
            if (code == 1598968902) {
                reply.writeString(IWebGetAppMemberTokenListener.DESCRIPTOR);
                return true;
            } else if (code == 1) {
                onCompleted();
                reply.writeNoException();
                return true;
            } else if (code != 2) {
                // Codes other than 1 and 2 fall through to Binder's own handling, which answers
                // the system codes it knows and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
            } else {
                // Each argument reads its flag and then, only if the flag is nonzero, its object.
                // Reading in write order keeps the two objects from being swapped.
                onError(data.readInt() != 0 ? (WebGetAppMemberTokenErrorCode) WebGetAppMemberTokenErrorCode.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? (WebNcasFaapiErrorResponse) WebNcasFaapiErrorResponse.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
        }
    }

    void onCompleted() throws RemoteException;

    void onError(WebGetAppMemberTokenErrorCode webGetAppMemberTokenErrorCode, WebNcasFaapiErrorResponse webNcasFaapiErrorResponse) throws RemoteException;

    class _Parcel {}

    /**
     * Both callbacks discard their arguments, and asBinder returns null, so this object has no
     * binder to hand to another process.
     */
    class Default implements IWebGetAppMemberTokenListener {
        public IBinder asBinder() {
            return null;
        }

        public void onCompleted() throws RemoteException {
        }

        public void onError(WebGetAppMemberTokenErrorCode webGetAppMemberTokenErrorCode, WebNcasFaapiErrorResponse webNcasFaapiErrorResponse) throws RemoteException {
        }
    }
}
