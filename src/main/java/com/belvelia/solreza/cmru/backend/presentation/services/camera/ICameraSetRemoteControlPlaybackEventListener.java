/*
 * Passes a success-or-error result across Android Binder, where the error carries an optional
 * CameraSetRemoteControlPlaybackEventErrorCode. Stub.asInterface turns an IBinder into an
 * implementation: it returns the registered local object for same-process callers and otherwise
 * wraps the binder in a Proxy. A Proxy call packs the interface token and arguments into a Parcel
 * and sends them with one of two transaction codes. Stub.onTransact on the other end verifies the
 * token, unpacks the arguments in the same order and calls the abstract method. Default is a no-op
 * implementation that has no Binder.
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

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlPlaybackEventErrorCode;

public interface ICameraSetRemoteControlPlaybackEventListener extends IInterface {

    /**
     * This string is written at the head of every call, checked by the receiver, used as the local
     * registration key and returned for INTERFACE_TRANSACTION, so both ends must use exactly the
     * same value.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlPlaybackEventListener";

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements ICameraSetRemoteControlPlaybackEventListener {

        /**
                 * Construct the stub at attach it to the interface.
                 */
        @SuppressWarnings("WeakerAccess")
        public Stub() {
            // Attaching under DESCRIPTOR makes queryLocalInterface return this object, which is
            // how asInterface avoids a Proxy inside one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
                 * Cast an IBinder object into an ICameraSetRemoteControlPlaybackEventListener interface,
                 * generating a proxy if needed.
                 */
        @Nullable
        @SuppressWarnings("SameReturnValue")
        public static ICameraSetRemoteControlPlaybackEventListener asInterface(@Nullable final IBinder obj) {
            // A null binder gives null, not a Proxy; callers must handle that.
            if ((obj == null)) {
                return null;
            }
            @Nullable
            final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local implementation is returned directly and runs on the caller's thread with no
            // Parcel; a remote binder gets a fresh Proxy on each call.
            if (((iin != null) && (iin instanceof ICameraSetRemoteControlPlaybackEventListener))) {
                return ((ICameraSetRemoteControlPlaybackEventListener) iin);
            }
            return new ICameraSetRemoteControlPlaybackEventListener.Stub.Proxy(obj);
        }

        /**
         * Each case reads data in the exact order the matching Proxy method wrote it, starting
         * with the interface token.
         */
        @SuppressLint("Recycle")
        @Override
        public boolean onTransact(final int code, @NonNull final Parcel data, @NonNull final Parcel reply, final int flags) throws RemoteException {

            // System transaction codes such as INTERFACE_TRANSACTION are sent without a token, so
            // the check is limited to the user call range; a mismatching token makes
            // enforceInterface throw a SecurityException.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;

            case TRANSACTION_onSuccess:
                onSuccess();
                // Marks the reply as exception-free so the Proxy's readException returns normally;
                // an exception from onSuccess skips it.
                reply.writeNoException();
                return true;

            case TRANSACTION_onError:
                @Nullable final CameraSetRemoteControlPlaybackEventErrorCode errorCode;
                // A 0 flag means the sender passed null and no fields follow; any other value
                // means the parcelable's fields come next. Example: Proxy.onError(code) writes the
                // token, 1 and the code's fields, so this reads 1 and rebuilds the object through
                // CREATOR.
                if ((0 != data.readInt())) {
                    errorCode = CameraSetRemoteControlPlaybackEventErrorCode.CREATOR.createFromParcel(data);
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
         * The Stub is itself the Binder object, so this is what gets passed to other processes.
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
        public static class Proxy implements ICameraSetRemoteControlPlaybackEventListener {
            /**
             * Remote Binder that every Proxy call is sent through.
             */
            @NonNull
            public final IBinder mRemote;

            /**
                     * Constructor.
                     *
                     * @param remote Remote IBinder.
                     */
            public Proxy(@NonNull final IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, not the Proxy, so passing this on hands over the
             * original Binder.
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
                // Resolves to the interface's DESCRIPTOR, the token each call writes.
                return ICameraSetRemoteControlPlaybackEventListener.Stub.Proxy.DESCRIPTOR;
            }

            /**
             * Flags 0 make the call synchronous, so it blocks until the remote side has run
             * onSuccess and written the reply.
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
                    // Rethrows in this process any exception the remote side recorded in the
                    // reply.
                    reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool even when transact
                    // throws, and they must not be used afterwards.
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Works like onSuccess, but also writes a null flag and, when present, the error code.
             */
            @Override
            public void onError(@Nullable final CameraSetRemoteControlPlaybackEventErrorCode errorCode) throws RemoteException {
                @NonNull
                final Parcel data = Parcel.obtain();
                @NonNull
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the code's own fields, or just 0 for null, matching the
                    // flag read in onTransact.
                    if ((errorCode != null)) {
                        data.writeInt(1);
                        errorCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // An error code that cannot be written makes writeToParcel fail before
                    // transact, and the finally block still recycles both parcels.
                    mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

        }

        /**
         * FIRST_CALL_TRANSACTION is 1, giving onSuccess code 1 and onError code 2; the switch and
         * the Proxy must agree on these numbers.
         */
        private static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION);
        private static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);

    }

    /**
     * Through a Proxy this may throw RemoteException, for example when the receiving process is
     * gone.
     */
    void onSuccess() throws RemoteException;

    /**
     * errorCode may be null; both sides carry that case with the 0/1 flag.
     */
    void onError(final CameraSetRemoteControlPlaybackEventErrorCode errorCode) throws RemoteException;

    /**
     * Both callbacks ignore their input, and asBinder returns null, so an instance cannot be sent
     * across processes.
     */
    @SuppressWarnings("unused")
    class Default implements ICameraSetRemoteControlPlaybackEventListener {

        @Override
        public void onSuccess() throws RemoteException {
            // NOP
        }

        @Override
        public void onError(@Nullable CameraSetRemoteControlPlaybackEventErrorCode errorCode) throws RemoteException {
            // NOP
        }

        /**
         * With no Binder, an instance cannot be sent to another process or looked up with
         * asInterface.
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
