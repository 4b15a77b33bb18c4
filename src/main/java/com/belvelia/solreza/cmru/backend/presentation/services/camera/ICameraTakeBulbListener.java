/*
 * Binder callback interface that reports the course of a bulb shot: start or start failure,
 * finish, then whether the image was received. Stub.asInterface returns the local object when the
 * binder lives in the same process and a Proxy otherwise. The Proxy packs each call into a Parcel
 * under a fixed transaction code, and Stub.onTransact on the receiving side checks the interface
 * token, unpacks the arguments and calls the implementer. Error codes cross as a presence flag
 * followed by the enum's own parcel form, so null travels as a 0 flag with no payload. Every call
 * waits for the reply, and reply.readException rethrows in the caller any exception the receiver
 * reported.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeBulbReceiveErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeBulbStartErrorCode;

/**
 * Callback of bulb shooting: start, start error, finish, and the receive result of the image.
 */
public interface ICameraTakeBulbListener extends IInterface {
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeBulbListener";

    void onStarted() throws RemoteException;
    void onStartError(CameraTakeBulbStartErrorCode errorCode) throws RemoteException;
    void onFinished() throws RemoteException;
    void onReceived() throws RemoteException;
    void onReceivedError(CameraTakeBulbReceiveErrorCode errorCode) throws RemoteException;

    abstract class Stub extends Binder implements ICameraTakeBulbListener {
        /**
         * Codes are offsets 0 to 4 from FIRST_CALL_TRANSACTION. Proxy and Stub both dispatch on
         * these constants, so a new callback needs the next unused offset.
         */
        static final int TRANSACTION_onStarted = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onStartError = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onFinished = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onReceived = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onReceivedError = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it and
            // asInterface can skip the Proxy within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraTakeBulbListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means caller and receiver share a process, and the call
            // then becomes a plain Java call with no parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICameraTakeBulbListener) {
                return (ICameraTakeBulbListener) iin;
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
                // Answers the standard descriptor query used to check which interface a binder
                // implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onStarted:
                    data.enforceInterface(DESCRIPTOR);
                    onStarted();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStartError:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the flag the Proxy wrote: 0 yields null, and any other value reads the
                    // enum's name and resolves it with valueOf, which throws if the name is not a
                    // constant.
                    onStartError(data.readInt() != 0 ? CameraTakeBulbStartErrorCode.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFinished:
                    data.enforceInterface(DESCRIPTOR);
                    onFinished();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReceived:
                    data.enforceInterface(DESCRIPTOR);
                    onReceived();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReceivedError:
                    data.enforceInterface(DESCRIPTOR);
                    // Uses the same flag-then-payload decoding as onStartError, here for the
                    // receive error code.
                    onReceivedError(data.readInt() != 0 ? CameraTakeBulbReceiveErrorCode.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder, which handles system transactions and returns
                    // false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements ICameraTakeBulbListener {
            final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onStarted, data, reply, 0);
                    // Rethrows an exception the receiver's onTransact recorded. When the other
                    // side wrote writeNoException, this returns normally.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStartError(CameraTakeBulbStartErrorCode errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the enum's name for a code, or only 0 for null. onTransact
                    // reads in this same order, so the two must change together.
                    if (errorCode != null) { data.writeInt(1); errorCode.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onStartError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFinished() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onFinished, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReceived() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onReceived, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReceivedError(CameraTakeBulbReceiveErrorCode errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // This null-flag encoding matches the onReceivedError decoding in onTransact.
                    if (errorCode != null) { data.writeInt(1); errorCode.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onReceivedError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
