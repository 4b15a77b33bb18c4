/*
 * Reports completion or failure of an operation over Android Binder, with the failure carrying an
 * optional CameraSetShutterSpeedErrorCode. Stub.asInterface maps an IBinder to an implementation,
 * using the registered local object when there is one and a Proxy otherwise. Proxy methods marshal
 * the interface token and arguments into a Parcel and transact with a fixed code. Stub.onTransact
 * on the receiving side validates the token, unmarshals the arguments in the same order and
 * dispatches to onCompleted or onError. Default implements both callbacks as no-ops with no
 * Binder.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.annotation.SuppressLint;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetShutterSpeedErrorCode;

public interface ICameraSetShutterSpeedListener extends IInterface {

    /**
     * Every call writes this token first, and the Stub checks it, registers under it and returns
     * it for INTERFACE_TRANSACTION, so both ends need the identical string.
     */
    String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetShutterSpeedListener";

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ICameraSetShutterSpeedListener {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Makes queryLocalInterface return this object, so a same-process caller of
            // asInterface gets it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ICameraSetShutterSpeedListener interface,
         * generating a proxy if needed.
         */
        public static ICameraSetShutterSpeedListener asInterface(final IBinder obj) {
            // Null in gives null out; no Proxy is built around a missing binder.
            if ((obj == null)) {
                return null;
            }
            final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local implementation is cast and returned, so its calls run on the caller's thread
            // without Parcels; a remote binder gets a fresh Proxy.
            if (((iin != null) && (iin instanceof ICameraSetShutterSpeedListener))) {
                return ((ICameraSetShutterSpeedListener) iin);
            }

            return new ICameraSetShutterSpeedListener.Stub.Proxy(obj);
        }

        /**
         * The Parcel reads in each case follow the order the matching Proxy method wrote them,
         * token first.
         */
        @SuppressLint("Recycle")
        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {

            // System codes such as INTERFACE_TRANSACTION carry no token, so only user call codes
            // are checked; a mismatch makes enforceInterface throw a SecurityException.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onCompleted:
                    onCompleted();
                    // Lets the Proxy's readException return normally; this is skipped if
                    // onCompleted throws.
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onError:
                    CameraSetShutterSpeedErrorCode errorCode;
                    // A 0 flag stands for a null error code with no fields after it; any other
                    // value means CREATOR reads the code from the following data. Example: the
                    // Proxy sends 1 plus the fields for a non-null code, so this rebuilds it.
                    if ((0 != data.readInt())) {
                        errorCode = CameraSetShutterSpeedErrorCode.CREATOR.createFromParcel(data);
                    } else {
                        errorCode = null;
                    }
                    onError(errorCode);
                    reply.writeNoException();
                    return true;

                // Unknown codes go to Binder, which handles its own system transactions.
                default:
                    return super.onTransact(code, data, reply, flags);
            }

        }

        /**
         * The Stub itself is the Binder passed to other processes.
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
        public static class Proxy implements ICameraSetShutterSpeedListener {

            /**
             * Remote binder through which both calls are sent.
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
             * Returns the remote binder, not this Proxy.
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
                // Resolves to the interface's DESCRIPTOR constant.
                return Proxy.DESCRIPTOR;
            }

            /**
             * A synchronous transaction (flags 0): the caller waits until the remote onCompleted
             * has run and the reply is written.
             */
            @Override
            public void onCompleted() throws RemoteException {

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onCompleted, data, reply, 0);
                    // Rethrows any exception the remote side put into the reply.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even if transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Sends the token, then the null flag and any error code fields, under
             * TRANSACTION_onError.
             */
            @Override
            public void onError(final CameraSetShutterSpeedErrorCode errorCode) throws RemoteException {

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the fields, or 0 for null, matching the read in
                    // onTransact.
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
         * FIRST_CALL_TRANSACTION is 1, making onCompleted code 1 and onError code 2 on both sides.
         */
        static final int TRANSACTION_onCompleted = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);

    }

    /**
     * Through a Proxy this can throw RemoteException if the remote process is gone.
     */
    void onCompleted() throws RemoteException;

    /**
     * errorCode may be null; the 0/1 flag carries that across.
     */
    void onError(final CameraSetShutterSpeedErrorCode errorCode) throws RemoteException;

    /**
     * No-op callbacks whose asBinder returns null, so an instance cannot cross processes.
     */
    @SuppressWarnings("unused")
    class Default implements ICameraSetShutterSpeedListener {

        @Override
        public void onCompleted() throws RemoteException {
            // NOP
        }

        @Override
        public void onError(final CameraSetShutterSpeedErrorCode errorCode) throws RemoteException {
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
