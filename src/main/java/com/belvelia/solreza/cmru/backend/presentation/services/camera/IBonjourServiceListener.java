/*
 * A Binder interface through which a Bonjour discovery service reports to a listener that
 * discovery started, stopped or failed, and which services it found. The Proxy writes each call
 * into a Parcel under a transaction code, and the Stub's onTransact reads the arguments back in
 * the same order and calls the abstract methods of its subclass. When both sides share a process,
 * asInterface returns the local Stub itself and no parcelling takes place. Default is an
 * implementation that does nothing.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.net.nsd.NsdServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.BonjourServiceErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.DiscoveryStopReason;

import java.util.List;

/**
 * This interface defines the listener for the BonjourService
 */

public interface IBonjourServiceListener extends android.os.IInterface {

    /**
     * Both ends must agree on this token: the proxy writes it and the stub checks it in
     * enforceInterface.
     */
    java.lang.String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.IBonjourServiceListener";

    class _Parcel {
    }

    public static abstract class Stub extends android.os.Binder implements com.belvelia.solreza.cmru.backend.presentation.services.camera.IBonjourServiceListener {

        /**
         * Registering itself under DESCRIPTOR lets queryLocalInterface find this object when the
         * caller is in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.belvelia.solreza.cmru.backend.presentation.services.camera.IBonjourServiceListener interface,
         * generating a proxy if needed.
         */
        public static com.belvelia.solreza.cmru.backend.presentation.services.camera.IBonjourServiceListener asInterface(android.os.IBinder obj) {
            // A null binder gives a null listener instead of a Proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // An object in the same process is returned as is, so its methods run directly without
            // transact.
            if (((iin != null) && (iin instanceof com.belvelia.solreza.cmru.backend.presentation.services.camera.IBonjourServiceListener))) {
                return ((com.belvelia.solreza.cmru.backend.presentation.services.camera.IBonjourServiceListener) iin);
            }
            // A binder from another process gets wrapped, and each call then becomes a transact.
            return new com.belvelia.solreza.cmru.backend.presentation.services.camera.IBonjourServiceListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Only codes in the user call range carry the interface token, so system codes such as
            // INTERFACE_TRANSACTION skip the check.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query with the interface name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onDiscoveryStarted: {
                    boolean _arg0;
                    // Booleans cross as ints, so any nonzero value reads as true, matching the
                    // proxy's 1 or 0.
                    _arg0 = (0 != data.readInt());
                    this.onDiscoveryStarted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDiscoveryStopped: {
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.DiscoveryStopReason _arg1;
                    // A leading int flags whether a parcelled object follows: 0 means the caller
                    // passed null, and reading the object itself would misread the stream.
                    if ((0 != data.readInt())) {
                        _arg1 = com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.DiscoveryStopReason.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    this.onDiscoveryStopped(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDiscoveryError: {
                    com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.BonjourServiceErrorCode _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.BonjourServiceErrorCode.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onDiscoveryError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_foundServiceList: {
                    java.util.List<android.net.nsd.NsdServiceInfo> _arg0;
                    // This reads the count and per-element flags that foundServiceList writes. A
                    // count of -1 gives a null list, and an element flag of 0 gives a null entry.
                    _arg0 = data.createTypedArrayList(android.net.nsd.NsdServiceInfo.CREATOR);
                    this.foundServiceList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's own handling, which can return false.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.belvelia.solreza.cmru.backend.presentation.services.camera.IBonjourServiceListener {
            /**
             * The remote binder that every call is sent through.
             */
            public final android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Called when a discovery has started.
             *
             * @param success start status of the discovery
             */
            @Override
            public void onDiscoveryStarted(boolean success) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is encoded as 1 or 0 for the stub to decode.
                    _data.writeInt(((success) ? (1) : (0)));
                    // Flag 0 makes the call synchronous, so it waits for the listener to return.
                    // readException rethrows here an exception the remote side wrote to the reply
                    // in place of writeNoException.
                    mRemote.transact(Stub.TRANSACTION_onDiscoveryStarted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling happens in finally so that both pooled parcels go back to the pool
                    // even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Called when the discovery has stopped.
             *
             * @param success end status of the discovery
             * @param reason  the reason of the discovery stopped
             */
            @Override
            public void onDiscoveryStopped(boolean success, com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.DiscoveryStopReason reason) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((success) ? (1) : (0)));
                    // Writes the same presence flag the stub reads before deciding whether to call
                    // createFromParcel.
                    if ((reason != null)) {
                        _data.writeInt(1);
                        reason.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onDiscoveryStopped, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Called on an error during the discovery.
             *
             * @param errorCode error code during the discovery
             */
            @Override
            public void onDiscoveryError(com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.BonjourServiceErrorCode errorCode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((errorCode != null)) {
                        _data.writeInt(1);
                        errorCode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onDiscoveryError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Adds the service list upon a discovery progress.
             *
             * @param serviceList service list
             */
            @Override
            public void foundServiceList(java.util.List<android.net.nsd.NsdServiceInfo> serviceList) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if(serviceList == null) {
                        // A -1 count stands for a null list, and the stub turns it back into null.
                        _data.writeInt(-1);
                    } else {
                        // For example, a list [a, null] is written as 2, then 1 followed by a's
                        // fields, then 0. The stub rebuilds a two-element list whose second entry
                        // is null.
                        int size = serviceList.size();
                        _data.writeInt(size);
                        for(int i = 0 ; i < size ; ++i) {
                            android.net.nsd.NsdServiceInfo value = serviceList.get(i);
                            if(value != null) {
                                _data.writeInt(1);
                                value.writeToParcel(_data, 0);
                            } else {
                                _data.writeInt(0);
                            }
                        }
                    }
                    mRemote.transact(Stub.TRANSACTION_foundServiceList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, and the proxy and stub must use the same
         * numbers for each method. Renumbering breaks calls with a peer built on the old
         * numbering.
         */
        static final int TRANSACTION_onDiscoveryStarted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onDiscoveryStopped = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onDiscoveryError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_foundServiceList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    /**
     * Called when a discovery has started.
     *
     * @param success start status of the discovery
     */
    public void onDiscoveryStarted(boolean success) throws android.os.RemoteException;

    /**
     * Called when the discovery has stopped.
     *
     * @param success end status of the discovery
     * @param reason  the reason of the discovery stopped
     */
    public void onDiscoveryStopped(boolean success, com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.DiscoveryStopReason reason) throws android.os.RemoteException;

    /**
     * Called on an error during the discovery.
     *
     * @param errorCode error code during the discovery
     */
    public void onDiscoveryError(com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.BonjourServiceErrorCode errorCode) throws android.os.RemoteException;

    /**
     * Adds the service list upon a discovery progress.
     *
     * @param serviceList service list
     */
    public void foundServiceList(java.util.List<android.net.nsd.NsdServiceInfo> serviceList) throws android.os.RemoteException;

    /**
     * Methods here do nothing, and asBinder returns null because no binder stands behind this
     * object.
     */
    class Default implements IBonjourServiceListener {
        @Override
        public void onDiscoveryStarted(boolean success) throws RemoteException {
        }

        @Override
        public void onDiscoveryStopped(boolean success, DiscoveryStopReason reason) throws RemoteException {
        }

        @Override
        public void onDiscoveryError(BonjourServiceErrorCode errorCode) throws RemoteException {
        }

        @Override
        public void foundServiceList(List<NsdServiceInfo> serviceList) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
