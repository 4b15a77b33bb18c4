/*
 * Carries the result of a supported movie shutter speed query across a Binder boundary, either a
 * completion with one CameraShutterSpeed plus a list of them or an error code. Stub.asInterface
 * turns an IBinder into a typed listener: the local object when it is in the same process,
 * otherwise a Proxy. Proxy writes the arguments into a Parcel and sends transaction code 1 for
 * onCompleted or 2 for onError. Stub.onTransact on the receiving side reads the values back in the
 * same order and calls the abstract callbacks that a receiver implements.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieShutterSpeedErrorCode;

import java.util.List;

public interface ICameraGetSupportedMovieShutterSpeedListener extends IInterface {
    /**
     * Interface token that opens every Proxy call and is checked by Stub.onTransact; both sides
     * need the identical string, or enforceInterface rejects the call.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieShutterSpeedListener";

    class _Parcel {}

    public static abstract class Stub extends Binder implements ICameraGetSupportedMovieShutterSpeedListener {

        public static class Proxy implements ICameraGetSupportedMovieShutterSpeedListener {
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ICameraGetSupportedMovieShutterSpeedListener.DESCRIPTOR;
            }

            /**
             * Writes 1 followed by the error code's own parcel data, or 0 for null, so the
             * receiver can rebuild a null; flags 0 make the call block until the reply arrives,
             * and readException rethrows an exception the receiver reported.
             */
            public void onError(CameraGetSupportedMovieShutterSpeedErrorCode errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICameraGetSupportedMovieShutterSpeedListener.DESCRIPTOR);
                    if (errorCode != null) {
                        _data.writeInt(1);
                        errorCode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Layout must match case 1 of onTransact: presence flag and data for minupt, then the
             * list length or -1 for null, then for each element 1 plus its data or 0 for null; two
             * non-null entries give 2, 1, data, 1, data, and an empty list writes just 0.
             */
            public void onCompleted(CameraShutterSpeed minupt, List<CameraShutterSpeed> supportedInputs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICameraGetSupportedMovieShutterSpeedListener.DESCRIPTOR);
                    if (minupt != null) {
                        _data.writeInt(1);
                        minupt.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (supportedInputs == null) {
                        // The -1 length makes createTypedArrayList on the other side return null
                        // rather than an empty list.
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
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object, so
            // asInterface in the same process skips parceling.
            attachInterface(this, ICameraGetSupportedMovieShutterSpeedListener.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when its type matches, and a new Proxy
         * in every other case.
         */
        public static ICameraGetSupportedMovieShutterSpeedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(ICameraGetSupportedMovieShutterSpeedListener.DESCRIPTOR);
            if (iin != null) {
                return (iin instanceof ICameraGetSupportedMovieShutterSpeedListener) ? (ICameraGetSupportedMovieShutterSpeedListener) iin : new Proxy(obj);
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
                data.enforceInterface(ICameraGetSupportedMovieShutterSpeedListener.DESCRIPTOR);
            }
            switch (code) {
                case 1:
                    // Reads the presence flag from Proxy.onCompleted; 0 leaves the first argument
                    // null.
                    if (data.readInt() != 0) {
                        _arg0 = (CameraShutterSpeed) CameraShutterSpeed.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // Reads the length (-1 gives null), then each element's flag and data,
                    // mirroring the Proxy's loop.
                    _arg1 = data.createTypedArrayList(CameraShutterSpeed.CREATOR);
                    onCompleted(_arg0, _arg1);
                    // Lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    onError(data.readInt() != 0 ? (CameraGetSupportedMovieShutterSpeedErrorCode) CameraGetSupportedMovieShutterSpeedErrorCode.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION answers a descriptor query; it lies above the
                // checked range, so no token is read.
                case 1598968902:
                    reply.writeString(ICameraGetSupportedMovieShutterSpeedListener.DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * No-op listener whose callbacks ignore their arguments and whose asBinder returns null.
     */
    class Default implements ICameraGetSupportedMovieShutterSpeedListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onCompleted(CameraShutterSpeed cameraShutterSpeed, List<CameraShutterSpeed> list) throws RemoteException {}

        @Override
        public void onError(CameraGetSupportedMovieShutterSpeedErrorCode cameraGetSupportedMovieShutterSpeedErrorCode) throws RemoteException {}
    }

    /**
     * Binder code 1; either argument may be null, since the encoding keeps nulls.
     */
    void onCompleted(CameraShutterSpeed cameraShutterSpeed, List<CameraShutterSpeed> list) throws RemoteException;

    /**
     * Binder code 2; the error code may be null.
     */
    void onError(CameraGetSupportedMovieShutterSpeedErrorCode cameraGetSupportedMovieShutterSpeedErrorCode) throws RemoteException;
}
