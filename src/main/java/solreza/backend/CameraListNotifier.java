/*
 * Runnable that sends one fixed list to every listener in the pairing manager's active set and
 * shuts the manager down if any remote call fails.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraListListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class CameraListNotifier implements Runnable {
    public final ArrayList cameraList;
    public final CameraPairingManager cameraListManager;

    public CameraListNotifier(CameraPairingManager cameraPairingManager, ArrayList arrayList) {
        this.cameraListManager = cameraPairingManager;
        this.cameraList = arrayList;
    }

    @Override
    public final void run() {
        // Gathers listeners whose notify threw RemoteException; the loop keeps going, so later
        // listeners are still notified.
        ArrayList arrayList = new ArrayList();
        Iterator it = this.cameraListManager.activeSet.iterator();
        while (it.hasNext()) {
            ICameraListListener iCameraListListener = (ICameraListListener) it.next();
            ArrayList arrayList2 = this.cameraList;
            try {
                iCameraListListener.notify(arrayList2);
            } catch (RemoteException e) {
                CameraPairingManager.logger.e(e, "Encountered RemoteException.");
                arrayList.add(iCameraListListener);
            }
        }
        // One failure is enough: with three listeners and one RemoteException, all three are
        // tried, then shutdown runs once.
        if (arrayList.size() > 0) {
            this.cameraListManager.shutdown();
        }
    }
}
