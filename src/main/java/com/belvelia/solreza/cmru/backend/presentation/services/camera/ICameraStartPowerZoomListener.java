/*
 * Carries the result of a request to start power zoom across a Binder boundary, as either
 * onCompleted or onError with an optional error code. The sending side calls through a Proxy,
 * which writes a Parcel for transaction code 1 or 2 and blocks until the reply arrives. The
 * receiving side extends Stub, whose onTransact decodes the Parcel in the same order and calls its
 * own implementation. Stub.asInterface chooses between the local object and a Proxy, and Default
 * supplies empty callbacks.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartPowerZoomErrorCode;

public interface ICameraStartPowerZoomListener extends IInterface {
    /**
     * The token Proxy writes and the name Stub checks and registers under, so both sides must hold
     * the identical string.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartPowerZoomListener";

    void onCompleted() throws RemoteException;

    void onError(CameraStartPowerZoomErrorCode cameraStartPowerZoomErrorCode) throws RemoteException;

    public static class _Parcel {
    }

    public static abstract class Stub extends Binder implements ICameraStartPowerZoomListener {
        public Stub() {
            // Attaching under DESCRIPTOR makes queryLocalInterface in asInterface return this Stub
            // to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraStartPowerZoomListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder from this process returns the Stub itself and the calls stay direct; any
            // other binder, or a local object of another type, gets a Proxy.
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ICameraStartPowerZoomListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraStartPowerZoomListener) localInterface;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in this range are checked against the interface token, so the descriptor
            // query below is answered without that check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // interface descriptor query
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == 1) {
                // Code 1 carries no arguments and must stay paired with the code that
                // Proxy.onCompleted sends.
                onCompleted();
                reply.writeNoException();
                return true;
            } else if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Reads the presence flag first, and a 0 flag hands null to onError.
                onError(data.readInt() != 0 ? CameraStartPowerZoomErrorCode.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICameraStartPowerZoomListener {
            public final IBinder remoteBinder;

            public Proxy(IBinder iBinder) {
                this.remoteBinder = iBinder;
            }

            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return ICameraStartPowerZoomListener.DESCRIPTOR;
            }

            public void onCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICameraStartPowerZoomListener.DESCRIPTOR);
                    // Flags 0 make this a blocking call, and readException rethrows here any
                    // exception the receiver wrote back.
                    this.remoteBinder.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally releases both Parcels on every path, including when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(CameraStartPowerZoomErrorCode cameraStartPowerZoomErrorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICameraStartPowerZoomListener.DESCRIPTOR);
                    // The 1 or 0 flag that precedes the error code lets a null argument cross the
                    // boundary, and the order matches the reads in onTransact.
                    if (cameraStartPowerZoomErrorCode != null) {
                        data.writeInt(1);
                        cameraStartPowerZoomErrorCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remoteBinder.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * An implementation whose asBinder returns null and whose callbacks ignore their input.
     */
    public static class Default implements ICameraStartPowerZoomListener {
        public IBinder asBinder() {
            return null;
        }

        public void onCompleted() throws RemoteException {
        }

        public void onError(CameraStartPowerZoomErrorCode cameraStartPowerZoomErrorCode) throws RemoteException {
        }
    }
}
