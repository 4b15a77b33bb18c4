/*
 * Tears down a CameraConnector's camera link while holding the connection repository's lock. When
 * a controller is present, it detaches the disconnect listener, disconnects, clears the
 * controller, connection type and connected id, and then tells the connection checker; without a
 * controller it does nothing.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class CameraDisconnectRunnable implements Runnable {
    public final CameraConnectionRepository lock;
    public final CameraConnector controller;

    public CameraDisconnectRunnable(CameraConnector controller, CameraConnectionRepository lock) {
        this.controller = controller;
        this.lock = lock;
    }

    @Override
    public final void run() {
        // Code that synchronizes on the same repository cannot interleave with this teardown.
        synchronized (this.lock) {
            CameraController cameraController = this.controller.cameraController;
            if (cameraController != null) {
                // The listener is removed before disconnectController runs.
                cameraController.removeDisconnectListener(this.controller.disconnectListener);
                this.controller.disconnectController(this.controller.cameraController);
                this.controller.cameraController = null;
                this.controller.connectionType = null;
                this.controller.connectedId = null;
                this.controller.connectionChecker.onDisconnected();
            }
        }
    }
}
