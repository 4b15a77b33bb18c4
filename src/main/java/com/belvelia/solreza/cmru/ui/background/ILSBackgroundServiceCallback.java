/*
 * Binder IPC contract through which a service pushes three callbacks to a client: a level value, a
 * text message and a download result. Stub is the receiving side: a local object extends it, and
 * onTransact unpacks each incoming parcel by transaction code and calls the matching method. Proxy
 * is the sending side: it writes the interface token and the argument into a parcel, calls
 * transact and rethrows any remote exception found in the reply. asInterface picks between the
 * two, returning the local object when the binder lives in this process.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ILSBackgroundServiceCallback extends IInterface
{
  public abstract void onButteryLevel(int paramInt)
    throws RemoteException;

  public abstract void onResultMessage(String paramString)
    throws RemoteException;

  public abstract void downloadResult(int paramInt)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ILSBackgroundServiceCallback
  {
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface find this object, so asInterface can
      // hand it back directly within the same process.
      attachInterface(this, "com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback");
    }

    public static ILSBackgroundServiceCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // A non-null local interface means the binder is in this process, so calls skip parceling;
      // otherwise a Proxy wraps the remote binder.
      IInterface iin = obj.queryLocalInterface("com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback");

      if ((iin != null) && ((iin instanceof ILSBackgroundServiceCallback))) {
        return (ILSBackgroundServiceCallback)iin;
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      switch (code) {
      case 1598968902:
        reply.writeString("com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback");
        return true;
      // Codes 1 to 3 must match the codes Proxy passes to transact for each method, or calls reach
      // the wrong handler.
      case 1: {
        // enforceInterface rejects parcels whose leading token differs from the descriptor that
        // Proxy writes first.
        data.enforceInterface("com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback");

        int _arg0 = data.readInt();
        onButteryLevel(_arg0);
        reply.writeNoException();
        return true;
      }
      case 2: {
        data.enforceInterface("com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback");

        String _arg0 = data.readString();
        onResultMessage(_arg0);
        reply.writeNoException();
        return true;
      }
      case 3: {
        data.enforceInterface("com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback");

        int _arg0 = data.readInt();
        downloadResult(_arg0);
        reply.writeNoException();
        return true;
      }
      }
      // Unrecognised codes fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    static class Proxy
      implements ILSBackgroundServiceCallback
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback";
      }

      @Override
      public void onButteryLevel(int level) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback");
          _data.writeInt(level);
          // Flags 0 makes this a blocking call that waits for the reply; readException then
          // rethrows any exception the receiver reported.
          this.mRemote.transact(1, _data, _reply, 0);
          _reply.readException();
        } finally {
          // Both parcels come from a pool and are recycled even when transact or readException
          // throws.
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void onResultMessage(String message) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback");
          _data.writeString(message);
          this.mRemote.transact(2, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void downloadResult(int msg) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback");
          _data.writeInt(msg);
          this.mRemote.transact(3, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
