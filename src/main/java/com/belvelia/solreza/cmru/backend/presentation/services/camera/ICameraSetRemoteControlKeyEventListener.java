/*
 * Carries a two-way result callback across Android Binder: the remote side reports either plain
 * success or an error with an optional CameraSetRemoteControlKeyEventErrorCode. A caller holding
 * an IBinder gets an implementation through Stub.asInterface, which returns the local object when
 * one is registered in this process and otherwise wraps the binder in a Proxy. Each Proxy call
 * writes the interface token and its arguments into a Parcel and sends them under a transaction
 * code. On the receiving side, Stub.onTransact checks the token, reads the arguments in the same
 * order and calls the matching abstract method. Default supplies do-nothing callbacks with no
 * Binder behind them.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.annotation.SuppressLint;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlKeyEventErrorCode;

public interface ICameraSetRemoteControlKeyEventListener extends IInterface {

    /**
     * Written first into every call Parcel and checked on receipt; the Stub also registers under
     * it and returns it for INTERFACE_TRANSACTION, so any peer using a different string fails both
     * the lookup and the check.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlKeyEventListener";

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements ICameraSetRemoteControlKeyEventListener {

        /**
         * Construct the stub at attach it to the interface.
         */
        @SuppressWarnings("WeakerAccess")
        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object, so callers in the same process skip Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ICameraSetRemoteControlKeyEventListener interface,
         * generating a proxy if needed.
         */
        @SuppressWarnings("SameReturnValue")
        public static ICameraSetRemoteControlKeyEventListener asInterface(final IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local match is returned as-is and its methods run directly on the caller's thread;
            // any other binder is wrapped in a new Proxy on every asInterface call.
            if (((iin != null) && (iin instanceof ICameraSetRemoteControlKeyEventListener))) {
                return ((ICameraSetRemoteControlKeyEventListener) iin);
            }
            return new Stub.Proxy(obj);
        }

        /**
         * The order in which each case reads the Parcel must mirror the order the Proxy writes it:
         * token first, then arguments.
         */
        @SuppressLint("Recycle")
        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {

            // Only user call codes carry an interface token, while system codes such as
            // INTERFACE_TRANSACTION arrive without one; enforceInterface throws a
            // SecurityException when the token differs from DESCRIPTOR.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onSuccess:
                    onSuccess();
                    // The no-exception marker lets the Proxy's readException return normally; if
                    // onSuccess throws, this line is never reached.
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onError:
                    CameraSetRemoteControlKeyEventErrorCode errorCode;
                    // The leading int is a null flag: 0 means the sender passed null and nothing
                    // follows, while any other value means the error code's fields come next.
                    // Example: Proxy.onError(null) sends the token and 0, so this branch reads 0
                    // and calls onError(null).
                    if ((0 != data.readInt())) {
                        errorCode = CameraSetRemoteControlKeyEventErrorCode.CREATOR.createFromParcel(data);
                    }
                    else {
                        errorCode = null;
                    }
                    onError(errorCode);
                    reply.writeNoException();
                    return true;

                // Codes this interface does not define go to Binder, which handles its own system
                // transactions.
                default:
                    return super.onTransact(code, data, reply, flags);
            }

        }

        /**
         * The Stub is itself the Binder, so this object is what gets handed to other processes.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Proxy implementation class.
         *
         * <p>You basically don't need to carry out anything at all. Calling the interface method will automatically call transact ().<p/>
         */
        public static class Proxy implements ICameraSetRemoteControlKeyEventListener {

            /**
             * Binder of the remote implementation; every call below is sent through it.
             */
            public final IBinder mRemote;

            /**
             * Constructor.
             *
             * @param remote Remote IBinder.
             */
            public Proxy(final IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns a unique character string for Binder.
             *
             * @return The interface descriptor.
             */
            @SuppressWarnings("SameReturnValue")
            public String getInterfaceDescriptor() {
                // Resolves to the interface's DESCRIPTOR, the same token each call writes.
                return Proxy.DESCRIPTOR;
            }

            /**
             * Flags 0 make the transaction synchronous: this blocks until the remote onTransact
             * has returned and filled the reply.
             */
            @Override
            public void onSuccess() throws RemoteException {

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onSuccess, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                }
                finally {
                    // Both parcels return to the pool even when transact throws RemoteException,
                    // and neither may be used after recycle.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onError(final CameraSetRemoteControlKeyEventErrorCode errorCode) throws RemoteException {

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the error code's own fields, or just 0 for null,
                    // matching the flag read in onTransact.
                    if ((errorCode != null)) {
                        data.writeInt(1);
                        errorCode.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }

            }

        }

        /**
         * FIRST_CALL_TRANSACTION is 1, so onSuccess travels as code 1 and onError as code 2; the
         * switch and the Proxy must use the same numbers.
         */
        private static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION);
        private static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);

    }

    /**
     * Through a Proxy this can throw RemoteException, for example when the receiving process has
     * died.
     */
    void onSuccess() throws RemoteException;

    /**
     * errorCode may be null; both Stub and Proxy carry that case through the 0/1 flag.
     */
    void onError(final CameraSetRemoteControlKeyEventErrorCode errorCode) throws RemoteException;

    /**
     * Every callback does nothing, and asBinder returns null, so an instance has no Binder to send
     * to another process.
     */
    @SuppressWarnings("unused")
    class Default implements ICameraSetRemoteControlKeyEventListener {

        @Override
        public void onSuccess() throws RemoteException {
            // NOP
        }

        @Override
        public void onError(final CameraSetRemoteControlKeyEventErrorCode errorCode) throws RemoteException {
            // NOP
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

    }

    class _Parcel {

    }

}
