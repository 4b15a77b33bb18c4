/*
 * Adapts a remote ISmartDeviceGetThumbnailListener to the DataReceiveListener callbacks,
 * forwarding completion, errors and received data one to one, with the same arguments.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ISmartDeviceGetThumbnailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.JunoResultCode;

public final class ThumbnailListenerAdapter implements DataReceiveListener {
  public final ISmartDeviceGetThumbnailListener listener;

  public ThumbnailListenerAdapter(ISmartDeviceGetThumbnailListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public final void onComplete() {
    // In each of the three callbacks a RemoteException is printed and dropped, so a failed remote
    // call never reaches the caller and the adapter keeps the same listener.
    try {
      this.listener.onComplete();
    }
    catch(RemoteException exception) {
      exception.printStackTrace();
    }
  }

  @Override
  public final void onError(JunoResultCode code) {
    try {
      this.listener.onError(code);
    }
    catch(RemoteException exception) {
      exception.printStackTrace();
    }
  }

  @Override
  public final void onReceiveData(byte[] data) {
    try {
      // The byte array is passed on as received; this adapter does not copy it.
      this.listener.onReceiveData(data);
    }
    catch(RemoteException exception) {
      exception.printStackTrace();
    }
  }
}
