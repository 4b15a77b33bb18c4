/*
 * Binder callback interface that lets one process tell another that a live view has stopped. A
 * sender wraps the listener's IBinder with Stub.asInterface. If the binder is in the same process,
 * the local Stub comes back and is called directly. Otherwise a Proxy comes back, which writes the
 * interface token and sends a transaction. On the receiving side, Stub.onTransact checks the
 * token, calls the implementer's onStopped and writes an empty success reply, which the Proxy
 * reads so that a reported exception is rethrown in the caller.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of a live view stop.
 */
public interface ICameraStopLiveViewListener extends IInterface {
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStopLiveViewListener";

    void onStopped() throws RemoteException;

    abstract class Stub extends Binder implements ICameraStopLiveViewListener {
        /**
         * Proxy and Stub both dispatch on this constant, the first user transaction code, so a new
         * callback needs the next offset on both sides.
         */
        static final int TRANSACTION_onStopped = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraStopLiveViewListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null binder gives null above. A non-null local interface here means the caller
            // shares the process, and the call skips parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICameraStopLiveViewListener) {
                return (ICameraStopLiveViewListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onStopped:
                    data.enforceInterface(DESCRIPTOR);
                    onStopped();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements ICameraStopLiveViewListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onStopped() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous: it returns only after the receiver's
                    // onTransact has written its reply.
                    mRemote.transact(TRANSACTION_onStopped, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
