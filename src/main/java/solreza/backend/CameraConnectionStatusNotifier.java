/*
 * Pushes the current camera connection status to every registered remote listener and drops
 * listeners whose calls fail with RemoteException.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraActiveCameraConnectionStatusListener;

import java.util.HashSet;
import java.util.Iterator;

public final class CameraConnectionStatusNotifier implements StateMarker4 {

    public final CameraStatusManager statusManager;

    public CameraConnectionStatusNotifier(CameraStatusManager cameraStatusManager) {
        this.statusManager = cameraStatusManager;
    }

    public final void notifyListeners() {
        // The listener set's monitor is held for the whole pass, so code that adds or removes
        // listeners should lock the same set.
        synchronized (this.statusManager.connectionStatusListeners) {
            // Listeners whose remote process is gone are collected and dropped afterwards
            HashSet hashSet = new HashSet();
            Iterator it = this.statusManager.connectionStatusListeners.iterator();
            while (it.hasNext()) {
                ICameraActiveCameraConnectionStatusListener iCameraActiveCameraConnectionStatusListener = (ICameraActiveCameraConnectionStatusListener) it.next();
                try {
                    iCameraActiveCameraConnectionStatusListener.notify(this.statusManager.connectionStatus);
                } catch (RemoteException e) {
                    CameraStatusManager.logger.e(e, "Encountered remote exception. [%s]", iCameraActiveCameraConnectionStatusListener);
                    hashSet.add(iCameraActiveCameraConnectionStatusListener);
                }
            }
            // Removal waits until the loop ends so the set is not changed while it is being
            // iterated.
            this.statusManager.connectionStatusListeners.removeAll(hashSet);
            // Called after pruning, so it sees the reduced listener set.
            this.statusManager.updateListenerState();
        }
    }
}
