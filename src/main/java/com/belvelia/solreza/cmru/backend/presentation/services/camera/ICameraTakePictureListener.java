/*
 * Defines the Binder callback interface through which a camera take-picture request reports four
 * outcomes: a receive error, received, a capture error and picture taken. The receiving side
 * subclasses Stub and implements the callbacks. The sending side turns an IBinder into this
 * interface with Stub.asInterface, which returns the object itself within one process and a Proxy
 * otherwise. Each Proxy method writes the interface token, a presence flag and any error-code
 * parcelable, then calls transact with a fixed code. Stub.onTransact checks the token, reads the
 * same layout back and dispatches to the matching method, so both sides must agree on descriptor,
 * codes and argument layout.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakePictureErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakePictureReceiveErrorCode;

/**
 * カメラに写真を撮らせる APIの結果を受け取る listener
 */
public interface ICameraTakePictureListener extends IInterface {
    /**
     * Interface token written first in every request and checked by Stub.onTransact; if the two
     * sides hold different strings, each call in the FIRST_CALL_TRANSACTION to
     * LAST_CALL_TRANSACTION range fails the check with an exception.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakePictureListener";

    /**
     * 受信エラー
     *
     * @param code Error code
     * @throws RemoteException error
     */
    void onReceiveError(CameraTakePictureReceiveErrorCode code) throws RemoteException;

    /**
     * 受信できた
     *
     * @throws RemoteException error
     */
    void onReceived() throws RemoteException;

    /**
     * 撮影エラー
     *
     * @param code Error code
     * @throws RemoteException error
     */
    void onTakePictureError(CameraTakePictureErrorCode code) throws RemoteException;

    /**
     * 撮影できた
     *
     * @throws RemoteException error
     */
    void onTakenPicture() throws RemoteException;

    abstract class Stub extends Binder implements ICameraTakePictureListener {
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it, so callers in the same process get the object itself and skip
            // parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder belongs to this process
         * and implements the interface, and otherwise a new Proxy; a remote binder is wrapped
         * without checking its descriptor, so a mismatch only shows when the other side enforces
         * the token.
         */
        public static ICameraTakePictureListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICameraTakePictureListener) {
                return (ICameraTakePictureListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Only application call codes carry the token; framework codes such as
            // INTERFACE_TRANSACTION lie outside this range and are sent without one, so they skip
            // the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onTakenPicture: {
                    this.onTakenPicture();
                    // The no-exception header is needed because Proxy calls readException on the
                    // reply, which expects this header first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTakePictureError: {
                    final CameraTakePictureErrorCode _arg0;
                    // Arguments arrive as an int flag followed by the parcelable: a nonzero flag
                    // means present, 0 means null. Example: Proxy.onTakePictureError(null) writes
                    // 0, so onTakePictureError here receives null.
                    if (0 != data.readInt()) {
                        _arg0 = CameraTakePictureErrorCode.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onTakePictureError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceived: {
                    this.onReceived();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveError: {
                    final CameraTakePictureReceiveErrorCode _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = CameraTakePictureReceiveErrorCode.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onReceiveError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not matched above go to Binder, which handles its own framework codes
                    // and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICameraTakePictureListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onTakenPicture() throws android.os.RemoteException {
                // Parcels come from a shared pool and must be returned with recycle; the finally
                // block does this even when transact or readException throws.
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onTakenPicture, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded in the reply; a normal reply
                    // carries only the header written by writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTakePictureError(CameraTakePictureErrorCode code) throws RemoteException {
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag that onTransact reads before unparceling, which is
                    // how a null error code survives the trip.
                    if (null != code) {
                        _data.writeInt(1);
                        code.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_onTakePictureError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceived() throws RemoteException {
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceiveError(CameraTakePictureReceiveErrorCode code) throws RemoteException {
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != code) {
                        _data.writeInt(1);
                        code.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_onReceiveError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION (1), so onTakenPicture is 1 and
         * onReceiveError is 4; they follow their own order, not the declaration order, and
         * changing an offset breaks calls between builds that disagree.
         */
        static final int TRANSACTION_onTakenPicture = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onTakePictureError = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onReceived = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onReceiveError = (IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    class _Parcel {
    }

    /**
     * No-op listener for callers that need an instance; asBinder returns null, so there is no
     * binder behind it.
     */
    class Default implements ICameraTakePictureListener {
        @Override
        public void onReceiveError(CameraTakePictureReceiveErrorCode code) throws RemoteException {
        }

        @Override
        public void onReceived() throws RemoteException {
        }

        @Override
        public void onTakePictureError(CameraTakePictureErrorCode code) throws RemoteException {
        }

        @Override
        public void onTakenPicture() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
