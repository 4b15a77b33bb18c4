/*
 * A GetEventTask for the given controller, constructed with the fixed values 0L and 500L.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public class TimedCameraCommand extends GetEventTask {
   public TimedCameraCommand(CameraController controller) {
      super(controller, 0L, 500L);
   }
}
