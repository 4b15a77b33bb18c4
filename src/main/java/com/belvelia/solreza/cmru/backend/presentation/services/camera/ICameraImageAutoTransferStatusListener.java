/*
 * Relays a bare change signal across a Binder connection. Stub.asInterface returns the local
 * object in-process or a Proxy otherwise. The Proxy sends onChanged as transaction 1 carrying only
 * the interface token, and Stub.onTransact checks that token and calls the subclass's onChanged.
 * No data beyond the token travels with the call.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICameraImageAutoTransferStatusListener extends IInterface {
  String DESCRIPTOR =
      "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraImageAutoTransferStatusListener";

  void onChanged() throws RemoteException;

  abstract class Stub extends Binder implements ICameraImageAutoTransferStatusListener {
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ICameraImageAutoTransferStatusListener asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }

      IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (localInterface != null && localInterface instanceof ICameraImageAutoTransferStatusListener) {
        return (ICameraImageAutoTransferStatusListener) localInterface;
      }

      return new Stub.Proxy(iBinder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel parcelData, Parcel parcelReply, int flags)
        throws RemoteException {

      // Code 1 lies inside this range, so an onChanged call is rejected by enforceInterface unless
      // its parcel begins with the token for DESCRIPTOR.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        parcelData.enforceInterface(DESCRIPTOR);
      }

      // Answers a descriptor query with DESCRIPTOR and skips the method dispatch.
      if (code == 1598968902) {
        parcelReply.writeString(DESCRIPTOR);
        return true;
      }

      if (code == TRANSACTION_onChanged) {
        this.onChanged();
        parcelReply.writeNoException();
        return true;
      }

      // Any code other than 1 and the descriptor query goes to Binder's default handling.
      return super.onTransact(code, parcelData, parcelReply, flags);
    }

    public static class Proxy implements ICameraImageAutoTransferStatusListener {
      public final IBinder remote;

      public Proxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void onChanged() throws RemoteException {
        Parcel parcelData = Parcel.obtain();
        Parcel parcelReply = Parcel.obtain();
        try {
          parcelData.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 blocks until the receiver returns. readException rethrows an exception the
          // receiver reported instead of losing it.
          this.remote.transact(TRANSACTION_onChanged, parcelData, parcelReply, 0);
          parcelReply.readException();
        } finally {
          // Released in finally so the pooled parcels are returned even if transact throws.
          parcelReply.recycle();
          parcelData.recycle();
        }
      }
    }

    static final int TRANSACTION_onChanged = 1;
  }

  /**
   * Listener that ignores every change. Its asBinder returns null since no binder backs it.
   */
  class Default implements ICameraImageAutoTransferStatusListener {
    @Override
    public void onChanged() throws RemoteException {
      // NOP
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
}
