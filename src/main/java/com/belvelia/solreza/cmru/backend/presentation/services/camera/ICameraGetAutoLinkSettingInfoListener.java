/*
 * Carries the result of an auto-link settings lookup between processes as one of two one-shot
 * callbacks: an AutoLinkSettingInfo on success, or a bare error. A caller holding a remote IBinder
 * wraps it with Stub.asInterface and calls the returned object. For a remote binder that object is
 * a Proxy, which packs each call into a Parcel and sends it as transaction 1 or 2. On the
 * receiving side, Stub.onTransact reads the same layout back and calls the subclass's
 * implementation. Proxy and onTransact must agree on the codes and field order, so a change to one
 * needs the matching change in the other.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;

public interface ICameraGetAutoLinkSettingInfoListener extends IInterface {
    /**
     * Written as the interface token at the start of each outgoing call and checked by
     * enforceInterface on arrival, so both processes must hold exactly this string.
     */
    public static final String DESCRIPTOR = "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetAutoLinkSettingInfoListener";

    /**
     * Sent as transaction code 1; a null argument travels as a 0 flag and arrives as null.
     */
    void onCompleted(AutoLinkSettingInfo autoLinkSettingInfo) throws RemoteException;

    /**
     * Sent as transaction code 2 with nothing after the interface token.
     */
    void onError() throws RemoteException;

    /**
     * Receiving-side base: subclasses supply the two callbacks, and this class turns incoming
     * transactions into calls on them.
     */
    public static abstract class Stub extends Binder implements ICameraGetAutoLinkSettingInfoListener {
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object in its own
            // process, so asInterface can return it directly instead of wrapping it.
            attachInterface(this, ICameraGetAutoLinkSettingInfoListener.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the local object when the binder lives in this
         * process and implements the interface. Otherwise it returns a new Proxy on each call.
         */
        public static ICameraGetAutoLinkSettingInfoListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ICameraGetAutoLinkSettingInfoListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICameraGetAutoLinkSettingInfoListener)) {
                return new Proxy(iBinder);
            }
            return (ICameraGetAutoLinkSettingInfoListener) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sending side: each call blocks in transact (flags 0, a two-way call) until the receiver
         * replies, then readException rethrows anything the receiver reported.
         */
        public static class Proxy implements ICameraGetAutoLinkSettingInfoListener {
            public final IBinder remoteBinder;

            public Proxy(IBinder remoteBinder) {
                this.remoteBinder = remoteBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return ICameraGetAutoLinkSettingInfoListener.DESCRIPTOR;
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetAutoLinkSettingInfoListener
            public void onCompleted(AutoLinkSettingInfo autoLinkSettingInfo) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraGetAutoLinkSettingInfoListener.DESCRIPTOR);
                    // A presence flag comes before the object: 1 followed by the object's own
                    // parcel form, or 0 alone for null. onTransact reads this flag to decide
                    // whether to call CREATOR.
                    if (autoLinkSettingInfo != null) {
                        obtain.writeInt(1);
                        autoLinkSettingInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remoteBinder.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    // Both parcels are returned to the pool even when transact or readException
                    // throws, and neither may be touched afterwards.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetAutoLinkSettingInfoListener
            public void onError() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICameraGetAutoLinkSettingInfoListener.DESCRIPTOR);
                    this.remoteBinder.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The token is checked only for codes 1 through 16777215; a code outside that range,
            // such as the descriptor query below, is handled without reading a token.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(ICameraGetAutoLinkSettingInfoListener.DESCRIPTOR);
            }
            // A descriptor query gets DESCRIPTOR written into the reply and reaches neither
            // callback.
            if (i == 1598968902) {
                parcel2.writeString(ICameraGetAutoLinkSettingInfoListener.DESCRIPTOR);
                return true;
            } else if (i == 1) {
                // Example: a Proxy call with null writes the token then 0, so readInt returns 0
                // and onCompleted receives null without CREATOR being used.
                onCompleted((AutoLinkSettingInfo) (parcel.readInt() != 0 ? AutoLinkSettingInfo.CREATOR.createFromParcel(parcel) : null));
                parcel2.writeNoException();
                return true;
            } else if (i != 2) {
                // Any code other than the descriptor query, 1 and 2 falls through to Binder's own
                // handling.
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                onError();
                // The empty exception header is what lets the Proxy's readException return
                // normally.
                parcel2.writeNoException();
                return true;
            }
        }
    }

    /**
     * Implementation that ignores both callbacks; asBinder returns null, so it has no binder to
     * pass to another process.
     */
    public static class Default implements ICameraGetAutoLinkSettingInfoListener {
        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetAutoLinkSettingInfoListener
        public void onCompleted(AutoLinkSettingInfo autoLinkSettingInfo) throws RemoteException {
        }

        @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetAutoLinkSettingInfoListener
        public void onError() throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    class _Parcel {
    }
}
