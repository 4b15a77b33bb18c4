/*
 * Sends a list of CameraInfo entries across a Binder connection to a single notify callback.
 * Proxy.notify writes the interface token, then a count (-1 for null) and a 1/0 presence flag
 * before each element, and makes a blocking transact. Stub.onTransact checks the token and
 * rebuilds the list with createTypedArrayList before calling the subclass's notify. asInterface
 * returns the local object directly when the binder is in the same process.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;

import java.util.List;

public interface ICameraListListener extends IInterface {
  String DESCRIPTOR =
      "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraListListener";

  void notify(List<CameraInfo> cameras) throws RemoteException;

  abstract class Stub extends Binder implements ICameraListListener {
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ICameraListListener asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }

      IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (localInterface != null && localInterface instanceof ICameraListListener) {
        return (ICameraListListener)localInterface;
      }

      return new Proxy(iBinder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel parcelData, Parcel parcelReply, int flags)
        throws RemoteException {

      // Code 1 is in this range, so notify calls without DESCRIPTOR's token are refused by
      // enforceInterface.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        parcelData.enforceInterface(DESCRIPTOR);
      }

      // Answers a descriptor query with DESCRIPTOR and does no method dispatch.
      if (code == 1598968902) {
        parcelReply.writeString(DESCRIPTOR);
        return true;
      }

      if (code == TRANSACTION_notify) {
        // createTypedArrayList reads the count and per-element flags in the layout Proxy.notify
        // writes. A count of -1 yields null, and a 0 flag yields a null element.
        this.notify(parcelData.createTypedArrayList(CameraInfo.CREATOR));
        parcelReply.writeNoException();
        return true;
      }

      return super.onTransact(code, parcelData, parcelReply, flags);
    }

    public static class Proxy implements ICameraListListener {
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
      public void notify(List<CameraInfo> cameras) throws RemoteException {
        Parcel parcelData = Parcel.obtain();
        Parcel parcelReply = Parcel.obtain();
        try {
          parcelData.writeInterfaceToken(DESCRIPTOR);

          // Example: [info, null] is written as 2, 1, the info's fields, 0. A null list is written
          // as just -1.
          if (cameras == null) {
            parcelData.writeInt(-1);
          } else {
            int size = cameras.size();
            parcelData.writeInt(size);

            for (int idx = 0; idx < size; ++idx) {
              CameraInfo cameraInfo = cameras.get(idx);
              if (cameraInfo != null) {
                parcelData.writeInt(1);
                cameraInfo.writeToParcel(parcelData, 0);
              } else {
                parcelData.writeInt(0);
              }
            }
          }

          // Flags 0 blocks until the receiver finishes. readException rethrows an exception it
          // reported.
          this.remote.transact(TRANSACTION_notify, parcelData, parcelReply, 0);
          parcelReply.readException();
        } finally {
          // Recycled in finally so the parcels are released even when transact throws.
          parcelReply.recycle();
          parcelData.recycle();
        }
      }
    }

    static final int TRANSACTION_notify = 1;
  }

  /**
   * Listener that drops every list. asBinder is null because no binder backs it.
   */
  class Default implements ICameraListListener {
    @Override
    public void notify(List<CameraInfo> cameras) throws RemoteException {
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
