/*
 * Changes a camera's BTC cooperation mode, either over an existing PTP connection or after first
 * opening one. changeMode applies the mode directly when the session is connected, starts a
 * connection only when enabling, and otherwise completes at once; changeModeWithSocket and
 * changeModeWithAdvertise always start a BtcConnectTask, from a Bluetooth socket or from an
 * advertisement. Each entry point stores the listener and the pending mode in fields, then submits
 * its task to the executor under lock so cancel can stop both the Future and the task.
 * applyBtcCooperationMode runs the change action on the camera controller and turns each failure
 * into an error code passed to BtcModeErrorMapper.
 */
package solreza.backend;

import android.bluetooth.BluetoothSocket;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraBtcCooperationModeSettingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BtcCooperationModeService;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.DeviceConnectService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.ChangeBtcCooperationModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.BtcCooperationMode;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.concurrent.Future;

public final class BtcCooperationModeChanger implements BtcCooperationModeService
{
    public static final BackendLogger logger = new BackendLogger( BtcCooperationModeChanger.class );

    /**
     * Guards task and connectTask together, so cancel always sees a Future paired with the task it
     * belongs to.
     */
    public final Object lock = new Object();

    /**
     * Written by every entry point without taking the lock; a new call overwrites the previous
     * call's listener and pendingMode.
     */
    public CameraBtcCooperationModeSettingListener callback;

    public Future task;

    public BtcConnectTask connectTask;

    public CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode pendingMode;

    /**
     * Created once with a reference back to this instance and shared by every BtcConnectTask
     * submitted here.
     */
    public final BtcConnectCallback6 taskCallback;

    public final CameraServiceTaskExecutor executor;

    public final CameraBtcCooperationModeSettingRepository repository;

    public final CameraConnectionFacade sessionManager;

    public final DeviceConnectService deviceUseCase;

    public final BleScanController2 bleClient;

    public BtcCooperationModeChanger(
            CameraServiceTaskExecutor executor,
            CameraBtcCooperationModeSettingRepository repository,
            CameraConnectionFacade sessionManager,
            DeviceConnectService deviceUseCase,
            BleScanController2 bleClient)
    {
        this.executor = executor;
        this.repository = repository;
        this.sessionManager = sessionManager;
        this.deviceUseCase = deviceUseCase;
        this.bleClient = bleClient;
        this.task = null;
        this.connectTask = null;
        this.taskCallback = new BtcConnectCallback6(this);
    }

    public final void changeModeWithSocket(
            CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode mode,
            BluetoothSocket socket,
            BtcCooperationModeCallback callback)
    {
        logger.t("changeCameraBtcCooperationModeWithBluetoothSocket : %s", socket.getRemoteDevice().getName());
        this.callback = callback;
        this.pendingMode = mode;
        BtcConnectTask t = new BtcConnectTask(socket, this.deviceUseCase, this.taskCallback);
        synchronized (this.lock) {
            this.connectTask = t;
            // The socket path is submitted with HIGHEST priority, while the other two paths use a
            // plain submit.
            this.task = this.executor.submitWithPriority(t, CameraServiceTask.Priority.HIGHEST);
        }
    }

    public final void changeMode(CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode mode, CameraBtcCooperationModeSettingListener callback)
            throws RemoteException
    {
        logger.t("changeCameraBtcCooperationMode");
        this.callback = callback;
        this.pendingMode = mode;
        // Only ENABLE starts a connection when none exists; any other mode without a connection
        // reports onCompleted without contacting the camera.
        if (((CameraConnector)this.sessionManager.connection).isConnected()) {
            logger.t("changeCameraBtcCooperationMode PTP connected.");
            this.applyBtcCooperationMode(mode, callback);
        } else if (mode == CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode.ENABLE) {
            logger.t("changeCameraBtcCooperationMode PTP connect start.");
            callback.onProgress(CameraBtcCooperationModeSettingUseCase.Progress.CONNECT_START);
            // Unlike changeModeWithAdvertise, the task gets no advertisement info.
            BtcConnectTask connectTask = new BtcConnectTask(this.bleClient, this.deviceUseCase, (AdvertiseCameraInfo)null, this.taskCallback, false);
            synchronized (this.lock) {
                this.connectTask = connectTask;
                this.task = this.executor.submit(connectTask);
            }
        } else {
            logger.t("changeCameraBtcCooperationMode no change.");
            callback.onCompleted();
        }

    }

    public final void changeModeWithAdvertise(
            CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode mode,
            AdvertiseCameraInfo info,
            AutoTransferSettingListener2 callback)
    {
        logger.t("changeCameraBtcCooperationModeWithAdvertise : %s", info.getCameraName());
        this.callback = callback;
        this.pendingMode = mode;
        BtcConnectTask t = new BtcConnectTask(this.bleClient, this.deviceUseCase, info, this.taskCallback,false);
        synchronized (this.lock) {
            this.connectTask = t;
            this.task = this.executor.submit(t);
        }
    }

    public final void cancel()
    {
        // Does nothing if no task was ever submitted; otherwise the Future is cancelled with
        // interruption and the task's own cancel runs only if it is not already cancelled. The
        // fields are not reset, so a later call targets the same Future again.
        synchronized (this.lock) {
            Future future = this.task;
            if (future == null) {
                return;
            }

            future.cancel(true);
            BtcConnectTask connectTask = this.connectTask;
            if (connectTask != null && !connectTask.cancelled) {
                connectTask.cancel();
            }

            return;
        }
    }

    /**
     * Runs synchronously on the caller's thread: after the START progress it ends with either END
     * progress plus onCompleted, or exactly one reportError call.
     */
    public final void applyBtcCooperationMode(CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode mode, CameraBtcCooperationModeSettingListener callback)
            throws RemoteException
    {
        logger.t("changeBtcCooperationMode : %s", mode.toString());
        callback.onProgress(CameraBtcCooperationModeSettingUseCase.Progress.CAMERA_BTC_COOPERATION_MODE_CAHANGE_START);
        CameraBtcCooperationModeSettingRepository repository = this.repository;
        BtcModeErrorMapper errorMapper = new BtcModeErrorMapper(this, callback);
        // The repository is assumed to be a BleScanRepositoryImpl; its logger is used and the
        // camera controller comes from its inner connector.
        BleScanRepositoryImpl repositoryImpl = (BleScanRepositoryImpl) repository;

        SolreZaLogger log = BleScanRepositoryImpl.LOGGER;
        log.t("changeCameraBtcCooperationMode in Repository.");
        CameraController cameraController = ( (CameraConnector)repositoryImpl.repository ).cameraController;
        // Without a camera controller the change cannot be sent, which is reported as
        // FAILED_COMMUNICATION_TO_CAMERA.
        if( cameraController == null)
        {
            CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode code = CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            log.e("onError in changeCameraBtcCooperationMode Repository : %s", code.toString());
            errorMapper.reportError(code);
        }
        else
        {
            ChangeBtcCooperationModeAction action = (ChangeBtcCooperationModeAction) cameraController.getAction(Actions.CHANGE_BTC_COOPERATION_MODE);
            // A controller that offers no CHANGE_BTC_COOPERATION_MODE action yields
            // UNSUPPORTED_ACTION.
            if(action == null)
            {
                CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode code = CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.UNSUPPORTED_ACTION;
                log.e("onError in autoTransfer Repository : %s", code.toString());
                errorMapper.reportError(code);
            }
            else {
                switch (mode) {
                    case ENABLE:
                        action.setBtcCooperationMode(BtcCooperationMode.ENABLE);
                        break;
                    case DISABLE:
                        action.setBtcCooperationMode(BtcCooperationMode.DISABLE);
                        break;
                    // Any mode other than ENABLE or DISABLE is reported as
                    // PARAMETER_NOT_SUPPORTED, and the return skips the action call.
                    default:
                        CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode code = CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.PARAMETER_NOT_SUPPORTED;
                        log.e("onError in changeCameraBtcCooperationMode Repository : %s", code.toString());
                        errorMapper.reportError(code);
                        return;
                }
                // A true result reports the END progress before onCompleted.
                boolean result = action.call();
                if(result)
                {
                    callback.onProgress(CameraBtcCooperationModeSettingUseCase.Progress.CAMERA_BTC_COOPERATION_MODE_CAHANGE_END);
                    callback.onCompleted();
                }
                else
                {
                    ActionResult actionResult = action.getResult();
                    // Only a FailedActionResult is classified further; any other result, including
                    // null, becomes SYSTEM_ERROR.
                    if(actionResult instanceof FailedActionResult)
                    {
                        log.t("AutoTransferInfoErrorCode");
                        CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode code;
                        if(actionResult instanceof ErrorResponseActionResult)
                        {
                            // Three specific response codes map to FAILED_COMMUNICATION_TO_CAMERA,
                            // TIMEOUT and ACCESS_DENIED; every other code becomes SYSTEM_ERROR.
                            short responseCode = ( (ErrorResponseActionResult) actionResult ).getResponseCode();
                            log.t( "getAutoTransferImageInfo responseCode : 0x%04x", responseCode);
                            switch ( responseCode)
                            {
                                // The case labels are written as short constants to match the
                                // signed short returned by getResponseCode.
                                case (short)-4095:
                                    code = CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                                    break;
                                case (short)-4094:
                                    code = CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.TIMEOUT;
                                    break;
                                case (short)8207:
                                    code = CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.ACCESS_DENIED;
                                    break;
                                default:
                                    code = CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.SYSTEM_ERROR;
                                    break;
                            }
                            log.e("onError in autoTransferList Repository.getAutoTransferImageInfo : %s", code.toString());
                        }

                        else if(actionResult instanceof DisconnectedActionResult)
                        {
                            log.e("onError in autoTransfer Repository.getAutoTransferImageInfo FAILED_COMMUNICATION_TO_CAMERA");
                            code = CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        } else if(actionResult instanceof TimeoutActionResult)
                        {
                            log.e("onError in autoTransfer Repository.getAutoTransferImageInfo TIMEOUT");
                            code = CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.TIMEOUT;
                        }
                        else
                        {
                            log.e("onError in autoTransfer Repository.getAutoTransferImageInfo SYSTEM_ERROR ...");
                            code = CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.SYSTEM_ERROR;
                        }

                        errorMapper.reportError(code);
                    }
                    else
                    {
                        errorMapper.reportError(CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode.SYSTEM_ERROR);
                    }
                }
            }
        }
    }

}
