/*
 * Reports back whether setting the exposure index succeeded, as a Binder interface with a local
 * Stub for the receiver and a Proxy for the sender. asInterface decides between them: a binder
 * registered in this process under DESCRIPTOR is returned as is, and anything else is wrapped in a
 * Proxy. Each Proxy call fills a request Parcel with the token and any argument, then sends it
 * with transact code 1 for onCompleted or 2 for onError. Stub.onTransact checks the token and
 * reads the arguments back before calling the implementation. Default is an empty implementation.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureIndexErrorCode;

public interface ICameraSetExposureIndexListener extends IInterface {
    /**
     * Shared by writeInterfaceToken on the sending side and enforceInterface on the receiving
     * side; the two must agree.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureIndexListener";

    void onCompleted() throws RemoteException;

    /**
     * Argument is nullable; a leading int in the parcel tells the receiver whether an error code
     * object follows.
     */
    void onError(CameraSetExposureIndexErrorCode cameraSetExposureIndexErrorCode) throws RemoteException;

    public static abstract class Stub extends Binder implements ICameraSetExposureIndexListener {

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Attaching the descriptor here makes this object discoverable by queryLocalInterface,
         * which asInterface relies on.
         */
        public Stub() {
            attachInterface(this, ICameraSetExposureIndexListener.DESCRIPTOR);
        }

        /**
         * A null binder yields null. A local binder already implementing this interface is
         * returned directly, so callbacks run as plain method calls; otherwise a Proxy is built.
         */
        public static ICameraSetExposureIndexListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ICameraSetExposureIndexListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICameraSetExposureIndexListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraSetExposureIndexListener) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Requests with codes in 1..16777215 start with the interface token, and
            // enforceInterface reads and verifies it before any argument is read.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(ICameraSetExposureIndexListener.DESCRIPTOR);
            }
            // The descriptor query code skips the token check and replies with DESCRIPTOR only.
            if (i != 1598968902) {
                if (i != 1) {
                    if (i != 2) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    // For example, a request carrying flag 0 calls onError(null), while flag 1
                    // makes CREATOR read the error code's fields that follow.
                    onError(parcel.readInt() != 0 ? CameraSetExposureIndexErrorCode.CREATOR.createFromParcel(parcel) : null);
                    // Records a normal return in the reply, so the waiting Proxy's readException
                    // does not throw.
                    parcel2.writeNoException();
                } else {
                    onCompleted();
                    parcel2.writeNoException();
                }
                return true;
            }
            parcel2.writeString(ICameraSetExposureIndexListener.DESCRIPTOR);
            return true;
        }

        /**
         * Wraps a binder that is not local; the remote field is the only state, and each method
         * performs one transaction on it.
         */
        public static class Proxy implements ICameraSetExposureIndexListener {
            public final IBinder remote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return ICameraSetExposureIndexListener.DESCRIPTOR;
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureIndexListener
            public void onCompleted() throws RemoteException {
                // Request and reply parcels come from the pool and go back to it in finally,
                // whether or not transact throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraSetExposureIndexListener.DESCRIPTOR);
                    // Code 1 selects the onCompleted branch in onTransact; flags 0 makes the call
                    // block until the remote side answers.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Surfaces on the caller's side an exception written into the reply by the
                    // remote handler.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureIndexListener
            public void onError(CameraSetExposureIndexErrorCode cameraSetExposureIndexErrorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraSetExposureIndexListener.DESCRIPTOR);
                    // Presence flag before the object: 1 and the fields when present, 0 alone when
                    // null. This mirrors the read order in onTransact.
                    if (cameraSetExposureIndexErrorCode != null) {
                        obtain.writeInt(1);
                        cameraSetExposureIndexErrorCode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 2 selects the onError branch on the receiving side.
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
     * Does nothing on either callback, and has a null binder, so it cannot be sent to another
     * process.
     */
    public static class Default implements ICameraSetExposureIndexListener {
        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureIndexListener
        public void onCompleted() throws RemoteException {
        }

        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureIndexListener
        public void onError(CameraSetExposureIndexErrorCode cameraSetExposureIndexErrorCode) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
