/*
 * Binder callback contract that delivers remote-control status and shooting info from the camera,
 * errors, and a disconnect notice. The Proxy writes the interface token and one argument per call
 * and sends a numbered transaction. Stub.onTransact checks the token, decodes the argument and
 * calls the matching abstract method on the implementing object. Info objects cross as Parcelables
 * with their class names, while the error code crosses as its enum constant name, so DESCRIPTOR,
 * the numbering and these encodings must match on both ends.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlInfoErrorCode;

/**
 * Receives the camera's remote-control status and shooting info while registered, its errors, and the disconnect.
 */
public interface ICameraRemoteControlInfoListener extends IInterface {
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener";

    void onReceivedStatusInfo(RemoteControlStatusInfo statusInfo) throws RemoteException;
    void onReceivedShootingInfo(RemoteControlShootingInfo shootingInfo) throws RemoteException;
    void onError(CameraRemoteControlInfoErrorCode errorCode) throws RemoteException;
    void onDisconnected() throws RemoteException;

    abstract class Stub extends Binder implements ICameraRemoteControlInfoListener {
        /**
         * Offsets from FIRST_CALL_TRANSACTION give codes 1 to 4 in declaration order, from status
         * info through disconnect; a code outside this set falls to the default branch of
         * onTransact.
         */
        static final int TRANSACTION_onReceivedStatusInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onReceivedShootingInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onDisconnected = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Attaching under DESCRIPTOR lets queryLocalInterface return this object, so callers
            // in the same process get it directly from asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when the binder lives in this
         * process, and otherwise a Proxy that marshals every call.
         */
        public static ICameraRemoteControlInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICameraRemoteControlInfoListener) {
                return (ICameraRemoteControlInfoListener) iin;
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
                case TRANSACTION_onReceivedStatusInfo:
                    data.enforceInterface(DESCRIPTOR);
                    // readParcelable reads the class name written by writeParcelable and loads it
                    // with this class loader; a null written by the Proxy arrives as null.
                    onReceivedStatusInfo((RemoteControlStatusInfo) data.readParcelable(RemoteControlStatusInfo.class.getClassLoader()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReceivedShootingInfo:
                    data.enforceInterface(DESCRIPTOR);
                    onReceivedShootingInfo((RemoteControlShootingInfo) data.readParcelable(RemoteControlShootingInfo.class.getClassLoader()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // The error arrives as a string, not as a Parcelable, and is turned back into
                    // the enum by cameraRemoteControlInfoErrorCodeOf.
                    onError(cameraRemoteControlInfoErrorCodeOf(data.readString()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDisconnected:
                    data.enforceInterface(DESCRIPTOR);
                    onDisconnected();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static CameraRemoteControlInfoErrorCode cameraRemoteControlInfoErrorCodeOf(String name) {
            // Null stays null; any other string must be a declared constant name, or valueOf
            // throws IllegalArgumentException out of onTransact.
            return name == null ? null : CameraRemoteControlInfoErrorCode.valueOf(name);
        }

        static class Proxy implements ICameraRemoteControlInfoListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onReceivedStatusInfo(RemoteControlStatusInfo statusInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeParcelable writes the object's class name before its fields, which is
                    // what readParcelable in onTransact needs to pick the right CREATOR.
                    data.writeParcelable(statusInfo, 0);
                    // Flags 0: the call blocks until the other side has run onReceivedStatusInfo
                    // and replied.
                    mRemote.transact(TRANSACTION_onReceivedStatusInfo, data, reply, 0);
                    // Surfaces any exception the Stub recorded in the reply as a thrown exception
                    // here.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both pooled parcels even when transact throws
                    // RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReceivedShootingInfo(RemoteControlShootingInfo shootingInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeParcelable(shootingInfo, 0);
                    mRemote.transact(TRANSACTION_onReceivedShootingInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(CameraRemoteControlInfoErrorCode errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the constant name, or a null string when errorCode is null, which the
                    // Stub maps back to null.
                    data.writeString(errorCode != null ? errorCode.name() : null);
                    mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDisconnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // There is no payload beyond the token; the reply still carries the exception
                    // status that is read next.
                    mRemote.transact(TRANSACTION_onDisconnected, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
