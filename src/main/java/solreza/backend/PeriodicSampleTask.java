/*
 * On each run, builds the camera list from the owner's pairing status and submits a
 * CameraListNotifier for that list to the owner's executor.
 */
package solreza.backend;

import java.util.ArrayList;
import java.util.TimerTask;

final public class PeriodicSampleTask extends TimerTask {
    public final CameraPairingManager owner;

    public PeriodicSampleTask(CameraPairingManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        final ArrayList cameraList = ((PairingStatusStore) owner.pairingStatus).buildCameraList();
        try {
            owner.executor.submit(new CameraListNotifier(owner, cameraList));
        } catch (NullPointerException e) {
            CameraPairingManager.logger.w(e, "executor is null...");
        }
    }
}
