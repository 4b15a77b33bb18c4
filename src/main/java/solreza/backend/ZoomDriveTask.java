/*
 * Camera service task that starts or stops zoom driving depending on driveMode, and reports
 * failures to an ICameraZZoomDriveListener. call casts the camera to ZoomDriveController and
 * passes a wrapper holding this task: ZoomDriveErrorNotifier when stopping, ZoomDriveErrorHandler
 * when starting. Any exception thrown while issuing the command is logged and reported to the
 * listener as an error code, and call then returns false instead of true.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.ZZoomDriveDirection;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraZZoomDriveListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraZZoomDriveErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * The task to execute calling start or stop ZoomDrive API on {@link CameraStateMarkerInterface}.
 */
public final class ZoomDriveTask extends CameraServiceTask {

  public static final BackendLogger LOGGER = new BackendLogger(ZoomDriveTask.class);

  public final CameraStateMarkerInterface camera;

  public final int driveMode;

  public final ZZoomDriveDirection direction;

  public final int speed;

  public final ICameraZZoomDriveListener listener;

  /**
   * Constructs a new ZoomDrive task.
   *
   * @param camera the driver to execute the task
   * @param driveMode 0 to stop driving, any other value to start it
   * @param direction the drive direction
   * @param speed the drive speed
   * @param listener the listener to receive errors
   */
  public ZoomDriveTask(
      CameraStateMarkerInterface camera,
      int driveMode,
      ZZoomDriveDirection direction,
      int speed,
      ICameraZZoomDriveListener listener
  ) {
    this.camera = camera;
    this.driveMode = driveMode;
    this.direction = direction;
    this.speed = speed;
    this.listener = listener;
  }

  @Override
  public final int getPriority() {
    return CameraServiceTask.Priority.MIDDLE.value;
  }

  @Override
  public final Object call() {
    // started is set before the command is issued, so it is true even when the call below throws.
    started = true;

    try {
      // A driveMode of 0 means stop, and direction and speed are then unused. Any other value,
      // such as 1 or -1, starts driving with them.
      if (driveMode == 0) {
        final ZoomDriveErrorNotifier stopListener = new ZoomDriveErrorNotifier(this);
        ((ZoomDriveController) camera).stopZoomDrive(stopListener);
      } else {
        final ZoomDriveErrorHandler startListener = new ZoomDriveErrorHandler(this);
        ((ZoomDriveController) camera).startZoomDrive(direction, speed, startListener);
      }
      // true only means the controller call returned without throwing.
      return true;

    } catch (Exception e) {
      LOGGER.e(e, "Start ZZoomDriveTask call error");
      try {
        // The error type is set to SYSTEM_ERROR here, so the switch below takes its default branch
        // and reports CameraZZoomDriveErrorCode.SYSTEM_ERROR to the listener.
        ZZoomDriveRepository.ErrorType errorType = ZZoomDriveRepository.ErrorType.SYSTEM_ERROR;
        CameraZZoomDriveErrorCode errorCode;
        // Pairs each repository error type with the listener code of the same name; any type not
        // listed falls back to SYSTEM_ERROR.
        switch (errorType) {
          case FAILED_COMMUNICATION_TO_CAMERA:
            errorCode = CameraZZoomDriveErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            break;

          case NOT_STARTED_LIVE_VIEW:
            errorCode = CameraZZoomDriveErrorCode.NOT_STARTED_LIVE_VIEW;
            break;

          case DEVICE_BUSY:
            errorCode = CameraZZoomDriveErrorCode.DEVICE_BUSY;
            break;

          case ACCESS_DENIED:
            errorCode = CameraZZoomDriveErrorCode.ACCESS_DENIED;
            break;

          default:
            errorCode = CameraZZoomDriveErrorCode.SYSTEM_ERROR;
            break;
        }
        listener.onError(errorCode);

      } catch (RemoteException e2) {
        // A failure to deliver the error to the remote listener is only logged, and the task still
        // returns false.
        LOGGER.e(e2, "ZZoomDriveTask onError error");
      }
      return false;
    }
  }
}
