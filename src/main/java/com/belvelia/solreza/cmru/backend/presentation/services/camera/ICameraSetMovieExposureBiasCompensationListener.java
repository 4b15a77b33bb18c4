/*
 * Returns the result of setting movie exposure bias compensation through Binder, either completion
 * or an optional error code. Stub is the receiving side: it is registered under DESCRIPTOR so
 * asInterface can return it unchanged to callers in the same process. Proxy is the sending side
 * for binders elsewhere: each call writes the token and arguments into a Parcel and runs a
 * blocking transact with code 1 for onCompleted or 2 for onError. onTransact reads the token, then
 * a presence flag and any error code fields, in that order, before calling the implementation.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetMovieExposureBiasCompensationErrorCode;

public interface ICameraSetMovieExposureBiasCompensationListener extends IInterface {
    /**
     * Token written at the head of each Proxy request and required by enforceInterface in
     * onTransact; both ends must use the same value.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureBiasCompensationListener";

    void onCompleted() throws RemoteException;

    /**
     * Nullable argument; Proxy precedes it with a flag so null survives the trip.
     */
    void onError(CameraSetMovieExposureBiasCompensationErrorCode cameraSetMovieExposureBiasCompensationErrorCode) throws RemoteException;

    public static abstract class Stub extends Binder implements ICameraSetMovieExposureBiasCompensationListener {

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Attaching the descriptor is what makes the local lookup in asInterface succeed for
            // this object.
            attachInterface(this, ICameraSetMovieExposureBiasCompensationListener.DESCRIPTOR);
        }

        /**
         * Yields null for a null binder and the same object for a local binder of this interface.
         * Anything else is wrapped in a Proxy, whose methods each perform one transaction.
         */
        public static ICameraSetMovieExposureBiasCompensationListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ICameraSetMovieExposureBiasCompensationListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICameraSetMovieExposureBiasCompensationListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraSetMovieExposureBiasCompensationListener) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // For codes 1 through 16777215 the token comes first, and enforceInterface consumes it
            // and rejects a mismatch before arguments are read.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(ICameraSetMovieExposureBiasCompensationListener.DESCRIPTOR);
            }
            // The descriptor query code only writes DESCRIPTOR to the reply.
            if (i != 1598968902) {
                if (i != 1) {
                    if (i != 2) {
                        // Codes other than 1, 2 and the descriptor query are left to Binder's
                        // default onTransact.
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    // For example, flag 0 leads to onError(null). Any nonzero flag lets CREATOR
                    // read the error code written after it by Proxy.onError.
                    onError(parcel.readInt() != 0 ? CameraSetMovieExposureBiasCompensationErrorCode.CREATOR.createFromParcel(parcel) : null);
                    // Signals a normal return so the caller's readException returns quietly.
                    parcel2.writeNoException();
                } else {
                    onCompleted();
                    parcel2.writeNoException();
                }
                return true;
            }
            parcel2.writeString(ICameraSetMovieExposureBiasCompensationListener.DESCRIPTOR);
            return true;
        }

        /**
         * Forwarding implementation used when the binder is not in this process; the remote field
         * is its only state.
         */
        public static class Proxy implements ICameraSetMovieExposureBiasCompensationListener {
            public final IBinder remote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return ICameraSetMovieExposureBiasCompensationListener.DESCRIPTOR;
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureBiasCompensationListener
            public void onCompleted() throws RemoteException {
                // One parcel for the request, one for the reply, both recycled in finally even on
                // failure.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraSetMovieExposureBiasCompensationListener.DESCRIPTOR);
                    // Code 1 selects onCompleted on the receiving side; flags 0 blocks until that
                    // call returns.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception that the remote handler recorded in the reply.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureBiasCompensationListener
            public void onError(CameraSetMovieExposureBiasCompensationErrorCode cameraSetMovieExposureBiasCompensationErrorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraSetMovieExposureBiasCompensationListener.DESCRIPTOR);
                    // Writes 1 and the error code's fields, or 0 alone for null. This must stay in
                    // step with the read in onTransact.
                    if (cameraSetMovieExposureBiasCompensationErrorCode != null) {
                        obtain.writeInt(1);
                        cameraSetMovieExposureBiasCompensationErrorCode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 2 selects the onError branch in onTransact.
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
     * No-op implementation: callbacks are empty and asBinder returns null, so it has no Binder to
     * send.
     */
    public static class Default implements ICameraSetMovieExposureBiasCompensationListener {
        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureBiasCompensationListener
        public void onCompleted() throws RemoteException {
        }

        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetMovieExposureBiasCompensationListener
        public void onError(CameraSetMovieExposureBiasCompensationErrorCode cameraSetMovieExposureBiasCompensationErrorCode) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
