/*
 * Sends the answer to a supported shutter speed query from one process to another, either as a
 * completion with one CameraShutterSpeed and a list of them or as an error code. A holder of an
 * IBinder calls Stub.asInterface, which returns the local object in the same process and a Proxy
 * otherwise. The Proxy parcels the arguments and transacts code 1 for onCompleted or 2 for
 * onError. The receiving Stub.onTransact reads the values back in the order they were written and
 * passes them to the abstract callbacks.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedShutterSpeedErrorCode;

import java.util.List;

public interface ICameraGetSupportedShutterSpeedListener extends IInterface {
    /**
     * Opens every transaction and is checked on receipt; sender and receiver must carry the same
     * string.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedShutterSpeedListener";

    class _Parcel {}

    public static abstract class Stub extends Binder implements ICameraGetSupportedShutterSpeedListener {

        public static class Proxy implements ICameraGetSupportedShutterSpeedListener {
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ICameraGetSupportedShutterSpeedListener.DESCRIPTOR;
            }

            /**
             * The 1 or 0 before the data tells the receiver whether an error code exists; flags 0
             * make this a blocking call, and readException surfaces any exception the receiver
             * sent back.
             */
            public void onError(CameraGetSupportedShutterSpeedErrorCode errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICameraGetSupportedShutterSpeedListener.DESCRIPTOR);
                    if (errorCode != null) {
                        _data.writeInt(1);
                        errorCode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The finally block hands both parcels back even when the call throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Mirrors case 1 of onTransact: minupt's flag and data, then the list length or -1 for
             * a null list, then each element as 1 plus data or 0; a single non-null entry gives 1,
             * 1, data.
             */
            public void onCompleted(CameraShutterSpeed minupt, List<CameraShutterSpeed> supportedInputs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICameraGetSupportedShutterSpeedListener.DESCRIPTOR);
                    if (minupt != null) {
                        _data.writeInt(1);
                        minupt.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (supportedInputs == null) {
                        // -1 is the marker that createTypedArrayList reads back as a null list.
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(supportedInputs.size());
                        for (Parcelable p : supportedInputs) {
                            if (p != null) {
                                _data.writeInt(1);
                                p.writeToParcel(_data, 0);
                            } else {
                                _data.writeInt(0);
                            }
                        }
                    }
                    // Transaction code 1 is the one onTransact maps to onCompleted.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Needed so asInterface can return this object directly instead of a Proxy when caller
            // and listener share a process.
            attachInterface(this, ICameraGetSupportedShutterSpeedListener.DESCRIPTOR);
        }

        /**
         * Maps null to null, a local matching object to itself, and every other binder to a new
         * Proxy.
         */
        public static ICameraGetSupportedShutterSpeedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(ICameraGetSupportedShutterSpeedListener.DESCRIPTOR);
            if (iin != null) {
                return (iin instanceof ICameraGetSupportedShutterSpeedListener) ? (ICameraGetSupportedShutterSpeedListener) iin : new Proxy(obj);
            } else {
                return new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            CameraShutterSpeed _arg0;
            List<CameraShutterSpeed> _arg1;
            // Every user transaction code is checked against the interface token
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(ICameraGetSupportedShutterSpeedListener.DESCRIPTOR);
            }
            switch (code) {
                case 1:
                    // Flag written by Proxy.onCompleted; 0 means the first argument is null.
                    if (data.readInt() != 0) {
                        _arg0 = (CameraShutterSpeed) CameraShutterSpeed.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // Length -1 yields null; otherwise flag and data are read per element.
                    _arg1 = data.createTypedArrayList(CameraShutterSpeed.CREATOR);
                    onCompleted(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                case 2:
                    onError(data.readInt() != 0 ? (CameraGetSupportedShutterSpeedErrorCode) CameraGetSupportedShutterSpeedErrorCode.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION returns DESCRIPTOR without a token check, as the
                // code lies above the checked range.
                case 1598968902:
                    reply.writeString(ICameraGetSupportedShutterSpeedListener.DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Listener that ignores both callbacks and has no binder, since asBinder returns null.
     */
    class Default implements ICameraGetSupportedShutterSpeedListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onCompleted(CameraShutterSpeed cameraShutterSpeed, List<CameraShutterSpeed> list) throws RemoteException {}

        @Override
        public void onError(CameraGetSupportedShutterSpeedErrorCode cameraGetSupportedShutterSpeedErrorCode) throws RemoteException {}
    }

    /**
     * Binder code 1; either argument can be null.
     */
    void onCompleted(CameraShutterSpeed cameraShutterSpeed, List<CameraShutterSpeed> list) throws RemoteException;

    /**
     * Binder code 2; the error code can be null.
     */
    void onError(CameraGetSupportedShutterSpeedErrorCode cameraGetSupportedShutterSpeedErrorCode) throws RemoteException;
}
