/*
 * Turns each BLE advertisement into a refreshed camera list. The camera is recorded in the shared
 * advertised registry, the full list is rebuilt, and delivery is handed to the manager's executor
 * as a CameraListNotifier task.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;

import java.util.ArrayList;

public final class BleScanListener implements BleScanAbility.Listener {
    public final CameraConnectionManager2 cameraConnectionManager;

    public BleScanListener(CameraConnectionManager2 cameraConnectionManager2) {
        this.cameraConnectionManager = cameraConnectionManager2;
    }

    @Override
    public final void notify(AdvertiseCameraInfo advertiseCameraInfo) {
        CameraConnectionManager2 cameraConnectionManager2 = this.cameraConnectionManager;
        // The cast assumes the manager's provider is a CameraListProvider; any other
        // implementation throws ClassCastException here.
        CameraListProvider cameraListProvider = (CameraListProvider) cameraConnectionManager2.cameraListProvider;
        cameraListProvider.advertisedCameraRegistry.addCamera(advertiseCameraInfo);
        ArrayList buildCameraList = cameraListProvider.buildCameraList();
        // A NullPointerException from submit, such as from a null executor, is only logged, and
        // the rebuilt list is then never delivered.
        try {
            cameraConnectionManager2.executor.submit(new CameraListNotifier(cameraConnectionManager2, buildCameraList));
        } catch (NullPointerException e) {
            CameraConnectionManager2.logger.w(e, "executor is null...");
        }
    }
}
