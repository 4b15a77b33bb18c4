/*
 * Defines the Binder callback interface through which a Wi-Fi Direct connection request reports
 * progress, completion or an error code. Implementers subclass Stub, and callers convert an
 * IBinder with Stub.asInterface into either the local object or a Proxy. A Proxy call writes the
 * token, a presence flag and any parcelable argument, then transacts and waits; Stub.onTransact
 * enforces the token, reads the argument in the same order and calls the matching method. Default
 * gives empty callbacks.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectProgress;

/**
 * Wi-Fi Direct 接続 APIの結果を受け取る listener
 */
public interface ICameraWiFiDirectConnectResultListener extends IInterface {
    /**
     * Token that every call starts with and that onTransact enforces; both processes must agree on
     * it exactly.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiDirectConnectResultListener";

    /**
     * 接続完了
     *
     * @throws RemoteException error
     */
    void onConnected() throws RemoteException;

    /**
     * error
     *
     * @param code error code
     * @throws RemoteException error
     */
    void onError(final CameraWiFiDirectConnectErrorCode code) throws RemoteException;

    /**
     * 進捗通知
     *
     * @param progress 詳細は CameraWiFiDirectConnectProgress
     * @throws RemoteException error
     */
    void onProgress(final CameraWiFiDirectConnectProgress progress) throws RemoteException;

    abstract class Stub extends Binder implements ICameraWiFiDirectConnectResultListener {
        public Stub() {
            // Registers this object so queryLocalInterface in asInterface finds it and
            // same-process callers bypass parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out; an in-process implementation is returned directly; any other
         * binder becomes a Proxy, with no descriptor check until a call reaches the other side.
         */
        public static ICameraWiFiDirectConnectResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICameraWiFiDirectConnectResultListener) {
                return (ICameraWiFiDirectConnectResultListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Framework codes outside the call range carry no token, so only application calls
                // are checked.
                data.enforceInterface(Stub.DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query with the same token string.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onProgress: {
                    final CameraWiFiDirectConnectProgress _arg0;
                    // Flag 0 yields a null progress; any other value means a
                    // CameraWiFiDirectConnectProgress follows and is read through its CREATOR.
                    if (0 != data.readInt()) {
                        _arg0 = CameraWiFiDirectConnectProgress.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onProgress(_arg0);
                    // Required because Proxy.readException reads this header first from every
                    // reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onConnected: {
                    this.onConnected();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    final CameraWiFiDirectConnectErrorCode _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = CameraWiFiDirectConnectErrorCode.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unmatched codes go to Binder, which handles framework codes and returns
                    // false otherwise.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICameraWiFiDirectConnectResultListener {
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
            public void onProgress(final CameraWiFiDirectConnectProgress progress) throws RemoteException {
                // Pooled parcels, returned by recycle in the finally block even when the call
                // throws.
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 1 then the object, or 0 for null, matching the order onTransact reads
                    // them.
                    if (null != progress) {
                        _data.writeInt(1);
                        progress.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Dispatches by code; the remote Stub must use the same numbering or the call
                    // reaches the wrong callback.
                    remote.transact(Stub.TRANSACTION_onProgress, _data, _reply, 0);
                    // Rethrows any exception recorded in the reply by the remote side.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onConnected() throws RemoteException {
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onConnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(final CameraWiFiDirectConnectErrorCode code) throws RemoteException {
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
                    remote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Offsets from FIRST_CALL_TRANSACTION (1): onProgress 1, onConnected 2, onError 3.
         */
        static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onConnected = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 2);

    }

    class _Parcel {
    }

    /**
     * Empty callbacks with a null asBinder, so no binder stands behind this listener.
     */
    class Default implements ICameraWiFiDirectConnectResultListener {
        @Override
        public void onProgress(CameraWiFiDirectConnectProgress progress) throws RemoteException {
        }

        @Override
        public void onConnected() throws RemoteException {
        }

        @Override
        public void onError(CameraWiFiDirectConnectErrorCode code) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
