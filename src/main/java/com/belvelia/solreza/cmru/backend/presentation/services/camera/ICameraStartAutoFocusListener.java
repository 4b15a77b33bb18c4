/*
 * Carries the result of a request to start autofocus across a Binder boundary, as either onStarted
 * or onError with an optional error code. The sending side holds a Proxy, which writes each call
 * into a Parcel under transaction code 1 or 2 and then waits for the reply. The receiving side
 * extends Stub, whose onTransact reads the Parcel back in the same order and calls the matching
 * method. Stub.asInterface picks between the local object and a new Proxy. Default gives methods
 * that do nothing.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartAutoFocusErrorCode;

public interface ICameraStartAutoFocusListener extends IInterface {
    /**
     * Both sides must use this exact string, because Proxy writes it as the interface token and
     * Stub both checks it and registers under it.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartAutoFocusListener";

    void onError(CameraStartAutoFocusErrorCode cameraStartAutoFocusErrorCode) throws RemoteException;

    void onStarted() throws RemoteException;

    public static class _Parcel {
    }

    public static abstract class Stub extends Binder implements ICameraStartAutoFocusListener {
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
            // object directly when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraStartAutoFocusListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder from this process yields the Stub itself, so calls run directly; otherwise,
            // or if the local object is of another type, calls go through a Proxy.
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ICameraStartAutoFocusListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraStartAutoFocusListener) localInterface;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in this range get the interface token check, so the descriptor query
            // below, whose code lies outside it, is answered without one.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // interface descriptor query
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == 1) {
                onStarted();
                reply.writeNoException();
                return true;
            } else if (code != 2) {
                // Codes other than 1 and 2 go to the base Binder handler.
                return super.onTransact(code, data, reply, flags);
            } else {
                // The leading int is the presence flag the Proxy wrote, so a 0 means the sender
                // passed null and onError receives null.
                onError(data.readInt() != 0 ? CameraStartAutoFocusErrorCode.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICameraStartAutoFocusListener {
            public final IBinder remoteBinder;

            public Proxy(IBinder iBinder) {
                this.remoteBinder = iBinder;
            }

            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return ICameraStartAutoFocusListener.DESCRIPTOR;
            }

            public void onStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICameraStartAutoFocusListener.DESCRIPTOR);
                    // With flags 0 the call blocks until the receiver replies, and readException
                    // then rethrows here any exception the receiver wrote into the reply.
                    this.remoteBinder.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both pooled Parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(CameraStartAutoFocusErrorCode cameraStartAutoFocusErrorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICameraStartAutoFocusListener.DESCRIPTOR);
                    // A 1 or 0 flag precedes the error code so the receiver can tell null from a
                    // value, and the order must match the reads in onTransact.
                    if (cameraStartAutoFocusErrorCode != null) {
                        data.writeInt(1);
                        cameraStartAutoFocusErrorCode.writeToParcel(data, 0);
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
     * A listener whose methods do nothing and whose asBinder returns null, so it has no binder to
     * send.
     */
    public static class Default implements ICameraStartAutoFocusListener {
        public IBinder asBinder() {
            return null;
        }

        public void onError(CameraStartAutoFocusErrorCode cameraStartAutoFocusErrorCode) throws RemoteException {
        }

        public void onStarted() throws RemoteException {
        }
    }
}
