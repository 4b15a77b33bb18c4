/*
 * Reports the result of unregistering a device id across a Binder boundary: onCompleted takes no
 * data, and onError takes an error code and an error response. Proxy serializes calls in the
 * sending process, and Stub.onTransact dispatches them in the receiving one. asInterface decides
 * whether a caller gets a direct local reference or a Proxy. Code 1 stands for completion and 2
 * for failure, and both sides must agree on DESCRIPTOR and on the argument order.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebUnregisterSmartDeviceIdErrorCode;

public interface IWebUnregisterSmartDeviceIdListener extends IInterface {
    /**
     * Written first into every Parcel and verified by enforceInterface; both ends must hold the
     * same value.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.web.IWebUnregisterSmartDeviceIdListener";

    /**
     * Empty implementation: neither callback has any effect and asBinder returns null.
     */
    class Default implements IWebUnregisterSmartDeviceIdListener {
        public IBinder asBinder() {
            return null;
        }

        public void onCompleted() throws RemoteException {
        }

        public void onError(WebUnregisterSmartDeviceIdErrorCode webUnregisterSmartDeviceIdErrorCode, WebNpnsErrorResponse webNpnsErrorResponse) throws RemoteException {
        }
    }

    class _Parcel {
    }

    void onCompleted() throws RemoteException;

    void onError(WebUnregisterSmartDeviceIdErrorCode webUnregisterSmartDeviceIdErrorCode, WebNpnsErrorResponse webNpnsErrorResponse) throws RemoteException;

    public static abstract class Stub extends Binder implements IWebUnregisterSmartDeviceIdListener {

        public static class Proxy implements IWebUnregisterSmartDeviceIdListener {
            /**
             * Receiving binder that transact targets.
             */
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return IWebUnregisterSmartDeviceIdListener.DESCRIPTOR;
            }

            /**
             * Only the interface token is sent, since completion has no payload; onTransact for
             * code 1 reads nothing beyond it.
             */
            public void onCompleted() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebUnregisterSmartDeviceIdListener.DESCRIPTOR);
                    // Flags 0 means the call waits for the receiver to finish and fill the reply.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Turns an exception recorded in the reply back into a thrown exception here.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onError(WebUnregisterSmartDeviceIdErrorCode webUnregisterSmartDeviceIdErrorCode, WebNpnsErrorResponse webNpnsErrorResponse) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IWebUnregisterSmartDeviceIdListener.DESCRIPTOR);
                    // Presence int 1 precedes the error code's fields and 0 stands in for null;
                    // the error response follows with its own flag.
                    if (webUnregisterSmartDeviceIdErrorCode != null) {
                        obtain.writeInt(1);
                        webUnregisterSmartDeviceIdErrorCode.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (webNpnsErrorResponse != null) {
                        obtain.writeInt(1);
                        webNpnsErrorResponse.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 2 selects onError in onTransact.
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            // Lets queryLocalInterface return this object under DESCRIPTOR, so in-process callers
            // bypass Parcel encoding.
            attachInterface(this, IWebUnregisterSmartDeviceIdListener.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when one matches DESCRIPTOR and
         * this type, and otherwise a new Proxy around the binder.
         */
        public static IWebUnregisterSmartDeviceIdListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(IWebUnregisterSmartDeviceIdListener.DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IWebUnregisterSmartDeviceIdListener)) ? new Proxy(iBinder) : (IWebUnregisterSmartDeviceIdListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Token enforcement covers only the user call range 1 to 16777215; enforceInterface
            // throws when the token differs.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(IWebUnregisterSmartDeviceIdListener.DESCRIPTOR);
            }
            // Matches IBinder.INTERFACE_TRANSACTION and replies with the descriptor.
            if (i == 1598968902) {
                parcel2.writeString(IWebUnregisterSmartDeviceIdListener.DESCRIPTOR);
                return true;
            } else if (i == 1) {
                // Calls onCompleted without reading past the token, matching the empty payload
                // that Proxy.onCompleted sends.
                onCompleted();
                parcel2.writeNoException();
                return true;
            } else if (i != 2) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Arguments are read left to right, error code before error response, mirroring
                // the write order in Proxy.onError; with both flags 0, onError receives two nulls.
                onError(parcel.readInt() != 0 ? (WebUnregisterSmartDeviceIdErrorCode) WebUnregisterSmartDeviceIdErrorCode.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (WebNpnsErrorResponse) WebNpnsErrorResponse.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
