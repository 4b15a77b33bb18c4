/*
 * Runs three zoom operations against the repository held as a RemoteMediaCallback: query whether
 * zoom driving is possible, start a drive, and stop it. Each method casts the repository to
 * ZoomDriveRepositoryImpl and takes the CameraController from its CameraSession. It then looks up
 * the matching action and calls it synchronously. Success goes straight to a listener inside the
 * caller's object. Each failure becomes a ZZoomDriveRepository.ErrorType handed to an error
 * wrapper. Start and stop also require the CameraShootingSettingsRepository pendingUpdate flag and
 * report NOT_STARTED_LIVE_VIEW without it.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.ZZoomDriveDirection;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteMediaCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ZZoomDriveRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensTypeMLAction;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.ZZoomDriveAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class ZoomDriveHandler
  implements CameraStateMarkerInterface
{
  /**
   * Must be a ZoomDriveRepositoryImpl at run time, because every method casts it.
   */
  public final RemoteMediaCallback remoteRepository;
  
  static
  {
    new BackendLogger(ZoomDriveHandler.class);
  }
  
  public ZoomDriveHandler(RemoteMediaCallback paramRemoteMediaCallback)
  {
    remoteRepository = paramRemoteMediaCallback;
  }
  
  /**
   * Reports through the wrapper's task listener whether zoom driving is possible. That needs
   * ZZoomDriveAction support on the controller and a lens that GetLensTypeMLAction identifies as a
   * zoom-drive lens. A null controller or a missing lens-type action is reported as an error
   * without contacting the camera.
   */
  public final void queryCanZoomDrive(DcWrapper paramDcWrapper)
  {
    CanZoomDriveErrorReporter localCanZoomDriveErrorReporter = new CanZoomDriveErrorReporter(paramDcWrapper);
    
    CameraController localCameraController = ((CameraSession)((ZoomDriveRepositoryImpl)remoteRepository).connectionController).cameraController;
    if (localCameraController == null)
    {
      localCanZoomDriveErrorReporter.reportError(ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
      return;
    }
    Object localObject = (GetLensTypeMLAction)localCameraController.getAction(Actions.GET_LENS_TYPE_ML);
    if (localObject == null)
    {
      localCanZoomDriveErrorReporter.reportError(ZZoomDriveRepository.ErrorType.NOT_SUPPORT_ACTION);
      return;
    }
    // When call returns false, getResult is inspected to pick the error type.
    if (((GetLensTypeMLAction)localObject).call())
    {
      boolean bool;
      // A successful query can still answer false, for an unsupported controller or a lens that is
      // not a zoom-drive lens; this is a normal completion, not an error.
      if ((ZZoomDriveAction.isSupportAction(localCameraController)) && (((GetLensTypeMLAction)localObject).isZZoomDriveLens())) {
        bool = true;
      } else { 
        bool = false;
      }
      try
      {
        paramDcWrapper.task.listener.onCompleted(bool);
      }
      catch (RemoteException localRemoteException)
      {
        CameraCanZoomTask.LOGGER.e(localRemoteException, "CanZZoomDriveError onComplete");
      }
      return;
    }
    ActionResult localActionResult = ((GetLensTypeMLAction)localObject).getResult();
    
    if ((localActionResult instanceof ErrorResponseActionResult))
    {
      short s = ((ErrorResponseActionResult)localActionResult).getResponseCode();
      ZoomDriveRepositoryImpl.LOGGER.e("GetLensTypeMLAction error:%d", Short.valueOf(s));
      ZZoomDriveRepository.ErrorType localErrorType;
      // Response code -24565 gives NOT_STARTED_LIVE_VIEW, 8207 gives ACCESS_DENIED, 8217 gives
      // DEVICE_BUSY, and any other code gives SYSTEM_ERROR.
      if (s != -24565)
      {
        if (s != 8207)
        {
          if (s == 8217) {
            localErrorType = ZZoomDriveRepository.ErrorType.DEVICE_BUSY;
          } else {
            localErrorType = ZZoomDriveRepository.ErrorType.SYSTEM_ERROR;
          }
        } else {
          localErrorType = ZZoomDriveRepository.ErrorType.ACCESS_DENIED;
        }
      }
      else {
        localErrorType = ZZoomDriveRepository.ErrorType.NOT_STARTED_LIVE_VIEW;
      }
      localCanZoomDriveErrorReporter.reportError(localErrorType);
    }
    else if ((localActionResult instanceof DisconnectedActionResult))
    {
      // A disconnected result, a timeout and any unrecognised result type all map to
      // FAILED_COMMUNICATION_TO_CAMERA; only the log text differs.
      ZoomDriveRepositoryImpl.LOGGER.e("GetLensTypeMLAction disconnected error:FAILED_COMMUNICATION_TO_CAMERA");
      localCanZoomDriveErrorReporter.reportError(ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
    }
    else if ((localActionResult instanceof TimeoutActionResult))
    {
      ZoomDriveRepositoryImpl.LOGGER.e("GetLensTypeMLAction timeout error:FAILED_COMMUNICATION_TO_CAMERA");
      localCanZoomDriveErrorReporter.reportError(ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
    }
    else
    {
      ZoomDriveRepositoryImpl.LOGGER.e("GetLensTypeMLAction unknown error:FAILED_COMMUNICATION_TO_CAMERA");
      localCanZoomDriveErrorReporter.reportError(ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
    }
  }
  
  /**
   * Starts zooming toward WIDE or TELE, and the int goes unchanged to setStartParameters. The
   * checks run in order: pendingUpdate, controller present, action supported, action found. The
   * first check that fails is reported and ends the call.
   */
  public final void startZoomDrive(ZZoomDriveDirection paramZZoomDriveDirection, int paramInt, ZoomDriveErrorHandler paramZoomDriveErrorHandler)
  {
    ZoomDriveErrorListener localZoomDriveErrorListener = new ZoomDriveErrorListener(paramZoomDriveErrorHandler);
    
    ZoomDriveRepositoryImpl localZoomDriveRepositoryImpl = (ZoomDriveRepositoryImpl)remoteRepository;
    // A false pendingUpdate is reported as NOT_STARTED_LIVE_VIEW before the controller is looked
    // up.
    if (!((CameraShootingSettingsRepository)localZoomDriveRepositoryImpl.zoomDriveDataSource).pendingUpdate)
    {
      ZoomDriveRepositoryImpl.LOGGER.e("Start ZZoomDriveAction error:%s", ZZoomDriveRepository.ErrorType.NOT_STARTED_LIVE_VIEW.name());
      paramZoomDriveErrorHandler.handleError(ZZoomDriveRepository.ErrorType.NOT_STARTED_LIVE_VIEW);
      return;
    }
    CameraController localCameraController = ((CameraSession)localZoomDriveRepositoryImpl.connectionController).cameraController;
    if (localCameraController == null)
    {
      paramZoomDriveErrorHandler.handleError(ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
      return;
    }
    // Both an unsupported controller and a null action report NOT_SUPPORT_ACTION.
    if (!ZZoomDriveAction.isSupportAction(localCameraController))
    {
      paramZoomDriveErrorHandler.handleError(ZZoomDriveRepository.ErrorType.NOT_SUPPORT_ACTION);
      return;
    }
    ZZoomDriveAction localZZoomDriveAction = (ZZoomDriveAction)localCameraController.getAction(Actions.ZZOOM_DRIVE);
    if (localZZoomDriveAction == null)
    {
      paramZoomDriveErrorHandler.handleError(ZZoomDriveRepository.ErrorType.NOT_SUPPORT_ACTION);
      return;
    }
    ZZoomDriveAction.Direction localDirection;
    // Any direction other than WIDE or TELE is sent as UNKNOWN instead of being rejected here.
    switch (paramZZoomDriveDirection)
    {
    case WIDE: 
      localDirection = ZZoomDriveAction.Direction.WIDE;
      break;
    case TELE: 
      localDirection = ZZoomDriveAction.Direction.TELE;
      break;
    default: 
      localDirection = ZZoomDriveAction.Direction.UNKNOWN;
      break;
    }
    localZZoomDriveAction.setStartParameters(localDirection, paramInt);
    if (localZZoomDriveAction.call())
    {
      try
      {
        // Success goes directly to the handler's service listener. The ZoomDriveErrorListener
        // built above is used only on failure, where handleZoomDriveResult picks the error type
        // from the action result.
        paramZoomDriveErrorHandler.service.listener.onCompleted();
      }
      catch (RemoteException localRemoteException)
      {
        ZoomDriveTask.LOGGER.e(localRemoteException, "startZZoomDriveTask onComplete error");
      }
    } else {
      ZoomDriveRepositoryImpl.handleZoomDriveResult(localZZoomDriveAction.getResult(), localZoomDriveErrorListener);
    }
  }
  
  /**
   * Stops zooming with the same ordered checks as startZoomDrive, reporting through the notifier.
   * The action is called with stop parameters instead of a direction.
   */
  public final void stopZoomDrive(ZoomDriveErrorNotifier paramZoomDriveErrorNotifier)
  {
    ZoomDriveErrorCallback localZoomDriveErrorCallback = new ZoomDriveErrorCallback(paramZoomDriveErrorNotifier);
    
    ZoomDriveRepositoryImpl localZoomDriveRepositoryImpl = (ZoomDriveRepositoryImpl)remoteRepository;
    if (!((CameraShootingSettingsRepository)localZoomDriveRepositoryImpl.zoomDriveDataSource).pendingUpdate)
    {
      ZoomDriveRepositoryImpl.LOGGER.e("Start ZZoomDriveAction error:%s", ZZoomDriveRepository.ErrorType.NOT_STARTED_LIVE_VIEW.name());
      paramZoomDriveErrorNotifier.notifyError(ZZoomDriveRepository.ErrorType.NOT_STARTED_LIVE_VIEW);
      return;
    }
    CameraController localCameraController = ((CameraSession)localZoomDriveRepositoryImpl.connectionController).cameraController;
    if (localCameraController == null)
    {
      paramZoomDriveErrorNotifier.notifyError(ZZoomDriveRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
      return;
    }
    if (!ZZoomDriveAction.isSupportAction(localCameraController))
    {
      paramZoomDriveErrorNotifier.notifyError(ZZoomDriveRepository.ErrorType.NOT_SUPPORT_ACTION);
      return;
    }
    ZZoomDriveAction localZZoomDriveAction = (ZZoomDriveAction)localCameraController.getAction(Actions.ZZOOM_DRIVE);
    if (localZZoomDriveAction == null)
    {
      paramZoomDriveErrorNotifier.notifyError(ZZoomDriveRepository.ErrorType.NOT_SUPPORT_ACTION);
      return;
    }
    localZZoomDriveAction.setStopParameters();
    if (localZZoomDriveAction.call())
    {
      try
      {
        // Completion goes to the listener of the notifier's owner. A RemoteException there is
        // logged, not reported as a zoom error.
        paramZoomDriveErrorNotifier.owner.listener.onCompleted();
      }
      catch (RemoteException localRemoteException)
      {
        ZoomDriveTask.LOGGER.e(localRemoteException, "stopZZoomDriveTask onComplete error");
      }
    } else {
      ZoomDriveRepositoryImpl.handleZoomDriveResult(localZZoomDriveAction.getResult(), localZoomDriveErrorCallback);
    }
  }
}
