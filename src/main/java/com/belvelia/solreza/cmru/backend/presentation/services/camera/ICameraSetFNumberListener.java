/*
 * Sends the result of setting the f-number from one process to another through Binder, as
 * completion or an optional error code. Callers obtain an implementation with asInterface: the
 * local Stub itself when it lives in this process, otherwise a Proxy around the binder. Proxy
 * serializes each call with the interface token first, then any argument as a presence flag plus
 * its fields, and issues transact with code 1 or 2. Stub.onTransact undoes that in the same order
 * and invokes onCompleted or onError.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetFNumberErrorCode;

public interface ICameraSetFNumberListener extends IInterface {
    /**
     * Must be identical on both ends, since it is written as the token by Proxy and checked by
     * enforceInterface in onTransact.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetFNumberListener";

    void onCompleted() throws RemoteException;

    /**
     * Accepts null; the parcel's presence flag carries the null through to the receiver.
     */
    void onError(CameraSetFNumberErrorCode cameraSetFNumberErrorCode) throws RemoteException;

    public static abstract class Stub extends Binder implements ICameraSetFNumberListener {

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Without this registration queryLocalInterface would return nothing, and even
            // same-process callers would go through a Proxy.
            attachInterface(this, ICameraSetFNumberListener.DESCRIPTOR);
        }

        /**
         * Null in gives null out. A matching local object is returned without wrapping, and any
         * other binder becomes a Proxy.
         */
        public static ICameraSetFNumberListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ICameraSetFNumberListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICameraSetFNumberListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraSetFNumberListener) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // enforceInterface reads the token and throws on mismatch; it runs only for codes from
            // 1 up to 16777215.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(ICameraSetFNumberListener.DESCRIPTOR);
            }
            // The descriptor query code returns DESCRIPTOR in the reply and bypasses dispatch.
            if (i != 1598968902) {
                if (i != 1) {
                    if (i != 2) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    // Flag 0 gives onError(null). A nonzero flag has CREATOR rebuild the error
                    // code from the fields Proxy wrote after it.
                    onError(parcel.readInt() != 0 ? CameraSetFNumberErrorCode.CREATOR.createFromParcel(parcel) : null);
                    // Reports a normal return to the Proxy waiting on readException.
                    parcel2.writeNoException();
                } else {
                    onCompleted();
                    parcel2.writeNoException();
                }
                return true;
            }
            parcel2.writeString(ICameraSetFNumberListener.DESCRIPTOR);
            return true;
        }

        /**
         * Caller-side wrapper for a binder that is not local; holds only the binder and opens
         * fresh parcels per call.
         */
        public static class Proxy implements ICameraSetFNumberListener {
            public final IBinder remote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return ICameraSetFNumberListener.DESCRIPTOR;
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetFNumberListener
            public void onCompleted() throws RemoteException {
                // Parcels are taken from the pool and returned in finally, whatever transact does.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraSetFNumberListener.DESCRIPTOR);
                    // Code 1 maps to onCompleted in onTransact, and flags 0 waits for the remote
                    // call to finish.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Throws here any exception that the remote onCompleted reported in the reply.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetFNumberListener
            public void onError(CameraSetFNumberErrorCode cameraSetFNumberErrorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraSetFNumberListener.DESCRIPTOR);
                    // Flag 1 plus fields when present, flag 0 alone when null, matching the read
                    // in onTransact.
                    if (cameraSetFNumberErrorCode != null) {
                        obtain.writeInt(1);
                        cameraSetFNumberErrorCode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 2 maps to the onError branch.
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    public static class _Parcel {
    }

    /**
     * Callbacks are empty and asBinder returns null, so this instance has no Binder to cross
     * processes.
     */
    public static class Default implements ICameraSetFNumberListener {
        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetFNumberListener
        public void onCompleted() throws RemoteException {
        }

        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetFNumberListener
        public void onError(CameraSetFNumberErrorCode cameraSetFNumberErrorCode) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
