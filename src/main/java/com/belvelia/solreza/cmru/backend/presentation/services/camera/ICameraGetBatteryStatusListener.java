/*
 * Relays the outcome of a camera battery status request across processes, either a
 * CameraBatteryStatus or a CameraGetBatteryStatusErrorCode. The sender wraps a remote IBinder
 * through Stub.asInterface and calls onCompleted or onError. The resulting Proxy writes the
 * interface token, a presence flag and the parcelled argument, then sends them as transaction 1 or
 * 2. The receiver's Stub.onTransact checks the token, rebuilds the argument through the matching
 * CREATOR and calls its own implementation. Both directions must use the same codes and
 * flag-then-object layout.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetBatteryStatusErrorCode;

public interface ICameraGetBatteryStatusListener extends IInterface {
    /**
     * Token string that the Proxy writes and onTransact enforces; a mismatch between the two
     * processes makes every numbered call fail the check.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetBatteryStatusListener";

    /**
     * Transaction code 1; the status may be null and is then delivered as null.
     */
    void onCompleted(CameraBatteryStatus cameraBatteryStatus) throws RemoteException;

    /**
     * Transaction code 2; the error code is parcelled like the success value, so null is allowed
     * here too.
     */
    void onError(CameraGetBatteryStatusErrorCode cameraGetBatteryStatusErrorCode) throws RemoteException;

    /**
     * Base class for the receiving process; it maps incoming codes 1 and 2 onto the abstract
     * callbacks a subclass provides.
     */
    public static abstract class Stub extends Binder implements ICameraGetBatteryStatusListener {
        public Stub() {
            // Attaching under DESCRIPTOR is what lets asInterface in the same process recognise
            // this object and bypass IPC.
            attachInterface(this, ICameraGetBatteryStatusListener.DESCRIPTOR);
        }

        /**
         * Null binder gives null. A same-process binder that implements the interface is returned
         * as is. Any other binder gets a freshly built Proxy.
         */
        public static ICameraGetBatteryStatusListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ICameraGetBatteryStatusListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICameraGetBatteryStatusListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraGetBatteryStatusListener) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side forwarder holding only the remote binder; it keeps no other state, so one
         * instance can be reused for several calls.
         */
        public static class Proxy implements ICameraGetBatteryStatusListener {
            public final IBinder remoteBinder;

            public Proxy(IBinder remoteBinder) {
                this.remoteBinder = remoteBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return ICameraGetBatteryStatusListener.DESCRIPTOR;
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetBatteryStatusListener
            public void onCompleted(CameraBatteryStatus cameraBatteryStatus) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraGetBatteryStatusListener.DESCRIPTOR);
                    // Flag 1 tells onTransact that a parcelled object follows; flag 0 alone
                    // encodes null.
                    if (cameraBatteryStatus != null) {
                        obtain.writeInt(1);
                        cameraBatteryStatus.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Two-way call: this waits for the receiver's reply, and readException then
                    // rethrows any exception the receiver wrote.
                    this.remoteBinder.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    // Released in finally so the pooled parcels are returned on both success and
                    // failure.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetBatteryStatusListener
            public void onError(CameraGetBatteryStatusErrorCode cameraGetBatteryStatusErrorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraGetBatteryStatusListener.DESCRIPTOR);
                    // Same flag-then-object encoding as onCompleted, read back in the code 2
                    // branch of onTransact.
                    if (cameraGetBatteryStatusErrorCode != null) {
                        obtain.writeInt(1);
                        cameraGetBatteryStatusErrorCode.writeToParcel(obtain, 0);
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
            // Only codes 1 through 16777215 must start with the token; the descriptor query code
            // lies outside that range and carries none.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(ICameraGetBatteryStatusListener.DESCRIPTOR);
            }
            // A descriptor query is answered with DESCRIPTOR and dispatches to neither callback.
            if (i == 1598968902) {
                parcel2.writeString(ICameraGetBatteryStatusListener.DESCRIPTOR);
                return true;
            } else if (i == 1) {
                // The flag is read first; nonzero means CREATOR rebuilds the status from the rest
                // of the parcel, zero means null is passed on.
                onCompleted((CameraBatteryStatus) (parcel.readInt() != 0 ? CameraBatteryStatus.CREATOR.createFromParcel(parcel) : null));
                parcel2.writeNoException();
                return true;
            } else if (i != 2) {
                // Unknown codes are left to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Example: a Proxy onError(null) writes the token then 0, so this branch reads 0
                // and calls onError(null).
                onError((CameraGetBatteryStatusErrorCode) (parcel.readInt() != 0 ? CameraGetBatteryStatusErrorCode.CREATOR.createFromParcel(parcel) : null));
                parcel2.writeNoException();
                return true;
            }
        }
    }

    /**
     * Callback sink that discards both results; asBinder returns null.
     */
    public static class Default implements ICameraGetBatteryStatusListener {
        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetBatteryStatusListener
        public void onCompleted(CameraBatteryStatus cameraBatteryStatus) throws RemoteException {
        }

        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetBatteryStatusListener
        public void onError(CameraGetBatteryStatusErrorCode cameraGetBatteryStatusErrorCode) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    class _Parcel {
    }
}
