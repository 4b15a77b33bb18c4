/*
 * Carries the result of a sign-up-and-link request back over Binder: onCompleted delivers a
 * response object, and onError delivers an error code together with an error response. The
 * receiving side extends Stub and decodes incoming transactions in onTransact. On the sending side
 * the nested Proxy encodes each call, and asInterface picks which of the two a caller gets. Both
 * sides depend on the shared DESCRIPTOR token and on writing and reading fields in one fixed
 * order.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndLinkNisResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignUpClmAndLinkNisErrorCode;

public interface IWebSignUpClmAndLinkNisListener extends IInterface {
    /**
     * Checked by enforceInterface for each user-level call and returned for the interface query;
     * changing it on one side only makes every call fail the check.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignUpClmAndLinkNisListener";

    /**
     * Placeholder implementation: both callbacks do nothing, and its null binder means it cannot
     * be passed to another process.
     */
    class Default implements IWebSignUpClmAndLinkNisListener {
        public IBinder asBinder() {
            return null;
        }

        public void onCompleted(WebClmSignUpClmAndLinkNisResponse webClmSignUpClmAndLinkNisResponse) throws RemoteException {
        }

        public void onError(WebSignUpClmAndLinkNisErrorCode webSignUpClmAndLinkNisErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException {
        }
    }

    class _Parcel {
    }

    void onCompleted(WebClmSignUpClmAndLinkNisResponse webClmSignUpClmAndLinkNisResponse) throws RemoteException;

    void onError(WebSignUpClmAndLinkNisErrorCode webSignUpClmAndLinkNisErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException;

    public static abstract class Stub extends Binder implements IWebSignUpClmAndLinkNisListener {

        public static class Proxy implements IWebSignUpClmAndLinkNisListener {
            /**
             * Binder that all calls are sent to; asBinder exposes it unchanged.
             */
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return IWebSignUpClmAndLinkNisListener.DESCRIPTOR;
            }

            public void onCompleted(WebClmSignUpClmAndLinkNisResponse webClmSignUpClmAndLinkNisResponse) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebSignUpClmAndLinkNisListener.DESCRIPTOR);
                    // A leading 1 means a response follows and 0 means null; onTransact tests this
                    // int before invoking CREATOR.
                    if (webClmSignUpClmAndLinkNisResponse != null) {
                        obtain.writeInt(1);
                        webClmSignUpClmAndLinkNisResponse.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 1 selects onCompleted in onTransact; flags 0 waits for the reply
                    // instead of one-way delivery.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows an exception that the receiving side recorded in the reply; with no
                    // such record it returns normally.
                    obtain2.readException();
                } finally {
                    // Recycling in finally returns both pooled Parcels even when the call throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onError(WebSignUpClmAndLinkNisErrorCode webSignUpClmAndLinkNisErrorCode, WebClmErrorResponse webClmErrorResponse) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebSignUpClmAndLinkNisListener.DESCRIPTOR);
                    // Layout with both values present: 1, error-code fields, 1, error-response
                    // fields; a null value replaces its fields with a single 0.
                    if (webSignUpClmAndLinkNisErrorCode != null) {
                        obtain.writeInt(1);
                        webSignUpClmAndLinkNisErrorCode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (webClmErrorResponse != null) {
                        obtain.writeInt(1);
                        webClmErrorResponse.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 2 routes to onError on the receiving side.
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface return this object when sender and
            // receiver share a process.
            attachInterface(this, IWebSignUpClmAndLinkNisListener.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when one is registered under DESCRIPTOR
         * and implements this interface, and a new Proxy in every other case.
         */
        public static IWebSignUpClmAndLinkNisListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(IWebSignUpClmAndLinkNisListener.DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IWebSignUpClmAndLinkNisListener)) ? new Proxy(iBinder) : (IWebSignUpClmAndLinkNisListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Only user call codes from 1 to 16777215 must start with the token; enforceInterface
            // throws when it is absent or different.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(IWebSignUpClmAndLinkNisListener.DESCRIPTOR);
            }
            // Interface query (IBinder.INTERFACE_TRANSACTION): answers with the descriptor and
            // reads nothing else.
            if (i == 1598968902) {
                parcel2.writeString(IWebSignUpClmAndLinkNisListener.DESCRIPTOR);
                return true;
            } else if (i == 1) {
                onCompleted(parcel.readInt() != 0 ? (WebClmSignUpClmAndLinkNisResponse) WebClmSignUpClmAndLinkNisResponse.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                return true;
            } else if (i != 2) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Java evaluates arguments left to right, so the error code is read before the
                // error response, matching the write order in Proxy.onError.
                onError(parcel.readInt() != 0 ? (WebSignUpClmAndLinkNisErrorCode) WebSignUpClmAndLinkNisErrorCode.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (WebClmErrorResponse) WebClmErrorResponse.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
