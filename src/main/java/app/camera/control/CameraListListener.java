/*
 * Receives camera list updates from the remote camera service and keeps only cameras whose
 * accessory state is UNREGISTERED_DISCOVERED. It hands the filtered list to the main thread in a
 * DispatchRunnable of kind 8, which also carries this listener; the listener's owner field holds
 * the CameraServiceHolder.
 */
package app.camera.control;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfoAccessoryState;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraListListener;

import app.task.DispatchRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CameraListListener extends ICameraListListener.Stub {
    public final CameraServiceHolder owner;

    public CameraListListener(CameraServiceHolder cameraServiceHolder) {
        this.owner = cameraServiceHolder;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraListListener
    public void notify(List<CameraInfo> cameras) {
        ArrayList discoveredCameraList = new ArrayList();

        // A null list is treated like an empty one, and an empty list is still posted, so the main
        // thread gets an update that holds no cameras.
        if (cameras != null) {
            Iterator it = cameras.iterator();
            while (it.hasNext()) {
                CameraInfo camera = (CameraInfo) it.next();
                boolean z = camera.getAccessoryState() == CameraInfoAccessoryState.UNREGISTERED_DISCOVERED;
                if (z) {
                    discoveredCameraList.add(camera);
                }
            }
        }

        DispatchRunnable main = new DispatchRunnable(8, this, discoveredCameraList);
        AppState.postToMain(main);
    }
}
