/*
 * Binder callback contract for an image search on the camera, with a Stub that the receiving side
 * extends and a Proxy that the sending side calls. Each Proxy method writes the interface token
 * and its argument into a Parcel, sends it with a numbered transaction and waits for the reply.
 * Stub.onTransact checks the token, rebuilds the argument and calls the matching method.
 * asInterface chooses between the local object and a Proxy, so both sides must agree on
 * DESCRIPTOR, the transaction numbers and each argument's encoding.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFindImagesErrorCode;
import java.util.List;

/**
 * Callback of an image search on the camera: each batch of found images, the error, the final response, or cancellation.
 */
public interface ICameraFindImagesListener extends IInterface {
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindImagesListener";

    void onCompleted(List<CameraImageSummary> images) throws RemoteException;
    void onError(CameraFindImagesErrorCode errorCode) throws RemoteException;
    void onReceivedFinalResponse() throws RemoteException;
    void onCancel() throws RemoteException;

    abstract class Stub extends Binder implements ICameraFindImagesListener {
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, which is 1, so onCompleted is 1, onError
         * 2, onReceivedFinalResponse 3 and onCancel 4; changing an offset on one side only routes
         * calls to the wrong method.
         */
        static final int TRANSACTION_onCompleted = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onReceivedFinalResponse = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onCancel = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on the same
            // binder returns it, which lets asInterface skip the Proxy in-process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder in this process gives the object itself, with no
         * parceling; any other binder is wrapped in a new Proxy.
         */
        public static ICameraFindImagesListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICameraFindImagesListener) {
                return (ICameraFindImagesListener) iin;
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
                    // Answers the system's descriptor query without enforcing the token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCompleted:
                    data.enforceInterface(DESCRIPTOR);
                    // createTypedArrayList pairs with writeTypedList in the Proxy; a null list
                    // written there comes back as null here.
                    onCompleted(data.createTypedArrayList(CameraImageSummary.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int is a presence flag written by the Proxy: 0 means the error
                    // code was null, and anything else means its fields follow.
                    onError(data.readInt() != 0 ? CameraFindImagesErrorCode.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReceivedFinalResponse:
                    data.enforceInterface(DESCRIPTOR);
                    onReceivedFinalResponse();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCancel:
                    data.enforceInterface(DESCRIPTOR);
                    onCancel();
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder.onTransact, which handles the system codes and
                    // returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements ICameraFindImagesListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCompleted(List<CameraImageSummary> images) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(images);
                    // Flags 0 makes this a blocking call that waits for the Stub's reply rather
                    // than a one-way send.
                    mRemote.transact(TRANSACTION_onCompleted, data, reply, 0);
                    // Rethrows any exception the Stub side reported in the reply; after
                    // writeNoException there is nothing to throw.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(CameraFindImagesErrorCode errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag first: 1 followed by the code's fields, or 0 alone
                    // for null, matching the check in onTransact.
                    if (errorCode != null) { data.writeInt(1); errorCode.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReceivedFinalResponse() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onReceivedFinalResponse, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onCancel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
