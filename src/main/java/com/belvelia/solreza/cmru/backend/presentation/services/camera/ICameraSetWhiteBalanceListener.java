/*
 * Delivers completion or failure of an operation over Android Binder, with the failure carrying an
 * optional CameraSetWhiteBalanceErrorCode. Stub.asInterface returns the local registered object
 * for same-process callers and a Proxy around the IBinder otherwise. Each Proxy call marshals the
 * interface token and its arguments into a Parcel and transacts with a fixed code. Stub.onTransact
 * verifies the token, reads the arguments back in the same order and dispatches to onCompleted or
 * onError. Default gives no-op callbacks without a Binder.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetWhiteBalanceErrorCode;

public interface ICameraSetWhiteBalanceListener extends IInterface {

    /**
     * This token opens every call, is checked by the receiver, serves as the local registration
     * key and is returned for INTERFACE_TRANSACTION, so both sides must match it exactly.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetWhiteBalanceListener";

    /**
     * Local-side IPC implementation stub class.
     */
    static abstract class Stub extends Binder implements ICameraSetWhiteBalanceListener {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // With this registration, queryLocalInterface finds the Stub, so asInterface returns
            // it directly inside one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ICameraSetWhiteBalanceListener interface,
         * generating a proxy if needed.
         */
        public static ICameraSetWhiteBalanceListener asInterface(final IBinder obj) {
            // A null binder returns null rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local implementation is returned as-is and called directly; anything else is
            // wrapped in a new Proxy.
            if (((iin != null) && (iin instanceof ICameraSetWhiteBalanceListener))) {
                return ((ICameraSetWhiteBalanceListener) iin);
            }

            return new ICameraSetWhiteBalanceListener.Stub.Proxy(obj);
        }

        /**
         * Each case reads the Parcel in the order the matching Proxy method wrote it, beginning
         * with the interface token.
         */
        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            // This variable is declared for the whole method, but only the onError case assigns
            // and uses it.
            CameraSetWhiteBalanceErrorCode errorCode;
            // Tokens appear only on user call codes; system codes such as INTERFACE_TRANSACTION
            // have none, and a wrong token makes enforceInterface throw a SecurityException.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onCompleted:
                    onCompleted();
                    // Tells the Proxy's readException that no exception occurred; this line is
                    // skipped if onCompleted throws.
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onError:
                    // A 0 flag means the sender passed null and no fields follow, while any other
                    // value lets CREATOR read the error code. Example: onError(null) on the Proxy
                    // writes 0, so onError(null) is called here.
                    if ((0 != data.readInt())) {
                        errorCode = CameraSetWhiteBalanceErrorCode.CREATOR.createFromParcel(data);
                    } else {
                        errorCode = null;
                    }
                    onError(errorCode);
                    reply.writeNoException();
                    return true;

                // Codes not defined here are passed to Binder, which handles its own system
                // transactions.
                default:
                    return super.onTransact(code, data, reply, flags);
            }

        }

        /**
         * The Stub is the Binder that other processes receive.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Proxy implementation class.
         *
         * <p>You basically don't need to carry out anything at all. Calling the interface method will automatically call transact ().</p>
         */
        public static class Proxy implements ICameraSetWhiteBalanceListener {

            /**
             * Remote binder that carries both calls.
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

            /**
             * Hands back the wrapped remote binder, not the Proxy.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns a unique character string for Binder.
             *
             * @return The interface descriptor.
             */
            public String getInterfaceDescriptor() {
                // Resolves to the interface's DESCRIPTOR.
                return Proxy.DESCRIPTOR;
            }

            /**
             * Flags 0 make this a blocking call that returns only after the remote onCompleted has
             * finished.
             */
            @Override
            public void onCompleted() throws RemoteException {

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onCompleted, data, reply, 0);
                    // Rethrows any exception the remote side recorded.
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, including when transact throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Adds a null flag and any error code fields after the token, then transacts with
             * TRANSACTION_onError.
             */
            @Override
            public void onError(final CameraSetWhiteBalanceErrorCode errorCode) throws RemoteException {

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // 1 followed by the fields, or 0 for null, as onTransact expects.
                    if ((errorCode != null)) {
                        data.writeInt(1);
                        errorCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

        }

        /**
         * FIRST_CALL_TRANSACTION is 1, so onCompleted is code 1 and onError code 2; both ends rely
         * on these values.
         */
        static final int TRANSACTION_onCompleted = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);

    }

    /**
     * May throw RemoteException through a Proxy, for example if the other process died.
     */
    void onCompleted() throws RemoteException;

    /**
     * errorCode may be null, carried by the 0/1 flag.
     */
    void onError(final CameraSetWhiteBalanceErrorCode errorCode) throws RemoteException;

    /**
     * Callbacks do nothing, and asBinder returns null, so an instance has no Binder to share
     * across processes.
     */
    @SuppressWarnings("unused")
    class Default implements ICameraSetWhiteBalanceListener {

        @Override
        public void onCompleted() throws RemoteException {
            // NOP
        }

        @Override
        public void onError(final CameraSetWhiteBalanceErrorCode errorCode) throws RemoteException {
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
