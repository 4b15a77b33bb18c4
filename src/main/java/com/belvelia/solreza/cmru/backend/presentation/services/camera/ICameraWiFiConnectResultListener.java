/*
 * Defines the Binder callback interface that carries the results of a Wi-Fi connection request:
 * progress updates, connection completed, or an error code. The receiver implements the three
 * callbacks in a subclass of Stub, and the sender obtains a reference with Stub.asInterface,
 * getting the local object in the same process or a Proxy elsewhere. Proxy writes token, null flag
 * and parcelable into a Parcel and transacts synchronously; Stub.onTransact checks the token,
 * rebuilds the argument and calls the callback. Codes, descriptor and argument layout are shared
 * contracts between the two sides.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiConnectProgress;

/**
 * WiFi接続 APIの結果を受け取る listener
 */
public interface ICameraWiFiConnectResultListener extends android.os.IInterface {
    /**
     * Interface token written at the head of every call and enforced by Stub.onTransact; changing
     * it on one side only makes every call fail the check.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiConnectResultListener";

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
    void onError(final CameraWiFiConnectErrorCode code) throws RemoteException;

    /**
     * 進捗通知
     *
     * @param progress 詳細は CameraWiFiConnectProgress
     * @throws RemoteException error
     */
    void onProgress(final CameraWiFiConnectProgress progress) throws RemoteException;

    abstract class Stub extends android.os.Binder implements ICameraWiFiConnectResultListener {

        public Stub() {
            // Without this registration queryLocalInterface would return null and even
            // same-process callers would go through Proxy and parcels.
            this.attachInterface(this, ICameraWiFiConnectResultListener.DESCRIPTOR);
        }

        /**
         * Maps a binder to the interface: null stays null, an in-process implementation is
         * returned as is, and anything else is wrapped in a new Proxy whose descriptor is only
         * checked when a call arrives on the far side.
         */
        public static ICameraWiFiConnectResultListener asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(ICameraWiFiConnectResultListener.DESCRIPTOR);
            if (iin != null && iin instanceof ICameraWiFiConnectResultListener) {
                return (ICameraWiFiConnectResultListener) iin;
            }
            return new ICameraWiFiConnectResultListener.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(
                int code,
                android.os.Parcel data,
                android.os.Parcel reply,
                int flags) throws android.os.RemoteException {

            // Only codes in the application call range carry a token; framework codes outside it,
            // such as INTERFACE_TRANSACTION, are handled without the check.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(ICameraWiFiConnectResultListener.DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Replies to the framework's descriptor query with the token string.
                    reply.writeString(ICameraWiFiConnectResultListener.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onProgress: {
                    final CameraWiFiConnectProgress _arg0;
                    // A nonzero int means a CameraWiFiConnectProgress follows and is read through
                    // its CREATOR; 0 means the sender passed null, and onProgress is called with
                    // null.
                    if (0 != data.readInt()) {
                        _arg0 = CameraWiFiConnectProgress.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onProgress(_arg0);
                    // Marks the reply as exception-free so Proxy.readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onConnected: {
                    this.onConnected();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    final CameraWiFiConnectErrorCode _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = CameraWiFiConnectErrorCode.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onError(_arg0);
                    reply.writeNoException();
                    return true;
                }

                default: {
                    // Other codes are passed to Binder, which handles framework codes and returns
                    // false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICameraWiFiConnectResultListener {
            public final android.os.IBinder remote;

            public Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return ICameraWiFiConnectResultListener.DESCRIPTOR;
            }

            @Override
            public void onProgress(final CameraWiFiConnectProgress progress) throws RemoteException {
                // Parcels are taken from the pool here and returned by recycle in the finally
                // block, even if the call throws.
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICameraWiFiConnectResultListener.DESCRIPTOR);
                    // Writes 1 then the object, or 0 for null; onTransact reads the flag first, so
                    // this order must stay in step with it.
                    if (null != progress) {
                        _data.writeInt(1);
                        progress.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(ICameraWiFiConnectResultListener.Stub.TRANSACTION_onProgress, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply; a normal reply
                    // holds only the no-exception header.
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
                    _data.writeInterfaceToken(ICameraWiFiConnectResultListener.DESCRIPTOR);
                    remote.transact(ICameraWiFiConnectResultListener.Stub.TRANSACTION_onConnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(final CameraWiFiConnectErrorCode code) throws RemoteException {
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICameraWiFiConnectResultListener.DESCRIPTOR);
                    if (null != code) {
                        _data.writeInt(1);
                        code.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(ICameraWiFiConnectResultListener.Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are FIRST_CALL_TRANSACTION (1) plus an offset: onProgress 1, onConnected 2,
         * onError 3; renumbering breaks calls between builds that disagree.
         */
        static final int TRANSACTION_onProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    }

    class _Parcel {
    }

    /**
     * No-op listener; asBinder returns null, so there is no binder to hand to another process.
     */
    class Default implements ICameraWiFiConnectResultListener {

        @Override
        public void onProgress(CameraWiFiConnectProgress progress) throws RemoteException {
        }

        @Override
        public void onConnected() throws RemoteException {
        }

        @Override
        public void onError(CameraWiFiConnectErrorCode code) throws RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
