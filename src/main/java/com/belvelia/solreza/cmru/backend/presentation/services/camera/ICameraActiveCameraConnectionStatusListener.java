/*
 * A Binder interface with a single call, notify, that hands an ActiveCameraConnectionStatus to a
 * listener that may live in another process. The Proxy writes a presence flag and the parcelled
 * status under TRANSACTION_notify, and the Stub's onTransact reads them back in that order and
 * calls its subclass's notify. Within one process, asInterface returns the local Stub and no
 * parcelling happens. Default does nothing.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraConnectionStatus;

/**
 * This interface defines the listener for the notification of active camera connection status.
 */
public interface ICameraActiveCameraConnectionStatusListener extends IInterface {
    /**
     * The proxy writes this token and the stub checks it, so it must be identical on both ends.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraActiveCameraConnectionStatusListener";

    class _Parcel {
    }

    public abstract static class Stub extends Binder implements ICameraActiveCameraConnectionStatusListener {

        public Stub() {
            // Registering under DESCRIPTOR lets a caller in the same process get this object back
            // from asInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraActiveCameraConnectionStatusListener interface,
         * generating a proxy if needed.
         */
        public static ICameraActiveCameraConnectionStatusListener asInterface(IBinder obj) {
            // A null binder gives a null listener.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local implementation is returned directly, so notify runs without transact.
            if (((iin != null) && (iin instanceof ICameraActiveCameraConnectionStatusListener))) {
                return ((ICameraActiveCameraConnectionStatusListener) iin);
            }
            // A remote binder gets wrapped in a Proxy that marshals each call.
            return new ICameraActiveCameraConnectionStatusListener.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry the interface token, so INTERFACE_TRANSACTION skips the
            // check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_notify: {
                    ActiveCameraConnectionStatus _arg0;
                    // A flag of 0 means the caller passed null, so no status object follows in the
                    // parcel.
                    if ((0 != data.readInt())) {
                        _arg0 = ActiveCameraConnectionStatus.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.notify(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes this switch does not handle fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ICameraActiveCameraConnectionStatusListener {
            /**
             * The binder that every notify call is sent through.
             */
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * notify active camera connection status
             *
             * @param connectionStatus active camera connection status
             */
            @Override
            public void notify(ActiveCameraConnectionStatus connectionStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag that onTransact checks before it rebuilds the
                    // status.
                    if ((connectionStatus != null)) {
                        _data.writeInt(1);
                        connectionStatus.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 0 makes the call synchronous, and readException rethrows any exception
                    // the listener's side recorded in the reply.
                    mRemote.transact(Stub.TRANSACTION_notify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, even when the call throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The stub's switch and the proxy must use the same code, and changing it breaks peers
         * built with the old value.
         */
        static final int TRANSACTION_notify = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    /**
     * notify active camera connection status
     *
     * @param connectionStatus active camera connection status
     */
    public void notify(ActiveCameraConnectionStatus connectionStatus) throws RemoteException;

    /**
     * notify does nothing here, and asBinder returns null because no binder stands behind this
     * object.
     */
    class Default implements ICameraActiveCameraConnectionStatusListener {
        @Override
        public void notify(ActiveCameraConnectionStatus connectionStatus) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
