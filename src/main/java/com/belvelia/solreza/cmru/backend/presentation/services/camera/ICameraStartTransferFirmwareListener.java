/*
 * Reports the progress of a firmware file transfer across a Binder boundary, through onProgress
 * with a progress code and an int, onComplete, and onError with an optional error code. A Proxy on
 * the sending side turns each call into a Parcel under transaction code 1, 2 or 3 and waits for
 * the reply. A Stub subclass on the receiving side decodes that Parcel in onTransact, reading
 * fields in the order the Proxy wrote them, and calls its own matching method. Stub.asInterface
 * yields the local object when the binder is in the same process and a Proxy otherwise, and
 * Default does nothing.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.FwUpdateProgressCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFwFileSendErrorCode;

public interface ICameraStartTransferFirmwareListener extends IInterface {
    /**
     * Proxy writes this as the interface token and Stub checks and registers under it, so the two
     * ends must use the identical string.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartTransferFirmwareListener";

    void onComplete() throws RemoteException;

    void onError(CameraFwFileSendErrorCode cameraFwFileSendErrorCode) throws RemoteException;

    void onProgress(FwUpdateProgressCode fwUpdateProgressCode, int progress) throws RemoteException;

    public static class _Parcel {
    }

    public static abstract class Stub extends Binder implements ICameraStartTransferFirmwareListener {
        public Stub() {
            // This registration lets queryLocalInterface in asInterface hand back this object to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraStartTransferFirmwareListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder from this process yields the Stub itself; otherwise, or if the local object
            // has another type, calls are wrapped in a Proxy.
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ICameraStartTransferFirmwareListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraStartTransferFirmwareListener) localInterface;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token check applies only to codes in this range, so the descriptor query below
            // passes without it.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // interface descriptor query
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Stays null unless the error branch reads a non-zero presence flag, so onError can
            // receive null.
            CameraFwFileSendErrorCode cameraFwFileSendErrorCode = null;
            if (code == 1) {
                // Java evaluates arguments left to right, so the presence flag and the progress
                // code are read before the progress int, matching the order Proxy.onProgress
                // writes; for example, flag 1, then a code, then 40.
                onProgress(data.readInt() != 0 ? FwUpdateProgressCode.CREATOR.createFromParcel(data) : null, data.readInt());
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                onComplete();
                reply.writeNoException();
                return true;
            } else if (code != 3) {
                // Codes other than 1, 2 and 3 go to the base Binder handler.
                return super.onTransact(code, data, reply, flags);
            } else {
                if (data.readInt() != 0) {
                    cameraFwFileSendErrorCode = CameraFwFileSendErrorCode.CREATOR.createFromParcel(data);
                }
                onError(cameraFwFileSendErrorCode);
                reply.writeNoException();
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICameraStartTransferFirmwareListener {
            public final IBinder remoteBinder;

            public Proxy(IBinder iBinder) {
                this.remoteBinder = iBinder;
            }

            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return ICameraStartTransferFirmwareListener.DESCRIPTOR;
            }

            public void onProgress(FwUpdateProgressCode fwUpdateProgressCode, int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICameraStartTransferFirmwareListener.DESCRIPTOR);
                    // The 1 or 0 flag lets a null progress code cross the boundary, and the
                    // receiver reads the flag before deciding whether to read a code.
                    if (fwUpdateProgressCode != null) {
                        data.writeInt(1);
                        fwUpdateProgressCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The progress int is written after the code and passed as given, since this
                    // code applies no range check to it.
                    data.writeInt(progress);
                    // With flags 0 the call blocks until the receiver returns, and readException
                    // rethrows any exception reported in the reply.
                    this.remoteBinder.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when the
                    // transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICameraStartTransferFirmwareListener.DESCRIPTOR);
                    this.remoteBinder.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(CameraFwFileSendErrorCode cameraFwFileSendErrorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICameraStartTransferFirmwareListener.DESCRIPTOR);
                    // As in onProgress, the flag must come before the error code so the reads in
                    // onTransact line up.
                    if (cameraFwFileSendErrorCode != null) {
                        data.writeInt(1);
                        cameraFwFileSendErrorCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 3 must stay paired with the error branch in onTransact, while codes 1
                    // and 2 belong to onProgress and onComplete.
                    this.remoteBinder.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * A listener whose asBinder returns null and whose three callbacks ignore their arguments.
     */
    public static class Default implements ICameraStartTransferFirmwareListener {
        public IBinder asBinder() {
            return null;
        }

        public void onComplete() throws RemoteException {
        }

        public void onError(CameraFwFileSendErrorCode cameraFwFileSendErrorCode) throws RemoteException {
        }

        public void onProgress(FwUpdateProgressCode fwUpdateProgressCode, int progress) throws RemoteException {
        }
    }
}
