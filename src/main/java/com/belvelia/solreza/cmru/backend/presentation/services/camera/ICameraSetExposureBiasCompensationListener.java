/*
 * Delivers the outcome of setting exposure bias compensation, either completion or an error code,
 * across a Binder connection between processes. The receiver subclasses Stub and implements
 * onCompleted and onError. The sender calls asInterface on the IBinder it holds and gets back
 * either that same local object or a Proxy. Proxy writes the interface token, a presence flag and
 * the error code into a Parcel, then calls transact with code 1 for completion or 2 for error.
 * Stub.onTransact checks the token, reads the same layout in the same order and calls the matching
 * method.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureBiasCompensationErrorCode;

public interface ICameraSetExposureBiasCompensationListener extends IInterface {
    /**
     * Interface token that both Proxy methods write first and that Stub.onTransact checks. Sender
     * and receiver must use the same string, or enforceInterface rejects the call.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureBiasCompensationListener";

    void onCompleted() throws RemoteException;

    /**
     * The error code may be null. A flag travels ahead of it, so a null passed to Proxy arrives as
     * null in the Stub.
     */
    void onError(CameraSetExposureBiasCompensationErrorCode cameraSetExposureBiasCompensationErrorCode) throws RemoteException;

    /**
     * Receiving side of the connection: a subclass supplies the two callbacks and is handed out as
     * the IBinder.
     */
    public static abstract class Stub extends Binder implements ICameraSetExposureBiasCompensationListener {

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registering this object under DESCRIPTOR lets asInterface find it through
         * queryLocalInterface, so no parceling happens when caller and receiver share a process.
         */
        public Stub() {
            attachInterface(this, ICameraSetExposureBiasCompensationListener.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the object itself when the binder is a local Stub
         * registered under this descriptor. Any other binder is wrapped in a Proxy that forwards
         * each call through transact.
         */
        public static ICameraSetExposureBiasCompensationListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ICameraSetExposureBiasCompensationListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICameraSetExposureBiasCompensationListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraSetExposureBiasCompensationListener) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes 1 through 16777215 must begin with the interface token. enforceInterface
            // consumes it and throws on a mismatch, so the payload reads below start right after
            // it.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(ICameraSetExposureBiasCompensationListener.DESCRIPTOR);
            }
            // Code 1598968902 is answered without a token check by writing DESCRIPTOR into the
            // reply.
            if (i != 1598968902) {
                if (i != 1) {
                    if (i != 2) {
                        // Any code other than 1, 2 and 1598968902 falls through to Binder's
                        // default handling.
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    // Reads the flag written by Proxy.onError. A 0 yields null; any other value
                    // means the error code's fields follow, and CREATOR rebuilds the object from
                    // them.
                    onError(parcel.readInt() != 0 ? CameraSetExposureBiasCompensationErrorCode.CREATOR.createFromParcel(parcel) : null);
                    // Marks the reply as successful, which Proxy's readException then accepts.
                    parcel2.writeNoException();
                } else {
                    onCompleted();
                    parcel2.writeNoException();
                }
                return true;
            }
            parcel2.writeString(ICameraSetExposureBiasCompensationListener.DESCRIPTOR);
            return true;
        }

        /**
         * Sending side for a binder living elsewhere; each method turns one call into one transact
         * round trip.
         */
        public static class Proxy implements ICameraSetExposureBiasCompensationListener {
            public final IBinder remote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return ICameraSetExposureBiasCompensationListener.DESCRIPTOR;
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureBiasCompensationListener
            public void onCompleted() throws RemoteException {
                // The first parcel is the request and the second receives the reply; finally
                // recycles both even when transact throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraSetExposureBiasCompensationListener.DESCRIPTOR);
                    // Flags 0 makes this call wait until the remote onCompleted has returned. Code
                    // 1 must match the branch in onTransact.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // If the remote handler recorded an exception in the reply, it is rethrown
                    // here; after writeNoException this returns normally.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureBiasCompensationListener
            public void onError(CameraSetExposureBiasCompensationErrorCode cameraSetExposureBiasCompensationErrorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraSetExposureBiasCompensationListener.DESCRIPTOR);
                    // Writes 1 followed by the code's fields, or just 0 for null. onTransact reads
                    // the same flag first, so a change to either side needs the same change on the
                    // other.
                    if (cameraSetExposureBiasCompensationErrorCode != null) {
                        obtain.writeInt(1);
                        cameraSetExposureBiasCompensationErrorCode.writeToParcel(obtain, 0);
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
    }

    public static class _Parcel {
    }

    /**
     * No-op listener: both callbacks do nothing, and asBinder returns null, so it has no Binder
     * object to pass across processes.
     */
    public static class Default implements ICameraSetExposureBiasCompensationListener {
        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureBiasCompensationListener
        public void onCompleted() throws RemoteException {
        }

        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureBiasCompensationListener
        public void onError(CameraSetExposureBiasCompensationErrorCode cameraSetExposureBiasCompensationErrorCode) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
