/*
 * Delivers the result of a camera image detail request across processes: a CameraImageDetail when
 * it succeeds, or a CameraGetImageDetailErrorCode when it fails. Callers obtain an implementation
 * through Stub.asInterface, which returns the local object in its own process or a Proxy
 * otherwise. The Proxy writes the interface token, a presence flag and the parcelled value, and
 * sends them as transaction 1 or 2. The receiver's onTransact checks the token, rebuilds the value
 * with the type's CREATOR, calls the subclass and acknowledges with an empty exception header.
 * Code numbers and field order are a contract shared by both sides.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetImageDetailErrorCode;

public interface ICameraGetImageDetailListener extends IInterface {
    /**
     * Token that must match on both ends; the Proxy writes it first in each call and onTransact
     * enforces it.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener";

    /**
     * Transaction code 1; a null detail is sent as a 0 flag and received as null.
     */
    void onCompleted(CameraImageDetail cameraImageDetail) throws RemoteException;

    /**
     * Transaction code 2; the error code uses the same flag-then-object encoding.
     */
    void onError(CameraGetImageDetailErrorCode cameraGetImageDetailErrorCode) throws RemoteException;

    /**
     * Receiver base class: a subclass supplies the callbacks, and onTransact decodes incoming
     * calls into them.
     */
    public static abstract class Stub extends Binder implements ICameraGetImageDetailListener {
        public Stub() {
            // Lets queryLocalInterface return this object, so asInterface needs no Proxy for calls
            // within the same process.
            attachInterface(this, ICameraGetImageDetailListener.DESCRIPTOR);
        }

        /**
         * Null in gives null out, a same-process implementation is returned directly, and any
         * other binder is wrapped in a new Proxy.
         */
        public static ICameraGetImageDetailListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ICameraGetImageDetailListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICameraGetImageDetailListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraGetImageDetailListener) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sender-side wrapper around a remote binder; calls block until the receiver has handled
         * them and replied.
         */
        public static class Proxy implements ICameraGetImageDetailListener {
            public final IBinder remoteBinder;

            public Proxy(IBinder remoteBinder) {
                this.remoteBinder = remoteBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return ICameraGetImageDetailListener.DESCRIPTOR;
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener
            public void onCompleted(CameraImageDetail cameraImageDetail) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraGetImageDetailListener.DESCRIPTOR);
                    // 1 plus the object's parcel form, or 0 alone for null; the receiver checks
                    // this flag before deciding whether to use CREATOR.
                    if (cameraImageDetail != null) {
                        obtain.writeInt(1);
                        cameraImageDetail.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // The flags argument 0 makes this a two-way call; readException then rethrows
                    // any failure the receiver wrote.
                    this.remoteBinder.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    // Recycling in finally returns both pooled parcels on every exit path, and
                    // neither may be used afterwards.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener
            public void onError(CameraGetImageDetailErrorCode cameraGetImageDetailErrorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraGetImageDetailListener.DESCRIPTOR);
                    // Same encoding as the success path, decoded by the code 2 branch of
                    // onTransact.
                    if (cameraGetImageDetailErrorCode != null) {
                        obtain.writeInt(1);
                        cameraGetImageDetailErrorCode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remoteBinder.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The token is enforced only for codes 1 through 16777215; codes outside that range
            // are handled without one.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(ICameraGetImageDetailListener.DESCRIPTOR);
            }
            // A descriptor query is answered with DESCRIPTOR and calls no callback.
            if (i == 1598968902) {
                parcel2.writeString(ICameraGetImageDetailListener.DESCRIPTOR);
                return true;
            } else if (i == 1) {
                // Example: a Proxy sending a non-null detail writes 1 and the object, so this
                // reads 1 and CREATOR rebuilds the detail from the following bytes.
                onCompleted((CameraImageDetail) (parcel.readInt() != 0 ? CameraImageDetail.CREATOR.createFromParcel(parcel) : null));
                parcel2.writeNoException();
                return true;
            } else if (i != 2) {
                // Codes other than the descriptor query, 1 and 2 are passed to Binder's default
                // handling.
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                onError((CameraGetImageDetailErrorCode) (parcel.readInt() != 0 ? CameraGetImageDetailErrorCode.CREATOR.createFromParcel(parcel) : null));
                // The empty header signals success to the Proxy's readException.
                parcel2.writeNoException();
                return true;
            }
        }
    }

    /**
     * Does-nothing implementation of both callbacks; asBinder returns null.
     */
    public static class Default implements ICameraGetImageDetailListener {
        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener
        public void onCompleted(CameraImageDetail cameraImageDetail) throws RemoteException {
        }

        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener
        public void onError(CameraGetImageDetailErrorCode cameraGetImageDetailErrorCode) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    class _Parcel {
    }
}
