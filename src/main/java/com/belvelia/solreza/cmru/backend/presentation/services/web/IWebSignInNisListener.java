/*
 * Delivers the result of a sign-in request across processes as a Binder callback with two calls:
 * onCompleted with a response object, and onError with an error code plus a system error response.
 * A sender turns an IBinder into this interface through Stub.asInterface, which gives back either
 * the local object or a Proxy. The Proxy writes each call into a Parcel under transaction code 1
 * (onCompleted) or 2 (onError). Stub.onTransact in the receiving process reads the fields back in
 * the same order and calls the matching method of its subclass.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSignInResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSystemErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInNisErrorCode;

public interface IWebSignInNisListener extends IInterface {
    /**
     * Interface token placed at the head of every outgoing Parcel and checked on receipt; Proxy
     * and Stub must use the identical string or enforceInterface rejects the call.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignInNisListener";

    /**
     * No-op implementation: both callbacks do nothing and asBinder returns null, so an instance
     * has no binder to send through transact.
     */
    class Default implements IWebSignInNisListener {
        public IBinder asBinder() {
            return null;
        }

        public void onCompleted(WebNisSignInResponse webNisSignInResponse) throws RemoteException {
        }

        public void onError(WebSignInNisErrorCode webSignInNisErrorCode, WebNisSystemErrorResponse webNisSystemErrorResponse) throws RemoteException {
        }
    }

    class _Parcel {
    }

    void onCompleted(WebNisSignInResponse webNisSignInResponse) throws RemoteException;

    void onError(WebSignInNisErrorCode webSignInNisErrorCode, WebNisSystemErrorResponse webNisSystemErrorResponse) throws RemoteException;

    public static abstract class Stub extends Binder implements IWebSignInNisListener {

        public static class Proxy implements IWebSignInNisListener {
            /**
             * Binder that every call of this Proxy is forwarded to through transact.
             */
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return IWebSignInNisListener.DESCRIPTOR;
            }

            public void onCompleted(WebNisSignInResponse webNisSignInResponse) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebSignInNisListener.DESCRIPTOR);
                    // Presence marker: a 1 followed by the object's fields, or a lone 0 for null;
                    // onTransact reads this int before deciding whether to call CREATOR, so both
                    // sides must stay in step.
                    if (webNisSignInResponse != null) {
                        obtain.writeInt(1);
                        webNisSignInResponse.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flags 0 makes this a blocking two-way call, so the reply Parcel is filled
                    // before readException runs; readException rethrows any exception the
                    // receiving side wrote into the reply.
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onError(WebSignInNisErrorCode webSignInNisErrorCode, WebNisSystemErrorResponse webNisSystemErrorResponse) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebSignInNisListener.DESCRIPTOR);
                    // The error code is written before the error response, and onTransact reads
                    // them in that order; swapping either side would misparse the payload.
                    if (webSignInNisErrorCode != null) {
                        obtain.writeInt(1);
                        webSignInNisErrorCode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (webNisSystemErrorResponse != null) {
                        obtain.writeInt(1);
                        webNisSystemErrorResponse.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // finds it and asInterface can skip the Proxy.
            attachInterface(this, IWebSignInNisListener.DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder whose local interface is registered under DESCRIPTOR
         * and implements this type is returned as is, so calls become plain method calls; any
         * other binder is wrapped in a new Proxy.
         */
        public static IWebSignInNisListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(IWebSignInNisListener.DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IWebSignInNisListener)) ? new Proxy(iBinder) : (IWebSignInNisListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes 1 through 16777215 are the range for user-defined calls
            // (FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION), so only those must carry the
            // token; system codes such as the descriptor query skip the check.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(IWebSignInNisListener.DESCRIPTOR);
            }
            // This value equals IBinder.INTERFACE_TRANSACTION; the reply is the descriptor string,
            // telling a peer which interface this binder implements.
            if (i == 1598968902) {
                parcel2.writeString(IWebSignInNisListener.DESCRIPTOR);
                return true;
            } else if (i == 1) {
                onCompleted(parcel.readInt() != 0 ? (WebNisSignInResponse) WebNisSignInResponse.CREATOR.createFromParcel(parcel) : null);
                // Marks the reply as successful so the Proxy's readException returns normally.
                parcel2.writeNoException();
                return true;
            } else if (i != 2) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // The two presence ints are read in sequence. For example, with an error code
                // present and a null response the Parcel holds 1, the code's fields, then 0, and
                // onError receives the code and null.
                onError(parcel.readInt() != 0 ? (WebSignInNisErrorCode) WebSignInNisErrorCode.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (WebNisSystemErrorResponse) WebNisSystemErrorResponse.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
