/*
 * Sends a success-or-error outcome over Android Binder, where the error carries an optional
 * CameraSetRemoteControlShootingEventErrorCode. Callers holding an IBinder go through
 * Stub.asInterface, which returns the registered local object in the same process and otherwise
 * builds a Proxy. A Proxy method writes the interface token and its arguments into a Parcel and
 * sends them under a fixed transaction code. Stub.onTransact on the receiving side checks that
 * token, reads the arguments back in the same order and calls the implementation. Default
 * implements both callbacks as no-ops without a Binder.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.annotation.SuppressLint;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlShootingEventErrorCode;

public interface ICameraSetRemoteControlShootingEventListener extends IInterface {

    /**
     * Every call begins with this token, and the Stub checks it, registers under it and reports it
     * for INTERFACE_TRANSACTION, so both processes must share the exact string.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlShootingEventListener";

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements ICameraSetRemoteControlShootingEventListener {

        /**
                 * Construct the stub at attach it to the interface.
                 */
        @SuppressWarnings("WeakerAccess")
        public Stub() {
            // Registration under DESCRIPTOR lets asInterface find this object through
            // queryLocalInterface and call it without marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
                 * Cast an IBinder object into an ICameraSetRemoteControlShootingEventListener interface,
                 * generating a proxy if needed.
                 */
        @Nullable
        @SuppressWarnings("SameReturnValue")
        public static ICameraSetRemoteControlShootingEventListener asInterface(@Nullable final IBinder obj) {
            // No binder means no listener: null comes back instead of a Proxy.
            if ((obj == null)) {
                return null;
            }
            @Nullable
            final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process implementation is returned unchanged and invoked directly on the
            // caller's thread; every other binder is wrapped in a new Proxy.
            if (((iin != null) && (iin instanceof ICameraSetRemoteControlShootingEventListener))) {
                return ((ICameraSetRemoteControlShootingEventListener) iin);
            }
            return new ICameraSetRemoteControlShootingEventListener.Stub.Proxy(obj);
        }

        /**
         * Each case must consume the Parcel in the same order the matching Proxy method produced
         * it, token first.
         */
        @SuppressLint("Recycle")
        @Override
        public boolean onTransact(final int code, @NonNull final Parcel data, @NonNull final Parcel reply, final int flags) throws RemoteException {

            // Only user call codes carry a token, since system codes such as INTERFACE_TRANSACTION
            // arrive without one; a wrong token makes enforceInterface throw a SecurityException.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;

            case TRANSACTION_onSuccess:
                onSuccess();
                // Records "no exception" so the Proxy's readException returns normally; if
                // onSuccess throws, this line is not reached.
                reply.writeNoException();
                return true;

            case TRANSACTION_onError:
                @Nullable final CameraSetRemoteControlShootingEventErrorCode errorCode;
                // The int read first is a null flag: 0 stands for a null error code with nothing
                // after it, and any other value means CREATOR can read the fields that follow.
                // Example: onError(null) on the Proxy sends the token and 0, so onError(null) is
                // called here.
                if ((0 != data.readInt())) {
                    errorCode = CameraSetRemoteControlShootingEventErrorCode.CREATOR.createFromParcel(data);
                } else {
                    errorCode = null;
                }
                onError(errorCode);
                reply.writeNoException();
                return true;

            // Codes outside this interface fall through to Binder, which handles its own system
            // transactions.
            default:
                return super.onTransact(code, data, reply, flags);
            }

        }

        /**
         * The Stub is the Binder itself, so this is the object handed to other processes.
         */
        @Nullable
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
                 * Proxy implementation class.
                 *
                 * <p>You basically don't need to carry out anything at all. Calling the interface method
                 * will automatically call transact ().<p/>
                 */
        public static class Proxy implements ICameraSetRemoteControlShootingEventListener {
            /**
             * Binder of the remote listener; both calls transact on it.
             */
            @NonNull
            public final IBinder mRemote;

            /**
                     * Constructor.
                     *
                     * @param remote Remote IBinder.
                     */
            public Proxy(@NonNull final IBinder remote) {
                // The binder is stored as given; asInterface creates a Proxy only after a null
                // check.
                mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, not the Proxy.
             */
            @NonNull
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
                     * Returns a unique character string for Binder.
                     *
                     * @return The interface descriptor.
                     */
            @NonNull
            @SuppressWarnings("SameReturnValue")
            public String getInterfaceDescriptor() {
                // Resolves to the interface's DESCRIPTOR, the same token each call writes.
                return ICameraSetRemoteControlShootingEventListener.Stub.Proxy.DESCRIPTOR;
            }

            /**
             * Flags 0 make the transaction synchronous, so this blocks until the remote onTransact
             * has returned.
             */
            @Override
            public void onSuccess() throws RemoteException {
                @NonNull
                final Parcel data = Parcel.obtain();
                @NonNull
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onSuccess, data, reply, 0);
                    // Rethrows here any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact throws RemoteException, and
                    // they must not be read after this point.
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Sends the token, a null flag and, when present, the error code's fields under
             * TRANSACTION_onError.
             */
            @Override
            public void onError(@Nullable final CameraSetRemoteControlShootingEventErrorCode errorCode) throws RemoteException {
                @NonNull
                final Parcel data = Parcel.obtain();
                @NonNull
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the fields, or just 0 for null, matching the flag check
                    // in onTransact.
                    if ((errorCode != null)) {
                        data.writeInt(1);
                        errorCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Synchronous like onSuccess; it returns only after the remote onError has
                    // finished.
                    mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

        }

        /**
         * FIRST_CALL_TRANSACTION is 1, so onSuccess is code 1 and onError code 2, and the Stub
         * switch and the Proxy share these values.
         */
        private static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION);
        private static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);

    }

    /**
     * When reached through a Proxy, this may throw RemoteException, for example if the other
     * process has died.
     */
    void onSuccess() throws RemoteException;

    /**
     * errorCode may be null, which the 0/1 flag carries across.
     */
    void onError(final CameraSetRemoteControlShootingEventErrorCode errorCode) throws RemoteException;

    /**
     * Both callbacks ignore their input and asBinder returns null, so an instance stays local.
     */
    @SuppressWarnings("unused")
    class Default implements ICameraSetRemoteControlShootingEventListener {

        @Override
        public void onSuccess() throws RemoteException {
            // NOP
        }

        @Override
        public void onError(@Nullable CameraSetRemoteControlShootingEventErrorCode errorCode) throws RemoteException {
            // NOP
        }

        /**
         * Without a Binder, this object can't be sent to another process.
         */
        @Nullable
        @Override
        public IBinder asBinder() {
            return null;
        }

    }

    class _Parcel {

    }

}
