/*
 * A GetEventTask for the given controller, with its two long arguments fixed at 1000 and 5000.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public class CameraPollingAction extends GetEventTask {
    public CameraPollingAction(CameraController cameraController) {
        super(cameraController, 1000L, 5000L);
    }
}
