/*
 * Defines the Binder callback interface through which a remote-use Wi-Fi connection request
 * reports progress, completion or an error code. A listener is implemented by subclassing Stub;
 * the sending side gets a usable reference from Stub.asInterface, which yields the local object
 * in-process or a Proxy across processes. Proxy methods marshal the interface token, a null flag
 * and any parcelable argument, then make a blocking transact call. Stub.onTransact verifies the
 * token, unmarshals in the same order and invokes the matching callback. Default provides empty
 * callbacks.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectForRemoteErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectForRemoteProgress;

/**
 * リモート用 WiFi接続 APIの結果を受け取る listener
 */
public interface ICameraWiFiConnectForRemoteResultListener extends IInterface {

    /**
     * Token that every call writes first and Stub.onTransact enforces; both processes must use
     * this exact string.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiConnectForRemoteResultListener";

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
    void onError(final CameraWiFiConnectForRemoteErrorCode code) throws RemoteException;

    /**
     * 進捗通知
     *
     * @param progress 詳細は CameraWiFiConnectForRemoteProgress
     * @throws RemoteException error
     */
    void onProgress(final CameraWiFiConnectForRemoteProgress progress) throws RemoteException;

    abstract class Stub extends Binder implements ICameraWiFiConnectForRemoteResultListener {
        public Stub() {
            // Ties this object to DESCRIPTOR so a same-process queryLocalInterface returns it
            // directly instead of routing through a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a local binder that implements the interface is cast and
         * returned; any other binder is wrapped in a Proxy without checking what it implements.
         */
        public static ICameraWiFiConnectForRemoteResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICameraWiFiConnectForRemoteResultListener) {
                return (ICameraWiFiConnectForRemoteResultListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // The token is present only for application call codes, so framework codes outside
            // this range are dispatched without enforcement.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(ICameraWiFiConnectForRemoteResultListener.Stub.DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query with the same string the token
                    // check uses.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onProgress: {
                    final CameraWiFiConnectForRemoteProgress _arg0;
                    // Reads the presence flag written by Proxy.onProgress; 0 passes null to
                    // onProgress, any other value unparcels a CameraWiFiConnectForRemoteProgress
                    // from the following bytes.
                    if (0 != data.readInt()) {
                        _arg0 = CameraWiFiConnectForRemoteProgress.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onProgress(_arg0);
                    // Proxy.readException expects this header at the start of the reply, so it
                    // must be written after every handled call.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onConnected: {
                    this.onConnected();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    final CameraWiFiConnectForRemoteErrorCode _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = CameraWiFiConnectForRemoteErrorCode.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes fall through to Binder, which handles framework codes and
                    // returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Used when the listener lives in another process; each call blocks until the remote
         * callback has finished, because transact is passed flags 0.
         */
        public static class Proxy implements ICameraWiFiConnectForRemoteResultListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return ICameraWiFiConnectForRemoteResultListener.Stub.DESCRIPTOR;
            }

            @Override
            public void onProgress(final CameraWiFiConnectForRemoteProgress progress) throws RemoteException {
                // Both parcels are pooled and are handed back in the finally block whether or not
                // the call throws.
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICameraWiFiConnectForRemoteResultListener.Stub.DESCRIPTOR);
                    // Flag 1 before the object, 0 for null, exactly as onTransact reads it back;
                    // reversing this order would misread the payload.
                    if (null != progress) {
                        _data.writeInt(1);
                        progress.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(ICameraWiFiConnectForRemoteResultListener.Stub.TRANSACTION_onProgress, _data, _reply, 0);
                    // Surfaces an exception recorded by the remote side; after a normal callback
                    // this returns quietly.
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
                    _data.writeInterfaceToken(ICameraWiFiConnectForRemoteResultListener.Stub.DESCRIPTOR);
                    remote.transact(ICameraWiFiConnectForRemoteResultListener.Stub.TRANSACTION_onConnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(final CameraWiFiConnectForRemoteErrorCode code) throws RemoteException {
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICameraWiFiConnectForRemoteResultListener.Stub.DESCRIPTOR);
                    if (null != code) {
                        _data.writeInt(1);
                        code.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(ICameraWiFiConnectForRemoteResultListener.Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Offsets from FIRST_CALL_TRANSACTION (1) give onProgress 1, onConnected 2 and onError 3;
         * both sides must be built with the same numbering or calls land on the wrong method.
         */
        static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onConnected = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 2);
    }

    class _Parcel {
    }

    /**
     * Empty implementation with no binder: asBinder returns null.
     */
    class Default implements ICameraWiFiConnectForRemoteResultListener {

        @Override
        public void onProgress(final CameraWiFiConnectForRemoteProgress progress) throws RemoteException {
        }

        @Override
        public void onConnected() throws RemoteException {
        }

        @Override
        public void onError(final CameraWiFiConnectForRemoteErrorCode code) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
