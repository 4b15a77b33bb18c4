/*
 * Starts a single still capture on the connected camera. It first requires the pendingUpdate flag
 * on the remote repository, and otherwise reports NOT_STARTED_LIVE_VIEW. It then takes the camera
 * controller from the connection repository, calls stopGetEventEx, and runs a CaptureAction
 * asynchronously with a RemoteShootingListener that receives the handler and the controller. Each
 * failure is reported only through handler.onError with a RemoteShootingErrorCode, and nothing is
 * thrown.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteEventCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShootingRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.CaptureAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class RemoteCaptureController implements RemoteEventCallback {
   public static final BackendLogger logger;
   public final CameraConnectionRepository connectionRepository;
   /**
    * At run time this must be a CameraMovieSettings, because startCapture casts it.
    */
   public final RemoteBatteryCallback remoteRepository;

   static {
      logger = new BackendLogger(RemoteCaptureController.class);
   }

   public RemoteCaptureController(CameraConnectionRepository connectionRepository, RemoteBatteryCallback remoteRepository) {
      this.connectionRepository = connectionRepository;
      this.remoteRepository = remoteRepository;
   }

   public final void startCapture(ErrorHandler handler) {
      if (((CameraMovieSettings)this.remoteRepository).pendingUpdate) {
         // The connection repository must be a CameraSession. A null controller means there is no
         // camera to talk to, so the call fails before event polling is touched.
         CameraController controller = ((CameraSession)this.connectionRepository).cameraController;
         if (controller == null) {
            handler.onError(RemoteShootingRepository.RemoteShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
         } else {
            // Event fetching is stopped before the capture action is looked up. Every later path
            // must deal with restarting it.
            controller.stopGetEventEx();
            CaptureAction action = (CaptureAction)controller.getAction(Actions.CAPTURE);
            if (action == null) {
               // The error is reported first, and then restartGetEventEx undoes the earlier
               // stopGetEventEx, because no capture will run.
               handler.onError(RemoteShootingRepository.RemoteShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
               controller.restartGetEventEx();
            } else {
               // The sort is set to CAPTURE before asyncCall. On this path the events are not
               // restarted here; the controller goes to RemoteShootingListener instead.
               action.setCaptureSort(CaptureAction.CaptureSort.CAPTURE);
               action.asyncCall(new RemoteShootingListener(this, handler, controller));
            }
         }
      } else {
         handler.onError(RemoteShootingRepository.RemoteShootingErrorCode.NOT_STARTED_LIVE_VIEW);
      }
   }
}
