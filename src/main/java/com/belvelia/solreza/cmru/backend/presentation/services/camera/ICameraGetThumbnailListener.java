/*
 * Carries thumbnail results across a Binder connection. Stub.asInterface gives the caller either
 * the in-process object itself or a Proxy. The Proxy turns each call into a Parcel and sends it
 * with remote.transact. On the receiving side, Stub.onTransact matches the transaction code,
 * checks the interface token, unpacks the arguments in the order the Proxy wrote them, and calls
 * the subclass's method. Each call is an independent synchronous transaction, and nothing here
 * tracks the order of onAddThumbnail, onCompleted and onError. Default is a do-nothing
 * implementation whose asBinder is null.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetThumbnailErrorCode;

public interface ICameraGetThumbnailListener extends IInterface {
  String DESCRIPTOR =
      "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetThumbnailListener";

  void onAddThumbnail(byte[] thumbnail) throws RemoteException;

  void onCompleted() throws RemoteException;

  void onError(CameraGetThumbnailErrorCode errorCode) throws RemoteException;

  abstract class Stub extends Binder implements ICameraGetThumbnailListener {
    public Stub() {
      // Registers this object under DESCRIPTOR so that queryLocalInterface on this binder returns
      // it, which lets asInterface skip the Proxy inside the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ICameraGetThumbnailListener asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }

      // A non-null match means the binder lives in this process, so calls go straight to the
      // object with no parceling. Otherwise the binder is remote and gets wrapped in a Proxy.
      IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (localInterface != null && localInterface instanceof ICameraGetThumbnailListener) {
        return (ICameraGetThumbnailListener) localInterface;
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

      // Transaction codes 1 to 3 fall inside this range, so every method call must begin with the
      // token written by writeInterfaceToken. enforceInterface throws if the token names another
      // interface.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        parcelData.enforceInterface(DESCRIPTOR);
      }

      // Answers a descriptor query by writing DESCRIPTOR into the reply before any method code is
      // matched.
      if (code == 1598968902) {
        parcelReply.writeString(DESCRIPTOR);
        return true;
      }

      switch (code) {
        case TRANSACTION_onAddThumbnail:
          this.onAddThumbnail(parcelData.createByteArray());
          parcelReply.writeNoException();
          return true;
        case TRANSACTION_onCompleted:
          this.onCompleted();
          parcelReply.writeNoException();
          return true;
        case TRANSACTION_onError:
          // Reads the presence flag and, only when it is nonzero, the error code's fields. A flag
          // of 0 delivers null to onError.
          this.onError((_Parcel.readCameraGetThumbnailErrorCodeFromParcel(parcelData)));
          parcelReply.writeNoException();
          return true;
        default:
          // Codes outside 1 to 3 fall back to Binder's own handling instead of calling a listener
          // method.
          return super.onTransact(code, parcelData, parcelReply, flags);
      }
    }

    public static class Proxy implements ICameraGetThumbnailListener {
      public final IBinder remote;

      public Proxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void onAddThumbnail(byte[] thumbnail) throws RemoteException {
        Parcel parcelData = Parcel.obtain();
        Parcel parcelReply = Parcel.obtain();
        try {
          parcelData.writeInterfaceToken(DESCRIPTOR);
          parcelData.writeByteArray(thumbnail);
          // Flags 0 makes this a blocking two-way call. readException then rethrows any exception
          // the receiving side reported, and returns quietly after the stub's writeNoException.
          remote.transact(TRANSACTION_onAddThumbnail, parcelData, parcelReply, 0);
          parcelReply.readException();
        } finally {
          // Recycled in finally so both pooled parcels go back to the pool even when transact or
          // readException throws.
          parcelReply.recycle();
          parcelData.recycle();
        }
      }

      @Override
      public void onCompleted() throws RemoteException {
        Parcel parcelData = Parcel.obtain();
        Parcel parcelReply = Parcel.obtain();
        try {
          parcelData.writeInterfaceToken(DESCRIPTOR);
          remote.transact(TRANSACTION_onCompleted, parcelData, parcelReply, 0);
          parcelReply.readException();
        } finally {
          parcelReply.recycle();
          parcelData.recycle();
        }
      }

      @Override
      public void onError(CameraGetThumbnailErrorCode errorCode) throws RemoteException {
        Parcel parcelData = Parcel.obtain();
        Parcel parcelReply = Parcel.obtain();
        try {
          parcelData.writeInterfaceToken(DESCRIPTOR);

          // Writes 1 followed by the error code's fields, or just 0 for null. The _Parcel reader
          // on the stub side depends on exactly this layout.
          if (errorCode != null) {
            parcelData.writeInt(1);
            errorCode.writeToParcel(parcelData, 0);
          } else {
            parcelData.writeInt(0);
          }

          remote.transact(TRANSACTION_onError, parcelData, parcelReply, 0);
          parcelReply.readException();
        } finally {
          parcelReply.recycle();
          parcelData.recycle();
        }
      }
    }

    /**
     * These numbers are the wire contract between Proxy and Stub. Both ends must agree on them, so
     * renumbering one side makes calls land on the wrong method.
     */
    static final int TRANSACTION_onAddThumbnail = 1;
    static final int TRANSACTION_onCompleted = 2;
    static final int TRANSACTION_onError = 3;
  }

  /**
   * No-op listener for callers that need an instance but ignore the results. asBinder returns null
   * because no binder stands behind it.
   */
  class Default implements ICameraGetThumbnailListener {
    @Override
    public void onAddThumbnail(byte[] thumbnail) throws RemoteException {
      // NOP
    }

    @Override
    public void onCompleted() throws RemoteException {
      // NOP
    }

    @Override
    public void onError(CameraGetThumbnailErrorCode errorCode) throws RemoteException {
      // NOP
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  class _Parcel {
    private static CameraGetThumbnailErrorCode readCameraGetThumbnailErrorCodeFromParcel(
        Parcel parcel) {
      CameraGetThumbnailErrorCode result = null;
      if (parcel.readInt() != 0) {
        result = CameraGetThumbnailErrorCode.CREATOR.createFromParcel(parcel);
      }
      return result;
    }
  }
}
