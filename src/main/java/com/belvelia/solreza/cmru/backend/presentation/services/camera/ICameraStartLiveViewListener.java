/*
 * Carries the result of a request to start live view across a Binder boundary. Success is reported
 * through onStarted with a file descriptor and a list of warning codes, and failure through
 * onError with an optional error code. A Proxy on the sending side writes the arguments into a
 * Parcel under transaction code 1 or 2 and waits for the reply. A Stub subclass on the receiving
 * side reads the arguments back in the same order in onTransact and dispatches to its own methods.
 * Stub.asInterface returns the local object or a new Proxy, and Default does nothing.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartLiveViewErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartLiveViewWarningCode;

import java.util.List;

public interface ICameraStartLiveViewListener extends IInterface {
    /**
     * Proxy sends this string as the interface token and Stub checks it and registers under it, so
     * both ends must agree on it exactly.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartLiveViewListener";

    void onError(CameraStartLiveViewErrorCode cameraStartLiveViewErrorCode) throws RemoteException;

    void onStarted(ParcelFileDescriptor parcelFileDescriptor, List<CameraStartLiveViewWarningCode> list) throws RemoteException;

    public static class _Parcel {
    }

    public static abstract class Stub extends Binder implements ICameraStartLiveViewListener {
        public Stub() {
            // Registering under DESCRIPTOR is what lets asInterface find this object through
            // queryLocalInterface in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraStartLiveViewListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder from this process gives back the Stub itself, so calls skip parceling; a
            // remote binder, or a local object of another type, is wrapped in a Proxy.
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ICameraStartLiveViewListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraStartLiveViewListener) localInterface;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in this range get the token check, which lets the descriptor query below
            // be answered without one.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // interface descriptor query
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == 1) {
                // Reads in the order Proxy.onStarted writes: a presence flag, then the descriptor
                // if the flag is non-zero, then the typed list, which comes back as null if the
                // sender passed a null list.
                onStarted(data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null, data.createTypedArrayList(CameraStartLiveViewWarningCode.CREATOR));
                reply.writeNoException();
                return true;
            } else if (code != 2) {
                // Codes other than 1 and 2 fall through to the base Binder handler.
                return super.onTransact(code, data, reply, flags);
            } else {
                // A zero presence flag means the sender passed null, and onError then receives
                // null.
                onError(data.readInt() != 0 ? CameraStartLiveViewErrorCode.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICameraStartLiveViewListener {
            public final IBinder remoteBinder;

            public Proxy(IBinder iBinder) {
                this.remoteBinder = iBinder;
            }

            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return ICameraStartLiveViewListener.DESCRIPTOR;
            }

            public void onStarted(ParcelFileDescriptor parcelFileDescriptor, List<CameraStartLiveViewWarningCode> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICameraStartLiveViewListener.DESCRIPTOR);
                    // The 1 or 0 flag lets a null descriptor cross the boundary and must precede
                    // the descriptor so that onTransact reads it first.
                    if (parcelFileDescriptor != null) {
                        data.writeInt(1);
                        parcelFileDescriptor.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Writing a null list records that it was null, so the receiver gets null
                    // rather than an empty list.
                    data.writeTypedList(list);
                    // With flags 0 the call waits for the reply, and readException rethrows any
                    // exception the receiver reported.
                    this.remoteBinder.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both pooled Parcels are recycled in finally so they return to the pool even
                    // if the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(CameraStartLiveViewErrorCode cameraStartLiveViewErrorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICameraStartLiveViewListener.DESCRIPTOR);
                    if (cameraStartLiveViewErrorCode != null) {
                        data.writeInt(1);
                        cameraStartLiveViewErrorCode.writeToParcel(data, 0);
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
     * A listener whose callbacks do nothing and whose asBinder returns null.
     */
    public static class Default implements ICameraStartLiveViewListener {
        public IBinder asBinder() {
            return null;
        }

        public void onError(CameraStartLiveViewErrorCode cameraStartLiveViewErrorCode) throws RemoteException {
        }

        public void onStarted(ParcelFileDescriptor parcelFileDescriptor, List<CameraStartLiveViewWarningCode> list) throws RemoteException {
        }
    }
}
