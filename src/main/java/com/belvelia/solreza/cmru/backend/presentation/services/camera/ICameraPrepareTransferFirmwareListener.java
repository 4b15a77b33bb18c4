/*
 * Carries two outcome callbacks across a Binder connection: onComplete with no data, and onError
 * with an optional CameraFwFileSendErrorCode. Stub.asInterface returns the in-process object or
 * wraps a remote binder in a Proxy. The Proxy writes the interface token and, for onError, a 1/0
 * presence flag plus the code's fields, then makes a blocking transact. Stub.onTransact checks the
 * token, decodes through the _Parcel helper, and calls the subclass. Default supplies empty
 * callbacks and a null binder.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFwFileSendErrorCode;

public interface ICameraPrepareTransferFirmwareListener extends IInterface {
  String DESCRIPTOR =
      "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraPrepareTransferFirmwareListener";

  void onComplete() throws RemoteException;

  void onError(CameraFwFileSendErrorCode errorCode) throws RemoteException;

  abstract class Stub extends Binder implements ICameraPrepareTransferFirmwareListener {
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder yields null rather than a Proxy, so callers must check the result.
     */
    public static ICameraPrepareTransferFirmwareListener asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }

      // A local match means no parceling is needed and calls go straight to the object.
      IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (localInterface != null && localInterface instanceof ICameraPrepareTransferFirmwareListener) {
        return (ICameraPrepareTransferFirmwareListener)localInterface;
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

      // Both method codes, 1 and 2, fall in this range, so each call must open with DESCRIPTOR's
      // token or enforceInterface throws.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        parcelData.enforceInterface(DESCRIPTOR);
      }

      // Answers a descriptor query with DESCRIPTOR instead of a method call.
      if (code == 1598968902) {
        parcelReply.writeString(DESCRIPTOR);
        return true;
      }

      switch (code) {
        case TRANSACTION_onComplete:
          this.onComplete();
          parcelReply.writeNoException();
          return true;
        case TRANSACTION_onError:
          // The helper reads the presence flag first, so a null sent by the Proxy reaches onError
          // as null.
          this.onError((_Parcel.readCameraFwFileSendErrorCodeFromParcel(parcelData)));
          parcelReply.writeNoException();
          return true;
        default:
          // Codes other than 1 and 2 go to Binder's default handling.
          return super.onTransact(code, parcelData, parcelReply, flags);
      }
    }

    public static class Proxy implements ICameraPrepareTransferFirmwareListener {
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
      public void onComplete() throws RemoteException {
        Parcel parcelData = Parcel.obtain();
        Parcel parcelReply = Parcel.obtain();
        try {
          parcelData.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes the call wait for the receiver. readException rethrows anything it
          // reported.
          remote.transact(TRANSACTION_onComplete, parcelData, parcelReply, 0);
          parcelReply.readException();
        } finally {
          // Released in finally so the pooled parcels return even if the transaction fails.
          parcelReply.recycle();
          parcelData.recycle();
        }
      }

      @Override
      public void onError(CameraFwFileSendErrorCode errorCode) throws RemoteException {
        Parcel parcelData = Parcel.obtain();
        Parcel parcelReply = Parcel.obtain();
        try {
          parcelData.writeInterfaceToken(DESCRIPTOR);

          // Writes 1 plus the code's fields, or only 0 for null. The reader in _Parcel expects
          // exactly this order.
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
     * Shared numbering between Proxy and Stub. Changing one side sends onComplete and onError to
     * the wrong handler.
     */
    static final int TRANSACTION_onComplete = 1;
    static final int TRANSACTION_onError = 2;
  }

  /**
   * Callbacks that do nothing, for callers that need a listener but ignore the outcome.
   */
  class Default implements ICameraPrepareTransferFirmwareListener {
    @Override
    public void onComplete() throws RemoteException {
      // NOP
    }

    @Override
    public void onError(CameraFwFileSendErrorCode errorCode) throws RemoteException {
      // NOP
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  class _Parcel {
    /**
     * Example: the ints 1 and then the code's fields give a new error code. A leading 0 returns
     * null without reading further.
     */
    private static CameraFwFileSendErrorCode readCameraFwFileSendErrorCodeFromParcel(Parcel parcel) {
      CameraFwFileSendErrorCode result = null;
      if (parcel.readInt() != 0) {
        result = CameraFwFileSendErrorCode.CREATOR.createFromParcel(parcel);
      }
      return result;
    }
  }
}
