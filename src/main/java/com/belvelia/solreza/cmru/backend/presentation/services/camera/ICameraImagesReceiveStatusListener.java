/*
 * Delivers per-image receive results and batch cancellations across a Binder connection. The Proxy
 * serialises notify and notifyCanceled into a Parcel and sends it with remote.transact: each
 * nullable object goes out as a 1/0 presence flag followed by its fields, and the list as a count
 * with a flag per element. Stub.onTransact verifies the interface token, decodes with the private
 * read helpers in the same order, and calls the subclass. Fields are read by position, so the
 * write sequence in each Proxy method must stay in step with the read sequence in onTransact.
 * Stub.asInterface skips the Proxy when the binder is local.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageReceiveStatus;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageReceiveResultCode;

import java.util.ArrayList;
import java.util.List;

public interface ICameraImagesReceiveStatusListener extends IInterface {
  String DESCRIPTOR =
      "com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraImagesReceiveStatusListener";

  void notify(CameraImageSummary summary, CameraImageReceiveResultCode resultCode, CameraImageReceiveStatus receiveStatus) throws RemoteException;

  void notifyCanceled(List<CameraImageSummary> summaries, CameraImageReceiveStatus cancelStatus) throws RemoteException;

  abstract class Stub extends Binder implements ICameraImagesReceiveStatusListener {
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ICameraImagesReceiveStatusListener asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }

      IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (localInterface != null && localInterface instanceof ICameraImagesReceiveStatusListener) {
        return (ICameraImagesReceiveStatusListener) localInterface;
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

      // Both method codes, 1 and 2, lie in this range, so each call must carry DESCRIPTOR's token
      // or enforceInterface throws.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        parcelData.enforceInterface(DESCRIPTOR);
      }

      // Answers a descriptor query by writing DESCRIPTOR into the reply.
      if (code == 1598968902) {
        parcelReply.writeString(DESCRIPTOR);
        return true;
      }

      switch (code) {
        case TRANSACTION_notify:
          // Java evaluates these arguments left to right, so the reads follow the order the Proxy
          // wrote summary, result code and status. Swapping the arguments would misparse the
          // parcel.
          notify(
              readCameraImageSummaryFromParcel(parcelData),
              readCameraImageReceiveResultCodeFromParcel(parcelData),
              readCameraImageReceiveStatusFromParcel(parcelData)
          );

          parcelReply.writeNoException();
          return true;
        case TRANSACTION_notifyCanceled:
          // The list is read before the status because Proxy.notifyCanceled writes it first.
          notifyCanceled(
              readCameraImageSummaryListFromParcel(parcelData),
              readCameraImageReceiveStatusFromParcel(parcelData)
          );

          parcelReply.writeNoException();
          return true;
      }

      // Codes other than 1 and 2 fall through the switch to Binder's default handling.
      return super.onTransact(code, parcelData, parcelReply, flags);
    }

    public static class Proxy implements ICameraImagesReceiveStatusListener {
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
      public void notify(CameraImageSummary summary, CameraImageReceiveResultCode resultCode, CameraImageReceiveStatus receiveStatus) throws RemoteException {
        Parcel parcelData = Parcel.obtain();
        Parcel parcelReply = Parcel.obtain();

        try {
          parcelData.writeInterfaceToken(DESCRIPTOR);

          // Example: a null summary, a set result code and a null status write 0, then 1 and the
          // result code's fields, then 0. The stub then reads null, a result code and null.
          if (summary != null) {
            parcelData.writeInt(1);
            summary.writeToParcel(parcelData, 0);
          } else {
            parcelData.writeInt(0);
          }

          if (resultCode != null) {
            parcelData.writeInt(1);
            resultCode.writeToParcel(parcelData, 0);
          } else {
            parcelData.writeInt(0);
          }

          if (receiveStatus != null) {
            parcelData.writeInt(1);
            receiveStatus.writeToParcel(parcelData, 0);
          } else {
            parcelData.writeInt(0);
          }

          // Flags 0 makes the caller wait for the reply. readException rethrows anything the
          // receiver reported.
          this.remote.transact(TRANSACTION_notify, parcelData, parcelReply, 0);
          parcelReply.readException();
        } finally {
          // Released in finally so both parcels return to the pool on every path.
          parcelReply.recycle();
          parcelData.recycle();
        }
      }

      @Override
      public void notifyCanceled(List<CameraImageSummary> summaries, CameraImageReceiveStatus cancelStatus) throws RemoteException {
        Parcel parcelData = Parcel.obtain();
        Parcel parcelReply = Parcel.obtain();
        try {
          parcelData.writeInterfaceToken(DESCRIPTOR);

          // Writing -1 distinguishes a null list from an empty one. An empty list is written as a
          // count of 0 and comes back as an empty ArrayList.
          if (summaries == null) {
            parcelData.writeInt(-1);
          } else {
            final int size = summaries.size();
            parcelData.writeInt(size);

            // Null elements are kept. Each gets a 0 flag, so the receiver rebuilds a list of the
            // same size with null in that slot.
            for (int idx = 0; idx < size; ++idx) {
              CameraImageSummary summary = summaries.get(idx);
              if (summary != null) {
                parcelData.writeInt(1);
                summary.writeToParcel(parcelData, 0);
              } else {
                parcelData.writeInt(0);
              }
            }
          }

          if (cancelStatus != null) {
            parcelData.writeInt(1);
            cancelStatus.writeToParcel(parcelData, 0);
          } else {
            parcelData.writeInt(0);
          }

          // Blocking call. The reply carries only the exception status that readException checks.
          this.remote.transact(TRANSACTION_notifyCanceled, parcelData, parcelReply, 0);

          parcelReply.readException();
        } finally {
          parcelReply.recycle();
          parcelData.recycle();
        }
      }
    }

    /**
     * Reads the 1/0 presence flag and only then the summary's fields, so a 0 flag consumes one int
     * and yields null.
     */
    private static CameraImageSummary readCameraImageSummaryFromParcel(Parcel p) {
      if (p.readInt() != 0) {
        return CameraImageSummary.CREATOR.createFromParcel(p);
      }
      return null;
    }

    private static CameraImageReceiveResultCode readCameraImageReceiveResultCodeFromParcel(Parcel p) {
      if (p.readInt() != 0) {
        return CameraImageReceiveResultCode.CREATOR.createFromParcel(p);
      }
      return null;
    }

    private static CameraImageReceiveStatus readCameraImageReceiveStatusFromParcel(Parcel p) {
      if (p.readInt() != 0) {
        return CameraImageReceiveStatus.CREATOR.createFromParcel(p);
      }
      return null;
    }

    /**
     * Example: a list [summary, null] arrives as 2, 1, the summary's fields, 0. It becomes a
     * two-element list whose second entry is null. Any negative count returns null.
     */
    private static List<CameraImageSummary> readCameraImageSummaryListFromParcel(Parcel p) {
      final int length = p.readInt();
      if (length < 0) {
        return null;
      }

      // Pre-sized with the received count. A count of zero gives an empty list and skips the loop.
      List<CameraImageSummary> list = new ArrayList<>(length);

      for (int idx = 0; idx < length; ++idx) {
        if (p.readInt() != 0) {
          list.add(CameraImageSummary.CREATOR.createFromParcel(p));
        } else {
          list.add(null);
        }
      }

      return list;
    }

    /**
     * Must match the codes the Proxy sends, or calls would reach the wrong method.
     */
    static final int TRANSACTION_notify = 1;
    static final int TRANSACTION_notifyCanceled = 2;
  }

  class _Parcel {
  }

  /**
   * Ignores both notifications. asBinder returns null because no binder backs it.
   */
  class Default implements ICameraImagesReceiveStatusListener {
    @Override
    public void notify(CameraImageSummary summary, CameraImageReceiveResultCode resultCode, CameraImageReceiveStatus receiveStatus) throws RemoteException { }

    @Override
    public void notifyCanceled(List<CameraImageSummary> summaries, CameraImageReceiveStatus cancelStatus) throws RemoteException { }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
}
