/*
 * Starts and cancels live-view auto focus on a connected camera. isAutoFocusAvailable queries the
 * camera's AF mode at live view through the AF-mode repository's connection. Both start methods
 * first require live view to be running. They then either hand off to the driver to run an AF
 * drive or, when the mode rules AF out, skip the drive and report started. The point variant also
 * moves the AF area to the given coordinates, before the drive or on its own when AF is
 * unavailable. cancelAfDrive cancels the driver's current drive under the driver's lock.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAfModeAtLiveView;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.AfModeAtLiveViewResult;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.AutoFocusStartListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteLiveViewCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ActionResultHelper;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.AfModeRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenJ;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetAfModeAtLiveViewAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.AfDriveAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.ChangeAfAreaAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class LiveViewAutoFocusController implements LiveviewMarker {
   public static final BackendLogger logger = new BackendLogger(LiveViewAutoFocusController.class);
   /**
    * Cast to LiveViewAutoFocusController2 wherever it is used, so any other implementation fails
    * at run time.
    */
   public final RemoteLiveViewCallback autoFocusDriver;
   /**
    * Cast to AfModeRepositoryImpl in isAutoFocusAvailable; its connection supplies the camera
    * controller for the AF-mode query.
    */
   public final BaseCameraRepositoryImpl cameraRepository;
   /**
    * Cast to LiveViewUseCaseImpl to check that live view has started before any focus request.
    */
   public final RemoteShootingTokenJ liveViewState;

   public LiveViewAutoFocusController(RemoteShootingTokenJ liveViewState, RemoteLiveViewCallback autoFocusDriver, BaseCameraRepositoryImpl cameraRepository) {
      this.liveViewState = liveViewState;
      this.autoFocusDriver = autoFocusDriver;
      this.cameraRepository = cameraRepository;
   }

   // Auto focus is driven unless the camera reports AF-F mode at live view.
   public final boolean isAutoFocusAvailable() {
      // available is never changed, so the method returns false only when the mode is AF_F and
      // true otherwise.
      boolean available = true;
      AfModeRepositoryImpl repository = (AfModeRepositoryImpl)this.cameraRepository;
      AfModeAtLiveViewResult result;
      // Each failure branch builds the result with the no-argument constructor, so the outcome
      // then rests on that result's afMode.
      if (!((CameraConnectionState)repository.connection).isConnected()) {
         AfModeRepositoryImpl.logger.e("Not connected to camera.");
         result = new AfModeAtLiveViewResult();
      } else {
         CameraController controller = ((CameraConnectionState)repository.connection).cameraController;
         if (controller == null) {
            AfModeRepositoryImpl.logger.e("CameraController was not initialized.");
            result = new AfModeAtLiveViewResult();
         } else {
            GetAfModeAtLiveViewAction action = (GetAfModeAtLiveViewAction)controller.getAction(Actions.GET_AF_MODE_AT_LIVE_VIEW);
            if (action == null) {
               AfModeRepositoryImpl.logger.d("GetAfModeAtLiveViewAction was unsupported.");
               result = new AfModeAtLiveViewResult();
            } else if (!action.call()) {
               ActionResultHelper.logActionFailure("GetAfModeAtLiveViewAction", action.getResult());
               result = ActionResultHelper.isErrorResult(action.getResult())
                     ? new AfModeAtLiveViewResult()
                     : new AfModeAtLiveViewResult();
            } else {
               AfModeRepositoryImpl.logger.d("AfModeAtLiveView = %s", action.getAfModeAtLiveView());
               // The camera's raw mode value is looked up in afModeMap. If the map gives null for
               // an unmapped value, afMode is null and AF counts as available.
               result = new AfModeAtLiveViewResult((CameraAfModeAtLiveView)AfModeRepositoryImpl.afModeMap.get(action.getAfModeAtLiveView()));
            }
         }
      }

      CameraAfModeAtLiveView afMode = result.afMode;
      // Example: AF_F returns false; null or any other mode returns true.
      return afMode != null && afMode.equals(CameraAfModeAtLiveView.AF_F) ? false : available;
   }

   public final void cancelAfDrive() {
      LiveViewAutoFocusController2 driver = (LiveViewAutoFocusController2)this.autoFocusDriver;
      Object lock = driver.lock;
      // Holding the driver's lock makes reading and cancelling afDriveAction one step against
      // other code that locks the same object.
      synchronized (lock) {
         SolreZaLogger driverLogger = LiveViewAutoFocusController2.logger;
         driverLogger.t("Start cancelAfDrive");
         AfDriveAction afDriveAction = driver.afDriveAction;
         // A null action means no drive has been started, so only a trace line is written.
         if (afDriveAction != null) {
            afDriveAction.cancel();
            driverLogger.t("Finish cancelAfDrive");
         } else {
            driverLogger.t("Not started AfDrive.");
         }
      }
   }

   public final void startAutoFocus(AutoFocusStartListener listener) {
      LiveViewUseCaseImpl liveView = (LiveViewUseCaseImpl)this.liveViewState;
      // Live view must be running first; otherwise the listener gets NOT_STARTED_LIVE_VIEW and the
      // camera is not queried.
      if (!liveView.isLiveViewStarted()) {
         logger.d("Live view is not connecting");
         listener.onError(LiveViewAutoFocusRepository.ErrorCode.NOT_STARTED_LIVE_VIEW);
      } else {
         if (this.isAutoFocusAvailable()) {
            LiveViewAutoFocusController2 driver = (LiveViewAutoFocusController2)this.autoFocusDriver;
            // When canStartAutoFocus returns false, this method does nothing more and reports
            // nothing itself.
            if (driver.canStartAutoFocus(listener)) {
               // The controller here comes from the driver's connection, not the repository's. A
               // null controller is reported as a communication failure.
               CameraController controller = ((CameraConnectionState)driver.connection).cameraController;
               if (controller == null) {
                  listener.onError(LiveViewAutoFocusRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
               } else {
                  driver.startAfDrive(controller, listener);
               }
            }
         } else {
            // When the mode rules AF out, the listener is told focus started and no drive runs.
            listener.onStarted();
         }
      }
   }

   /**
    * x and y are passed unchanged to setPoint; no range check happens here.
    */
   public final void startAutoFocusAtPoint(int x, int y, LiveViewAutoFocusCallback callback) {
      LiveViewUseCaseImpl liveView = (LiveViewUseCaseImpl)this.liveViewState;
      if (!liveView.isLiveViewStarted()) {
         logger.d("Live view is not connecting");
         callback.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.NOT_STARTED_LIVE_VIEW);
      } else {
         if (this.isAutoFocusAvailable()) {
            LiveViewAutoFocusController2 driver = (LiveViewAutoFocusController2)this.autoFocusDriver;
            if (driver.canStartAutoFocus(callback)) {
               CameraController controller = ((CameraConnectionState)driver.connection).cameraController;
               if (controller == null) {
                  callback.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
               } else {
                  // The action is fetched before the support check but used only when the camera
                  // supports CHANGE_AF_AREA.
                  Action action = controller.getAction(Actions.CHANGE_AF_AREA);
                  // If the area change is unsupported or the action is missing, a plain AF drive
                  // runs and x and y are ignored.
                  if (!ChangeAfAreaAction.isSupportAction(controller)) {
                     driver.startAfDrive(controller, callback);
                  } else if (action == null) {
                     driver.startAfDrive(controller, callback);
                  } else {
                     ChangeAfAreaAction changeAfAreaAction = (ChangeAfAreaAction)action;
                     changeAfAreaAction.setPoint(x, y);
                     // The drive starts only after the area change succeeds; a failed change ends
                     // with an error and no drive.
                     if (changeAfAreaAction.call()) {
                        driver.startAfDrive(controller, callback);
                     } else {
                        ActionResult result = action.getResult();
                        // A camera error response is mapped by response code through errorCodeMap.
                        // A code missing from the map, logged as four hex digits, yields
                        // UNKNOWN_CAMERA_ERROR.
                        if (result instanceof ErrorResponseActionResult) {
                           short responseCode = ((ErrorResponseActionResult)result).getResponseCode();
                           LiveViewAutoFocusController2.logger.e("startAutoFocusWithChangeAfArea was failed [responseCode=0x%04x]",
                                 Short.valueOf(responseCode));
                           callback.onLiveViewAutoFocusError(MapUtil.getOrDefault(LiveViewAutoFocusController2.errorCodeMap, responseCode,
                                 LiveViewAutoFocusRepository.ErrorCode.UNKNOWN_CAMERA_ERROR));
                        } else {
                           // Any other failed result carries no camera response code, so it is
                           // treated as a communication failure.
                           LiveViewAutoFocusController2.logger.e("startAutoFocusWithChangeAfArea was failed No ErrorResponseActionResult");
                           callback.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                        }
                     }
                  }
               }
            }
         } else {
            // With AF ruled out, the area is still moved to the point, but no AF drive is started.
            CameraController controller = ((CameraConnectionState)((LiveViewAutoFocusController2)this.autoFocusDriver).connection).cameraController;
            if (controller == null) {
               callback.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            } else {
               ChangeAfAreaAction action = (ChangeAfAreaAction)controller.getAction(Actions.CHANGE_AF_AREA);
               // A camera without ChangeAfAreaAction still gets onStarted, so the caller sees
               // success although the area did not move.
               if (action == null) {
                  LiveViewAutoFocusController2.logger.d("ChangeAfAreaAction was unsupported.");
                  callback.onStarted();
               } else {
                  action.setPoint(x, y);
                  // Failure handling matches the drive path above: a mapped response code, or a
                  // communication failure when there is no error response.
                  if (!action.call()) {
                     ActionResult result = action.getResult();
                     if (result instanceof ErrorResponseActionResult) {
                        short responseCode = ((ErrorResponseActionResult)result).getResponseCode();
                        LiveViewAutoFocusController2.logger.e("ChangeAfAreaAction was failed [responseCode=0x%04x]", Short.valueOf(responseCode));
                        callback.onLiveViewAutoFocusError(MapUtil.getOrDefault(LiveViewAutoFocusController2.errorCodeMap, responseCode,
                              LiveViewAutoFocusRepository.ErrorCode.UNKNOWN_CAMERA_ERROR));
                     } else {
                        callback.onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                     }
                  } else {
                     // Success here means only that the area changed; onStarted is sent without
                     // any AF drive.
                     callback.onStarted();
                  }
               }
            }
         }
      }
   }
}
