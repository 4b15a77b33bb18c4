/*
 * Returns the remaining exposure count, or an error, from one process to another through two
 * Binder callbacks. Stub.asInterface gives the caller either the local implementation or a Proxy
 * over the remote binder. The Proxy sends onCompleted as transaction 1 carrying a plain int, and
 * onError as transaction 2 carrying a flag-prefixed CameraGetExposureRemainingErrorCode.
 * Stub.onTransact reads those layouts in the same order and calls the subclass. Sender and
 * receiver must stay in step on codes and field order.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetExposureRemainingErrorCode;

public interface ICameraGetExposureRemainingListener extends IInterface {
    /**
     * Shared token that each outgoing call writes first and onTransact enforces; both processes
     * need the same value.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetExposureRemainingListener";

    /**
     * Sent with code 1; the int is carried directly with no presence flag, since a primitive has
     * no null state.
     */
    void onCompleted(int i) throws RemoteException;

    /**
     * Sent with code 2; a null error code is encoded as a 0 flag and arrives as null.
     */
    void onError(CameraGetExposureRemainingErrorCode cameraGetExposureRemainingErrorCode) throws RemoteException;

    /**
     * Receiving base class; onTransact turns codes 1 and 2 into calls on the subclass's callbacks.
     */
    public static abstract class Stub extends Binder implements ICameraGetExposureRemainingListener {
        public Stub() {
            // Registration under DESCRIPTOR lets asInterface return this object directly when
            // caller and receiver share a process.
            attachInterface(this, ICameraGetExposureRemainingListener.DESCRIPTOR);
        }

        /**
         * A null binder gives null, a same-process implementation is returned unwrapped, and
         * anything else gets a new Proxy.
         */
        public static ICameraGetExposureRemainingListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ICameraGetExposureRemainingListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICameraGetExposureRemainingListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraGetExposureRemainingListener) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side: each method fills a request parcel, makes a blocking two-way transact, and
         * rethrows any reported failure through readException.
         */
        public static class Proxy implements ICameraGetExposureRemainingListener {
            public final IBinder remoteBinder;

            public Proxy(IBinder remoteBinder) {
                this.remoteBinder = remoteBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return ICameraGetExposureRemainingListener.DESCRIPTOR;
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetExposureRemainingListener
            public void onCompleted(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraGetExposureRemainingListener.DESCRIPTOR);
                    // Written raw after the token, which onTransact relies on by calling readInt
                    // straight away; example: onCompleted(5) sends token then 5, and the
                    // receiver's onCompleted gets 5.
                    obtain.writeInt(i);
                    this.remoteBinder.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    // Both pooled parcels are recycled whether or not transact or readException
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetExposureRemainingListener
            public void onError(CameraGetExposureRemainingErrorCode cameraGetExposureRemainingErrorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraGetExposureRemainingListener.DESCRIPTOR);
                    // Unlike the int path, the object is preceded by a 1 or 0 flag so that null
                    // survives the trip.
                    if (cameraGetExposureRemainingErrorCode != null) {
                        obtain.writeInt(1);
                        cameraGetExposureRemainingErrorCode.writeToParcel(obtain, 0);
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
            // Codes 1 through 16777215 must start with the token; the descriptor query code is
            // outside that range and is answered without a check.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(ICameraGetExposureRemainingListener.DESCRIPTOR);
            }
            // Descriptor query: the reply carries DESCRIPTOR and neither callback is invoked.
            if (i == 1598968902) {
                parcel2.writeString(ICameraGetExposureRemainingListener.DESCRIPTOR);
                return true;
            } else if (i == 1) {
                // Reads exactly one int, matching the single writeInt in the Proxy's onCompleted.
                onCompleted(parcel.readInt());
                parcel2.writeNoException();
                return true;
            } else if (i != 2) {
                // Undefined codes go to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Flag 0 yields null; any nonzero flag makes CREATOR read the error code from the
                // remaining bytes.
                onError((CameraGetExposureRemainingErrorCode) (parcel.readInt() != 0 ? CameraGetExposureRemainingErrorCode.CREATOR.createFromParcel(parcel) : null));
                parcel2.writeNoException();
                return true;
            }
        }
    }

    /**
     * Listener that ignores both outcomes; asBinder returns null, so it has no binder to send.
     */
    public static class Default implements ICameraGetExposureRemainingListener {
        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetExposureRemainingListener
        public void onCompleted(int i) throws RemoteException {
        }

        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetExposureRemainingListener
        public void onError(CameraGetExposureRemainingErrorCode cameraGetExposureRemainingErrorCode) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    class _Parcel {
    }
}
