/*
 * Passes the outcome of a combined sign-up request between processes as a two-method Binder
 * callback: a response object on success, and an error code plus error response on failure. On the
 * sending side, asInterface wraps a remote binder in Proxy. Its methods write the interface token,
 * a 1-or-0 presence flag before each argument and the arguments themselves, then call transact
 * with code 1 or 2. On the receiving side, onTransact validates the token, rebuilds the arguments
 * through each type's CREATOR and calls the Stub subclass's method.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndNisResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignUpClmAndNisErrorCode;

public interface IWebSignUpClmAndNisListener extends IInterface {
    /**
     * Token shared by Proxy and Stub; a mismatch makes enforceInterface throw on every call.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignUpClmAndNisListener";

    /**
     * Do-nothing implementation whose asBinder gives null, so it can only be called directly and
     * never across processes.
     */
    class Default implements IWebSignUpClmAndNisListener {
        public IBinder asBinder() {
            return null;
        }

        public void onCompleted(WebClmSignUpClmAndNisResponse webClmSignUpClmAndNisResponse) throws RemoteException {
        }

        public void onError(WebSignUpClmAndNisErrorCode webSignUpClmAndNisErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException {
        }
    }

    class _Parcel {
    }

    void onCompleted(WebClmSignUpClmAndNisResponse webClmSignUpClmAndNisResponse) throws RemoteException;

    void onError(WebSignUpClmAndNisErrorCode webSignUpClmAndNisErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException;

    public static abstract class Stub extends Binder implements IWebSignUpClmAndNisListener {

        public static class Proxy implements IWebSignUpClmAndNisListener {
            /**
             * Binder receiving every transaction this Proxy issues.
             */
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return IWebSignUpClmAndNisListener.DESCRIPTOR;
            }

            public void onCompleted(WebClmSignUpClmAndNisResponse webClmSignUpClmAndNisResponse) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebSignUpClmAndNisListener.DESCRIPTOR);
                    // A null response travels as a single 0; otherwise a 1 comes first and
                    // writeToParcel appends the fields that CREATOR later consumes.
                    if (webClmSignUpClmAndNisResponse != null) {
                        obtain.writeInt(1);
                        webClmSignUpClmAndNisResponse.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Sends code 1 and blocks until the reply arrives, because flags is 0.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Surfaces as an exception on this side any exception the receiver wrote into
                    // the reply.
                    obtain2.readException();
                } finally {
                    // The finally block recycles both Parcels whether or not transact succeeded.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onError(WebSignUpClmAndNisErrorCode webSignUpClmAndNisErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebSignUpClmAndNisListener.DESCRIPTOR);
                    // Each argument gets its own presence flag, so either one may be null
                    // independently; the flags must stay in the order that onTransact reads them.
                    if (webSignUpClmAndNisErrorCode != null) {
                        obtain.writeInt(1);
                        webSignUpClmAndNisErrorCode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (webClmErrorResponse != null) {
                        obtain.writeInt(1);
                        webClmErrorResponse.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 2 is dispatched to onError by onTransact.
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            // Binds this object to DESCRIPTOR so a same-process asInterface call returns it
            // directly rather than a Proxy.
            attachInterface(this, IWebSignUpClmAndNisListener.DESCRIPTOR);
        }

        /**
         * Null stays null; a matching local interface is cast and returned, and anything else,
         * including a binder from another process, is wrapped in a Proxy.
         */
        public static IWebSignUpClmAndNisListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(IWebSignUpClmAndNisListener.DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IWebSignUpClmAndNisListener)) ? new Proxy(iBinder) : (IWebSignUpClmAndNisListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Only codes inside the user call range 1 to 16777215 are checked for the token, so
            // system transactions pass through unchecked.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(IWebSignUpClmAndNisListener.DESCRIPTOR);
            }
            // Interface query code (IBinder.INTERFACE_TRANSACTION), answered with the descriptor
            // string.
            if (i == 1598968902) {
                parcel2.writeString(IWebSignUpClmAndNisListener.DESCRIPTOR);
                return true;
            } else if (i == 1) {
                // If the flag int is 0 no further data is read and onCompleted receives null.
                onCompleted(parcel.readInt() != 0 ? (WebClmSignUpClmAndNisResponse) WebClmSignUpClmAndNisResponse.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                return true;
            } else if (i != 2) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Reads flag, error code, flag, error response in that order; a Parcel holding 0
                // then 1 plus response fields yields a null code with a non-null response.
                onError(parcel.readInt() != 0 ? (WebSignUpClmAndNisErrorCode) WebSignUpClmAndNisErrorCode.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (WebClmErrorResponse) WebClmErrorResponse.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
