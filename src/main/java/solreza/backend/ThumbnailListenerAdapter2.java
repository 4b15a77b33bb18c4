/*
 * Forwards data, completion and error callbacks one-to-one to a thumbnail listener; a
 * RemoteException from it is printed and not rethrown to the caller.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ISmartDeviceGetThumbnailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.JunoResultCode;

public final class ThumbnailListenerAdapter2 implements DataReceiveListener {
    public final ISmartDeviceGetThumbnailListener listener;

    public ThumbnailListenerAdapter2(ISmartDeviceGetThumbnailListener iSmartDeviceGetThumbnailListener) {
        this.listener = iSmartDeviceGetThumbnailListener;
    }

    @Override
    public final void onComplete() {
        try {
            this.listener.onComplete();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onReceiveData(byte[] data) {
        try {
            // The byte array is passed unchanged; if the call fails, this chunk is dropped after
            // the stack trace is printed, with no retry.
            this.listener.onReceiveData(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(JunoResultCode junoResultCode) {
        try {
            // The result code is forwarded as given, with no mapping.
            this.listener.onError(junoResultCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
