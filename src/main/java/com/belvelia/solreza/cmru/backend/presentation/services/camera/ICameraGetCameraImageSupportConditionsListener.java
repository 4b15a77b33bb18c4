/*
 * Passes the answer to a camera image support conditions query between processes, as a
 * CameraImageSupportConditions on success or a CameraGetCameraImageSupportConditionsErrorCode on
 * failure. Stub.asInterface picks between the local object and a Proxy depending on where the
 * binder lives. The Proxy turns onCompleted and onError into transactions 1 and 2, each carrying
 * the interface token, a presence flag and the parcelled value. Stub.onTransact on the other end
 * checks the token, rebuilds the value and calls the subclass, and then writes an empty exception
 * header that the Proxy reads. The two sides share no state beyond DESCRIPTOR and these codes.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageSupportConditions;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetCameraImageSupportConditionsErrorCode;

public interface ICameraGetCameraImageSupportConditionsListener extends IInterface {
    /**
     * Interface token written into each outgoing call and enforced on receipt; changing it on one
     * side alone breaks all numbered transactions.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetCameraImageSupportConditionsListener";

    /**
     * Sent with code 1; null is allowed and arrives as null.
     */
    void onCompleted(CameraImageSupportConditions cameraImageSupportConditions) throws RemoteException;

    /**
     * Sent with code 2; null is allowed and arrives as null.
     */
    void onError(CameraGetCameraImageSupportConditionsErrorCode cameraGetCameraImageSupportConditionsErrorCode) throws RemoteException;

    /**
     * Receiver base class: a subclass implements the callbacks, and onTransact decodes each
     * incoming parcel and calls them.
     */
    public static abstract class Stub extends Binder implements ICameraGetCameraImageSupportConditionsListener {
        public Stub() {
            // Makes this object discoverable through queryLocalInterface, which asInterface relies
            // on to avoid a Proxy within one process.
            attachInterface(this, ICameraGetCameraImageSupportConditionsListener.DESCRIPTOR);
        }

        /**
         * The instanceof test guards against a local interface registered under the same
         * descriptor but of another type; in that case a Proxy is built instead of a cast.
         */
        public static ICameraGetCameraImageSupportConditionsListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ICameraGetCameraImageSupportConditionsListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICameraGetCameraImageSupportConditionsListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraGetCameraImageSupportConditionsListener) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Forwards calls to the binder given at construction; each call obtains two parcels, one
         * for the request and one for the reply.
         */
        public static class Proxy implements ICameraGetCameraImageSupportConditionsListener {
            public final IBinder remoteBinder;

            public Proxy(IBinder remoteBinder) {
                this.remoteBinder = remoteBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not the Proxy, so passing it on hands over the
                // underlying connection.
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return ICameraGetCameraImageSupportConditionsListener.DESCRIPTOR;
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetCameraImageSupportConditionsListener
            public void onCompleted(CameraImageSupportConditions cameraImageSupportConditions) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraGetCameraImageSupportConditionsListener.DESCRIPTOR);
                    // The leading int records whether an object follows: 1 and the object's parcel
                    // form, or 0 alone for null.
                    if (cameraImageSupportConditions != null) {
                        obtain.writeInt(1);
                        cameraImageSupportConditions.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Blocks until the receiver's onTransact has run and replied; readException
                    // then rethrows a reported failure in this process.
                    this.remoteBinder.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    // Recycled in finally so both pooled parcels are returned even when the call
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetCameraImageSupportConditionsListener
            public void onError(CameraGetCameraImageSupportConditionsErrorCode cameraGetCameraImageSupportConditionsErrorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraGetCameraImageSupportConditionsListener.DESCRIPTOR);
                    // Mirrors the success path, and is decoded by the code 2 branch in onTransact.
                    if (cameraGetCameraImageSupportConditionsErrorCode != null) {
                        obtain.writeInt(1);
                        cameraGetCameraImageSupportConditionsErrorCode.writeToParcel(obtain, 0);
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
            // Codes 1 through 16777215 must begin with the matching token; codes outside that
            // range skip the check.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(ICameraGetCameraImageSupportConditionsListener.DESCRIPTOR);
            }
            // Descriptor query: the reply holds DESCRIPTOR, and no callback runs.
            if (i == 1598968902) {
                parcel2.writeString(ICameraGetCameraImageSupportConditionsListener.DESCRIPTOR);
                return true;
            } else if (i == 1) {
                // Example: a Proxy sending a non-null value writes 1 and the object, so readInt is
                // 1 and CREATOR rebuilds the object from the bytes that follow.
                onCompleted((CameraImageSupportConditions) (parcel.readInt() != 0 ? CameraImageSupportConditions.CREATOR.createFromParcel(parcel) : null));
                parcel2.writeNoException();
                return true;
            } else if (i != 2) {
                // Codes this interface does not define are passed to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                onError((CameraGetCameraImageSupportConditionsErrorCode) (parcel.readInt() != 0 ? CameraGetCameraImageSupportConditionsErrorCode.CREATOR.createFromParcel(parcel) : null));
                // Reports success to the Proxy's readException once onError has returned without
                // throwing.
                parcel2.writeNoException();
                return true;
            }
        }
    }

    /**
     * Implementation whose callbacks do nothing and whose asBinder is null, usable where a
     * listener object is required but no result is wanted.
     */
    public static class Default implements ICameraGetCameraImageSupportConditionsListener {
        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetCameraImageSupportConditionsListener
        public void onCompleted(CameraImageSupportConditions cameraImageSupportConditions) throws RemoteException {
        }

        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetCameraImageSupportConditionsListener
        public void onError(CameraGetCameraImageSupportConditionsErrorCode cameraGetCameraImageSupportConditionsErrorCode) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    class _Parcel {
    }
}
