/*
 * Carries one completion callback for stopping an image transfer across a Binder boundary. A Proxy
 * writes the interface token, sends transaction code 1 with no arguments and waits for the reply.
 * On the receiving side, Stub.onTransact checks the token and calls onCompleted. Stub.asInterface
 * returns the local object or a Proxy, and Default does nothing.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICameraStopImageTransferListener extends IInterface {
    /**
     * Proxy sends this as the interface token and Stub checks it and registers under it, so both
     * ends must use the same string.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStopImageTransferListener";

    void onCompleted() throws RemoteException;

    public static abstract class Stub extends Binder implements ICameraStopImageTransferListener {
        public Stub() {
            // Registering under DESCRIPTOR lets asInterface return this object directly to a
            // caller in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraStopImageTransferListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder from another process, or a local object of another type, is wrapped in a
            // Proxy so calls go through transact.
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ICameraStopImageTransferListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraStopImageTransferListener) localInterface;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in this range get the token check, leaving the descriptor query below
            // unchecked.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // interface descriptor query
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                onCompleted();
                reply.writeNoException();
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICameraStopImageTransferListener {
            public final IBinder remoteBinder;

            public Proxy(IBinder iBinder) {
                this.remoteBinder = iBinder;
            }

            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return ICameraStopImageTransferListener.DESCRIPTOR;
            }

            public void onCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICameraStopImageTransferListener.DESCRIPTOR);
                    // With flags 0 the caller waits for the reply, and readException rethrows any
                    // exception the receiver reported.
                    this.remoteBinder.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally frees both Parcels even if transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * A listener with a callback that does nothing and an asBinder that returns null.
     */
    public static class Default implements ICameraStopImageTransferListener {
        public IBinder asBinder() {
            return null;
        }

        public void onCompleted() throws RemoteException {
        }
    }
}
