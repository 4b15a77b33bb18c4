/*
 * Returns the result of setting the exposure program mode across a Binder link. The outcome is a
 * completion that may carry a warning code, or an error that may carry an error code. Stub is the
 * receiving side: its onTransact verifies the token, then decodes each nullable argument from a
 * presence flag followed by the object's fields. Proxy is the sending side: it writes that same
 * layout and issues transact with code 1 for onCompleted and 2 for onError. asInterface links the
 * two, returning the local Stub when one is registered in this process and a Proxy otherwise.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureProgramModeErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureProgramModeWarningCode;

public interface ICameraSetExposureProgramModeListener extends IInterface {
    /**
     * Token every Proxy request starts with and that onTransact enforces; a different string on
     * either end makes the check throw.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureProgramModeListener";

    /**
     * Unlike a bare completion, success here carries an optional warning code. Null is allowed and
     * arrives as null on the other side.
     */
    void onCompleted(CameraSetExposureProgramModeWarningCode cameraSetExposureProgramModeWarningCode) throws RemoteException;

    /**
     * Optional error code, sent with the same flag-then-fields layout as the warning code.
     */
    void onError(CameraSetExposureProgramModeErrorCode cameraSetExposureProgramModeErrorCode) throws RemoteException;

    public static abstract class Stub extends Binder implements ICameraSetExposureProgramModeListener {

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registers this instance under DESCRIPTOR so queryLocalInterface in asInterface returns
         * it directly for same-process callers.
         */
        public Stub() {
            attachInterface(this, ICameraSetExposureProgramModeListener.DESCRIPTOR);
        }

        /**
         * A null binder gives null. If the binder is a local object of this interface it is cast
         * and returned; otherwise it is wrapped in a Proxy.
         */
        public static ICameraSetExposureProgramModeListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ICameraSetExposureProgramModeListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICameraSetExposureProgramModeListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraSetExposureProgramModeListener) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            CameraSetExposureProgramModeErrorCode cameraSetExposureProgramModeErrorCode;
            // The warning starts as null, so in the completion branch only a nonzero flag replaces
            // it. The error variable, by contrast, is assigned in both of its branches.
            CameraSetExposureProgramModeWarningCode cameraSetExposureProgramModeWarningCode = null;
            // Codes 1 to 16777215 carry the interface token first, and enforceInterface reads and
            // checks it before the arguments are read.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(ICameraSetExposureProgramModeListener.DESCRIPTOR);
            }
            // The descriptor query code is answered with DESCRIPTOR and reads nothing from the
            // request.
            if (i != 1598968902) {
                if (i != 1) {
                    if (i != 2) {
                        // Unknown codes are passed to Binder's own onTransact.
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    // A flag of 0 means Proxy.onError was given null; any other value means the
                    // error code's fields follow and CREATOR reads them.
                    if (parcel.readInt() != 0) {
                        cameraSetExposureProgramModeErrorCode = CameraSetExposureProgramModeErrorCode.CREATOR.createFromParcel(parcel);
                    } else {
                        cameraSetExposureProgramModeErrorCode = null;
                    }
                    onError(cameraSetExposureProgramModeErrorCode);
                    // A normal reply header lets the caller's readException return without
                    // throwing.
                    parcel2.writeNoException();
                } else {
                    // Same flag handling for the warning. For example, a request holding only the
                    // token and 0 reaches onCompleted(null).
                    if (parcel.readInt() != 0) {
                        cameraSetExposureProgramModeWarningCode = CameraSetExposureProgramModeWarningCode.CREATOR.createFromParcel(parcel);
                    }
                    onCompleted(cameraSetExposureProgramModeWarningCode);
                    parcel2.writeNoException();
                }
                return true;
            }
            parcel2.writeString(ICameraSetExposureProgramModeListener.DESCRIPTOR);
            return true;
        }

        /**
         * Forwards both callbacks to a binder that is not in this process, one blocking
         * transaction per call.
         */
        public static class Proxy implements ICameraSetExposureProgramModeListener {
            public final IBinder remote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return ICameraSetExposureProgramModeListener.DESCRIPTOR;
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureProgramModeListener
            public void onCompleted(CameraSetExposureProgramModeWarningCode cameraSetExposureProgramModeWarningCode) throws RemoteException {
                // First parcel is the outgoing request and second the reply; finally recycles both
                // even if transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraSetExposureProgramModeListener.DESCRIPTOR);
                    // Writes 1 and the warning's fields, or 0 alone for null. onTransact reads in
                    // the same order, so both sides must change together.
                    if (cameraSetExposureProgramModeWarningCode != null) {
                        obtain.writeInt(1);
                        cameraSetExposureProgramModeWarningCode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 1 matches the completion branch; flags 0 keeps this thread waiting
                    // until the remote onCompleted returns.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows locally any exception the remote handler placed in the reply.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureProgramModeListener
            public void onError(CameraSetExposureProgramModeErrorCode cameraSetExposureProgramModeErrorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraSetExposureProgramModeListener.DESCRIPTOR);
                    // Error code uses the same presence flag layout as the warning, read back by
                    // the code 2 branch.
                    if (cameraSetExposureProgramModeErrorCode != null) {
                        obtain.writeInt(1);
                        cameraSetExposureProgramModeErrorCode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 2 routes the request to onError in onTransact.
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    public static class _Parcel {
    }

    /**
     * Empty listener whose callbacks do nothing and whose asBinder is null, so it cannot be passed
     * through Binder.
     */
    public static class Default implements ICameraSetExposureProgramModeListener {
        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureProgramModeListener
        public void onCompleted(CameraSetExposureProgramModeWarningCode cameraSetExposureProgramModeWarningCode) throws RemoteException {
        }

        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureProgramModeListener
        public void onError(CameraSetExposureProgramModeErrorCode cameraSetExposureProgramModeErrorCode) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
