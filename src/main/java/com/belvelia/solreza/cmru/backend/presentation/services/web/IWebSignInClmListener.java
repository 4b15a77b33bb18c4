/*
 * Delivers the result of a Clm sign-in across a binder boundary: a parcelled response on success,
 * or an error code and optional error body on failure. Stub verifies the token, unmarshals in
 * onTransact and calls the abstract methods in the receiving process. Proxy, in the calling
 * process, writes the token and arguments and waits in transact with flags 0 for the reply. Both
 * nullable Parcelable arguments travel behind a 0/1 presence flag, so each side must read exactly
 * what the other writes.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignInResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInClmErrorCode;

/**
 * Callback of IWebService.signInClm: the response, or the error and the server's error body.
 */
public interface IWebSignInClmListener extends IInterface {
    /**
     * Written first in every request and checked with enforceInterface; on a mismatch the Stub
     * rejects the call with a SecurityException.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSignInClmListener";

    void onCompleted(WebClmSignInResponse response) throws RemoteException;
    void onError(WebSignInClmErrorCode errorCode, WebClmErrorResponse errorResponse) throws RemoteException;

    abstract class Stub extends Binder implements IWebSignInClmListener {
        /**
         * The numbering is shared with the other process: onCompleted is FIRST_CALL_TRANSACTION
         * and onError the next code.
         */
        static final int TRANSACTION_onCompleted = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, the local Stub when in-process, and a Proxy otherwise.
         */
        public static IWebSignInClmListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWebSignInClmListener) {
                return (IWebSignInClmListener) iin;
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
                    // Flag 0 means Proxy passed null, so no body is read and onCompleted receives
                    // null.
                    onCompleted(data.readInt() != 0 ? WebClmSignInResponse.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // The order follows Proxy.onError: nullable enum name, presence flag, then the
                    // error body.
                    onError(webSignInClmErrorCodeOf(data.readString()), data.readInt() != 0 ? WebClmErrorResponse.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Null stays null; a name missing from the enum throws IllegalArgumentException from
         * valueOf.
         */
        static WebSignInClmErrorCode webSignInClmErrorCodeOf(String name) {
            return name == null ? null : WebSignInClmErrorCode.valueOf(name);
        }

        static class Proxy implements IWebSignInClmListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCompleted(WebClmSignInResponse response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes flag 1 then the response's fields, or a lone 0 for null.
                    if (response != null) { data.writeInt(1); response.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onCompleted, data, reply, 0);
                    // Rethrows an exception recorded by the remote side.
                    reply.readException();
                } finally {
                    // finally returns both Parcels to the pool whether or not transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(WebSignInClmErrorCode errorCode, WebClmErrorResponse errorResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The enum goes over as its constant name, so both processes need the same
                    // constants.
                    data.writeString(errorCode != null ? errorCode.name() : null);
                    if (errorResponse != null) { data.writeInt(1); errorResponse.writeToParcel(data, 0); } else { data.writeInt(0); }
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
