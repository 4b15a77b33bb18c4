/*
 * Runs remote control of a paired camera over BLE, turning each service call into one request on
 * the LSS control-point characteristic and mapping the answer onto the caller's listener.
 * startRemoteControl is the entry point. With a valid connection it checks the camera's
 * power-control state and hands off to the remote-control repository; without one it scans for the
 * selected camera by name and connects through RemoteControlConnectListener. Every other operation
 * first checks the repository's remoteMode flag, which finishRemoteControl clears. The companion
 * flags connecting and cancelRequested are shared across all instances.
 */
package solreza.backend

import android.os.RemoteException
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlPlaybackEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingEvent
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingInfo
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventB
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventE
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetRemoteControlSupportInfoListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlKeyEventListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlPlaybackEventListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlShootingEventListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetRemoteControlSupportInfoErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlInfoErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlKeyEventErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlPlaybackEventErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlShootingEventErrorCode
import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssControlPointForControl
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssStatusForControl
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlKeyEventRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlKeyEventResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlPlaybackEventRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlPlaybackEventResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlRemoteControlRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlRemoteControlResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlShootingEventRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlShootingEventResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlShootingInfoRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlShootingInfoResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForControlData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BlePowerControlData

/**
 * The constructor takes interface-typed collaborators, but the methods cast them with `as` to
 * BleRemoteControlRepositoryImpl, BleCameraConnector, BleScanUseCaseImpl and
 * BleConnectUseCaseImpl. Any other implementation injected here throws ClassCastException when the
 * first method that casts it is called, not at construction.
 */
class CameraRemoteControlServiceImpl(
    @JvmField val bleLibConnectionRepository: BleLibConnectionRepository,
    @JvmField val bleLibRemoteControlRepository: ListenerMarker,
    @JvmField val bleScanUseCase: ConnectionEventE,
    @JvmField val bleScanner: BleScanController2,
    @JvmField val bleConnectUseCase: ConnectionEventB,
    @JvmField val pairingCameraInfoRepository: RegisteredCameraRepository,
) : MarkerInterface4 {

    companion object {

        @JvmField
        val logger = BackendLogger(CameraRemoteControlServiceImpl::class.java)

        /**
         * Set to true only on the scan-and-connect path of startRemoteControl, just before the
         * listener is told the operation has become cancelable.
         */
        @JvmField
        var connecting = false

        /**
         * Cleared at the start of every startRemoteControl. The two early failure exits on the
         * scan path read it and report CANCEL in place of their own error code when it has been
         * set in the meantime.
         */
        @JvmField
        var cancelRequested = false
    }

    /**
     * There are two routes. If the connector reports a valid connection, remote control starts at
     * once, provided power control reads VALID_WAKE. Otherwise the selected camera is scanned for
     * by name and connected, and the connect listener carries the result. Remote control is marked
     * active first, and each failure branch in this method marks it inactive again before
     * returning.
     */
    @Throws(RemoteException::class)
    override fun startRemoteControl(listener: ICameraRemoteControlListener) {
        // The adapter wraps the caller's listener together with this service. The same proxy goes
        // to the repository on the direct route and to RemoteControlConnectListener on the connect
        // route, so both routes report through one object.
        val proxy = CameraRemoteControlListenerAdapter(listener, this)
//        リモート操作関係
        cancelRequested = false
        // The cast result is kept so that the active flag set here can be cleared again on each
        // failure branch below.
        val remoteControlRepository = bleLibRemoteControlRepository as BleRemoteControlRepositoryImpl
        // Set before any check. Every path that ends in an error inside this method must undo it
        // with setRemoteControlActive(false); the connect route returns without clearing it.
        remoteControlRepository.setRemoteControlActive(true)
        val connector = bleLibConnectionRepository as BleCameraConnector
        // The connection state picks the route: reuse the current link, or scan and connect.
        if (connector.isConnectionValid()) {
            logger.d("[v2.6] startRemoteControl : has connection")
            // readPowerControl may return null. The safe call then compares null with VALID_WAKE,
            // which is false, so a failed read is treated like an inactive camera.
            val body: BlePowerControlData? = connector.readPowerControl()
            // Only VALID_WAKE counts as active. Any other power-control value, or no reading at
            // all, takes the SYSTEM_ERROR branch.
            val isActive = body?.powerControl == BlePowerControlData.Types.VALID_WAKE
            logger.d("[v2.6] startRemoteControl : wake up and function effective : $isActive")

            if (isActive) {
                // The proxy, not the raw listener, is passed so that the repository reports
                // through the adapter.
                remoteControlRepository.startRemoteControl(proxy)
            } else {
                // The error is sent to the caller before remote-control activity is switched off
                // on the next line.
                listener.onError(CameraRemoteControlErrorCode.SYSTEM_ERROR)
//                リモートモードを解除
                remoteControlRepository.setRemoteControlActive(false)
            }
        } else {
            // From here on the method scans and connects, which is the only route that can be
            // reported as cancelled.
            logger.d("[v2.6] startRemoteControl : has not connection")

            // The flag is raised and the listener is told the operation is cancelable before the
            // scan starts, so a cancel can arrive while the scan is running.
            connecting = true
            listener.onCancelableStateChanged(true)
            // A missing selected camera and a selected camera with a null name both yield null
            // here and end in ACTIVE_CAMERA_NOT_FOUND.
            val cameraName = pairingCameraInfoRepository.getSelectedCamera()?.cameraName

            if (cameraName == null) {
                logger.e("[v2.6] failed to startRemoteControl : active camera not found")
                val errorCode = CameraRemoteControlErrorCode.ACTIVE_CAMERA_NOT_FOUND

                // A cancel that arrived after the method started replaces the specific error. For
                // example, with no selected camera and cancelRequested true, the listener gets
                // CANCEL, not ACTIVE_CAMERA_NOT_FOUND.
                if (cancelRequested) {
                    listener.onError(CameraRemoteControlErrorCode.CANCEL)
                } else {
                    listener.onError(errorCode)
                }
                // Undo the active flag set at the top before leaving; the return below skips the
                // connect step.
                remoteControlRepository.setRemoteControlActive(false)
                return
            }

            // The scan is looked up by the selected camera's name, and get() is called on its
            // return value. The result is therefore checked in this same call, not in a callback.
            val scanResult = (bleScanUseCase as BleScanUseCaseImpl).scan(
                cameraName,
                true,
                bleScanner,
            ).get()

            // A null result and a result not ready for remote control are handled alike:
            // REMOTE_CONTROL_NOT_READY, or CANCEL if a cancel was requested.
            if (scanResult == null || !scanResult.isRemoteControlReady()) {
                logger.e("[v2.6] failed to startRemoteControl : remote control not ready")
                val errorCode = CameraRemoteControlErrorCode.REMOTE_CONTROL_NOT_READY

                if (cancelRequested) {
                    listener.onError(CameraRemoteControlErrorCode.CANCEL)
                } else {
                    listener.onError(errorCode)
                }
                // The same cleanup as the not-found branch: remote control is marked inactive
                // before returning.
                remoteControlRepository.setRemoteControlActive(false)
                return
            }

            // Nothing after the connect call reports to the listener. Success or failure, and any
            // later deactivation, go through RemoteControlConnectListener, which gets the caller's
            // listener, this service and the proxy.
            logger.d("[v2.6] startRemoteControl : connect")
            (bleConnectUseCase as BleConnectUseCaseImpl).connect(
                bleScanner,
                scanResult,
                RemoteControlConnectListener(listener, this, proxy),
            )
        }
    }

    /**
     * remoteMode is cleared before anything is sent, so the guarded operations reject new calls
     * with NOT_REMOTE_MODE even if the OFF request fails or the characteristic is missing. After
     * the listener has been answered, the connector's control point is always read and notified,
     * on success and on failure alike.
     */
    @Throws(RemoteException::class, InterruptedException::class)
    override fun finishRemoteControl(listener: ICameraRemoteControlListener) {
        val remoteControlRepository = bleLibRemoteControlRepository as BleRemoteControlRepositoryImpl
        remoteControlRepository.remoteMode = false
        // The characteristic is reached through the repository's own connectionRepository, not
        // through this service's bleLibConnectionRepository. A null bleConnection gives null
        // through the safe call, and the nullable cast keeps it null.
        val characteristic =
            (remoteControlRepository.connectionRepository as BleCameraConnector).bleConnection
                ?.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL) as IBleLssControlPointForControl?
        val remoteLogger = BleRemoteControlRepositoryImpl.logger

        // Without the control-point characteristic no OFF request can be sent, so the caller gets
        // SYSTEM_ERROR. remoteMode stays cleared.
        if (characteristic == null) {
            remoteLogger.e("[v2.6] failed to StartRemoteControl: cannot get characteristic")
            listener.onError(CameraRemoteControlErrorCode.SYSTEM_ERROR)
        } else {
            remoteLogger.d("[v2.6] finishRemoteControl : request")
            // An OFF remote-control-mode request is what ends remote control on the camera side.
            val requestData =
                BleLssControlPointForControlRemoteControlRequestData(BleLssControlPointForControlRemoteControlRequestData.RemoteControlMode.OFF)
            // The nullable cast lets a missing response flow into the failure branch, not throw.
            val responseData =
                characteristic.requestControlData(requestData) as BleLssControlPointForControlRemoteControlResponseData?
            if (responseData?.responseCode != BleLssControlPointForControlResponseData.ResponseCode.SUCCESS) {
                // The failure is logged with the response code name when there is a response, and
                // with a null note otherwise; the listener gets the same SYSTEM_ERROR either way.
                responseData?.let {
                    remoteLogger.e("[v2.6] failed to FinishRemoteControl : [errorCode = %s]", it.responseCode.name)
                } ?: remoteLogger.e("[v2.6] failed to FinishRemoteControl : [responseData = null]")
                listener.onError(CameraRemoteControlErrorCode.SYSTEM_ERROR)
            } else {
                remoteLogger.d("[v2.6] finishRemoteControl : complete")
                // onComplete is the only success signal; it is called only after the camera
                // answered SUCCESS.
                listener.onComplete()
            }
        }
        (bleLibConnectionRepository as BleCameraConnector).readControlPointAndNotify()
    }

    /**
     * Sends one playback control (PAUSE, START or STOP) to the camera. It requires remoteMode, and
     * any outcome other than a SUCCESS response is reported as SYSTEM_ERROR.
     */
    @Throws(RemoteException::class)
    override fun setRemoteControlPlaybackEvent(
        controlInfo: RemoteControlPlaybackEvent,
        listener: ICameraSetRemoteControlPlaybackEventListener
    ) {
        val remoteControlRepository = bleLibRemoteControlRepository as BleRemoteControlRepositoryImpl
        // remoteMode is cleared by finishRemoteControl, so calls after finishing stop here without
        // touching the BLE link.
        if (!remoteControlRepository.remoteMode) {
            logger.e("failed to setRemoteControlPlaybackEvent : not remote mode")
            listener.onError(CameraSetRemoteControlPlaybackEventErrorCode.NOT_REMOTE_MODE)
            return
        }

        // The same lookup as in finishRemoteControl: a missing connection or characteristic both
        // give null.
        val characteristic =
            (remoteControlRepository.connectionRepository as BleCameraConnector).bleConnection
                ?.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL) as IBleLssControlPointForControl?
        val remoteLogger = BleRemoteControlRepositoryImpl.logger

        // A missing characteristic is reported as SYSTEM_ERROR, the same code as a failed
        // response.
        if (characteristic == null) {
            remoteLogger.e("[v2.6] failed to StartRemoteControl: no characteristic")
            listener.onError(CameraSetRemoteControlPlaybackEventErrorCode.SYSTEM_ERROR)
        } else {
            // The request is built from the caller's event by the exhaustive `when` below. Adding
            // a constant to RemoteControlPlaybackEvent fails compilation here until a branch is
            // added.
            remoteLogger.d("[v2.6] setRemoteControlPlaybackEvent : request")
            val requestData =
                BleLssControlPointForControlPlaybackEventRequestData(
                    when (controlInfo) {
                        // Each event maps to the BLE control info of the same name, one to one.
                        RemoteControlPlaybackEvent.PAUSE -> BleLssControlPointForControlPlaybackEventRequestData.ControlInfo.PAUSE
                        RemoteControlPlaybackEvent.START -> BleLssControlPointForControlPlaybackEventRequestData.ControlInfo.START
                        RemoteControlPlaybackEvent.STOP -> BleLssControlPointForControlPlaybackEventRequestData.ControlInfo.STOP
                    }
                )
            // A null response and a non-SUCCESS code both end in SYSTEM_ERROR below.
            val responseData =
                characteristic.requestControlData(requestData) as BleLssControlPointForControlPlaybackEventResponseData?
            if (responseData?.responseCode != BleLssControlPointForControlResponseData.ResponseCode.SUCCESS) {
                // The failure is logged with the code name when a response exists, with a null
                // note otherwise.
                responseData?.let {
                    remoteLogger.e("[v2.6] failed to SetRemoteControlPlaybackEvent : [errorCode = %s]", it.responseCode.name)
                } ?: remoteLogger.e("[v2.6] failed to SetRemoteControlPlaybackEvent : [responseData = null]")
                listener.onError(CameraSetRemoteControlPlaybackEventErrorCode.SYSTEM_ERROR)
            } else {
                remoteLogger.d("[v2.6] setRemoteControlPlaybackEvent : complete")
                // Called only when the camera answered SUCCESS.
                listener.onSuccess()
            }
        }
    }

    /**
     * Only the remoteMode check happens here. The request and all listener replies are left to the
     * connector.
     */
    @Throws(RemoteException::class)
    override fun getRemoteControlSupportInfo(listener: ICameraGetRemoteControlSupportInfoListener) {
        // The cast runs before the check, so a repository of another type throws
        // ClassCastException in place of NOT_REMOTE_MODE.
        if (!(bleLibRemoteControlRepository as BleRemoteControlRepositoryImpl).remoteMode) {
            logger.e("failed to getRemoteControlSupportInfo : not remote mode")
            // The return keeps the connector from being asked when remote mode is off.
            listener.onError(CameraGetRemoteControlSupportInfoErrorCode.NOT_REMOTE_MODE)
            return
        }

        (bleLibConnectionRepository as BleCameraConnector).getRemoteControlSupportInfo(listener)
    }

    /**
     * Sends one key press or release. Unlike the other setters, it passes the camera's specific
     * failure codes to the caller rather than folding them into SYSTEM_ERROR.
     */
    @Throws(RemoteException::class)
    override fun setRemoteControlKeyEvent(
        keyCode: RemoteControlKeyEvent.KeyCode,
        keyOperation: RemoteControlKeyEvent.KeyOperation,
        listener: ICameraSetRemoteControlKeyEventListener
    ) {
        val remoteControlRepository = bleLibRemoteControlRepository as BleRemoteControlRepositoryImpl
        // Key events need remoteMode, like the other control-point requests.
        if (!remoteControlRepository.remoteMode) {
            logger.e("failed to setRemoteControlKeyEvent : not remote mode")
            listener.onError(CameraSetRemoteControlKeyEventErrorCode.NOT_REMOTE_MODE)
            return
        }

        val characteristic =
            (remoteControlRepository.connectionRepository as BleCameraConnector).bleConnection
                ?.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL) as IBleLssControlPointForControl?

        if (characteristic == null) {
            // No characteristic means no request can be built, so the caller gets SYSTEM_ERROR.
            listener.onError(CameraSetRemoteControlKeyEventErrorCode.SYSTEM_ERROR)
        } else {
            val remoteLogger = BleRemoteControlRepositoryImpl.logger
            remoteLogger.d("[v2.6] setRemoteControlKeyEvent : request")
            // Both arguments are converted by exhaustive `when` expressions, so a new constant in
            // either caller enum must be given a branch here before the code compiles.
            val requestData =
                BleLssControlPointForControlKeyEventRequestData(
                    when (keyCode) {
                        // Key codes map by matching names, one to one, onto the BLE request's key
                        // codes.
                        RemoteControlKeyEvent.KeyCode.POWER -> BleLssControlPointForControlKeyEventRequestData.KeyCode.POWER
                        RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE_HALF -> BleLssControlPointForControlKeyEventRequestData.KeyCode.SHUTTER_RELEASE_HALF
                        RemoteControlKeyEvent.KeyCode.SHUTTER_RELEASE -> BleLssControlPointForControlKeyEventRequestData.KeyCode.ShutterRelease
                        RemoteControlKeyEvent.KeyCode.MOVIE_REC -> BleLssControlPointForControlKeyEventRequestData.KeyCode.MOVIE_REC
                        RemoteControlKeyEvent.KeyCode.MENU -> BleLssControlPointForControlKeyEventRequestData.KeyCode.MENU
                        RemoteControlKeyEvent.KeyCode.PLAYBACK -> BleLssControlPointForControlKeyEventRequestData.KeyCode.PLAYBACK
                        RemoteControlKeyEvent.KeyCode.SELECTOR_OK -> BleLssControlPointForControlKeyEventRequestData.KeyCode.SELECTOR_OK
                        RemoteControlKeyEvent.KeyCode.SELECTOR_UP -> BleLssControlPointForControlKeyEventRequestData.KeyCode.SELECTOR_UP
                        RemoteControlKeyEvent.KeyCode.SELECTOR_DOWN -> BleLssControlPointForControlKeyEventRequestData.KeyCode.SELECTOR_DOWN
                        RemoteControlKeyEvent.KeyCode.SELECTOR_RIGHT -> BleLssControlPointForControlKeyEventRequestData.KeyCode.SELECTOR_RIGHT
                        RemoteControlKeyEvent.KeyCode.SELECTOR_LEFT -> BleLssControlPointForControlKeyEventRequestData.KeyCode.SELECTOR_LEFT
                        RemoteControlKeyEvent.KeyCode.PLAYBACK_ZOOM_IN -> BleLssControlPointForControlKeyEventRequestData.KeyCode.PLAYBACK_ZOOM_IN
                        RemoteControlKeyEvent.KeyCode.PLAYBACK_ZOOM_OUT -> BleLssControlPointForControlKeyEventRequestData.KeyCode.PLAYBACK_ZOOM_OUT
                        RemoteControlKeyEvent.KeyCode.PLAYBACK_MOVIE_VOLUME_PLUS -> BleLssControlPointForControlKeyEventRequestData.KeyCode.PLAYBACK_MOVIE_VOLUME_PLUS
                        RemoteControlKeyEvent.KeyCode.PLAYBACK_MOVIE_VOLUME_MINUS -> BleLssControlPointForControlKeyEventRequestData.KeyCode.PLAYBACK_MOVIE_VOLUME_MINUS
                    },
                    when (keyOperation) {
                        // OFF and ON are passed through unchanged as the key operation.
                        RemoteControlKeyEvent.KeyOperation.OFF -> BleLssControlPointForControlKeyEventRequestData.KeyOperation.OFF
                        RemoteControlKeyEvent.KeyOperation.ON -> BleLssControlPointForControlKeyEventRequestData.KeyOperation.ON
                    }
                )
            // The nullable cast sends a missing response into the else branch below.
            val responseData =
                characteristic.requestControlData(requestData) as BleLssControlPointForControlKeyEventResponseData?
            when (responseData?.responseCode) {
                // Only SUCCESS gives onSuccess; every other case, including a null response, goes
                // to the error mapping.
                BleLssControlPointForControlResponseData.ResponseCode.SUCCESS -> {
                    remoteLogger.d("[v2.6] setRemoteControlKeyEvent : complete")
                    listener.onSuccess()
                }
                else -> {
                    // The safe call makes a null response's code null, which falls into else. For
                    // example, ALREADY_IN_PROGRESS gives ALREADY_IN_PROGRESS, while null or any
                    // unlisted code gives SYSTEM_ERROR.
                    when (responseData?.responseCode) {
                        BleLssControlPointForControlResponseData.ResponseCode.OP_CODE_NOT_SUPPORTED -> listener.onError(CameraSetRemoteControlKeyEventErrorCode.OP_CODE_NOT_SUPPORTED)
                        BleLssControlPointForControlResponseData.ResponseCode.INVALID_PARAMETER -> listener.onError(CameraSetRemoteControlKeyEventErrorCode.INVALID_PARAMETER)
                        BleLssControlPointForControlResponseData.ResponseCode.OPERATION_FAILED -> listener.onError(CameraSetRemoteControlKeyEventErrorCode.OPERATION_FAILED)
                        BleLssControlPointForControlResponseData.ResponseCode.ALREADY_IN_PROGRESS -> listener.onError(CameraSetRemoteControlKeyEventErrorCode.ALREADY_IN_PROGRESS)
                        else -> listener.onError(CameraSetRemoteControlKeyEventErrorCode.SYSTEM_ERROR)
                    }

                    // Logging happens after the listener has been told, with the code name when a
                    // response exists.
                    responseData?.let {
                        remoteLogger.e("[v2.6] failed to SetRemoteControlKeyEvent: [errorCode = %s]", it.responseCode.name)
                    } ?: remoteLogger.e("[v2.6] failed to SetRemoteControlKeyEvent: [responseData = null]")
                }
            }
        }
    }

    /**
     * Reads the camera's shooting information once and hands it to the listener as a
     * RemoteControlShootingInfo. It requires remoteMode and checks the connection with
     * isConnected, not the isConnectionValid used by startRemoteControl.
     */
    @Throws(RemoteException::class)
    override fun getRemoteControlShootingInfo(listener: ICameraRemoteControlInfoListener) {
        // The same remote-mode guard as the setters, with this listener's own NOT_REMOTE_MODE
        // code.
        if (!(bleLibRemoteControlRepository as BleRemoteControlRepositoryImpl).remoteMode) {
            logger.e("failed to getRemoteControlShootingInfo : not remote mode")
            listener.onError(CameraRemoteControlInfoErrorCode.NOT_REMOTE_MODE)
            return
        }

        val connector = bleLibConnectionRepository as BleCameraConnector
        // RemoteException thrown by listener calls inside this block is logged and not rethrown,
        // even though the method declares it.
        try {
            // With no connection the caller gets ACTIVE_CAMERA_NOT_FOUND, not the SYSTEM_ERROR the
            // setters use.
            if (!connector.isConnected()) {
                BleCameraConnector.logger.e("[%s] failed to getRemoteControlShootingInfo: no connection", "v2.6")
                listener.onError(CameraRemoteControlInfoErrorCode.ACTIVE_CAMERA_NOT_FOUND)
            } else {
                // The non-null assertion counts on bleConnection being set whenever isConnected
                // returned true; if it is null, a NullPointerException escapes the RemoteException
                // catch.
                val characteristic =
                    connector.bleConnection!!.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL) as IBleLssControlPointForControl?
                if (characteristic == null) {
                    BleCameraConnector.logger.e("[%s] failed to getRemoteControlShootingInfo: no characteristic", "v2.6")
                    listener.onError(CameraRemoteControlInfoErrorCode.CHARACTERISTIC_NOT_SUPPORTED)
                } else {
                    val connectorLogger = BleCameraConnector.logger
                    connectorLogger.d("[%s] request: getRemoteControlShootingInfo", "v2.6")
                    // The request carries no parameters. The `is` check below rejects both null
                    // and any other response type, then smart-casts so the fields can be read.
                    val responseData =
                        characteristic.requestControlData(BleLssControlPointForControlShootingInfoRequestData())
                    if (responseData !is BleLssControlPointForControlShootingInfoResponseData) {
                        connectorLogger.e("[%s] failed to getRemoteControlShootingInfo: invalid type response", "v2.6")
                        listener.onError(CameraRemoteControlInfoErrorCode.SYSTEM_ERROR)
                    } else {
                        // The response is copied field by field into RemoteControlShootingInfo.
                        // The function-info type is converted with valueOf by constant name, so
                        // both enums must keep matching names. An unmatched name throws
                        // IllegalArgumentException, which the catch here does not handle.
                        listener.onReceivedShootingInfo(
                            RemoteControlShootingInfo(
                                responseData.informationTypeFlag.isExposureRemaining,
                                responseData.informationTypeFlag.isFunctionInfo,
                                responseData.exposureRemaining,
                                RemoteControlShootingInfo.FunctionInfoType.valueOf(responseData.functionInfo.type.name),
                                responseData.functionInfo.isTimeRemaining,
                                responseData.functionInfo.isRemainingCount,
                                responseData.functionInfo.isEndDayTime,
                                responseData.functionInfo.remainingCount,
                                responseData.functionInfo.minute,
                                responseData.functionInfo.second,
                                responseData.functionInfo.endDayTime.year,
                                responseData.functionInfo.endDayTime.month,
                                responseData.functionInfo.endDayTime.day,
                                responseData.functionInfo.endDayTime.hour,
                                responseData.functionInfo.endDayTime.min,
                                responseData.functionInfo.endDayTime.sec,
                            )
                        )
                    }
                }
            }
        } catch (e: RemoteException) {
            // The exception is only logged; the listener gets no further callback.
            BleCameraConnector.logger.e(e, "[%s] Encountered RemoteException.", "v2.6")
        }
    }

    /**
     * Starts, pauses or stops a shooting function on the camera. The control action reuses the
     * RemoteControlPlaybackEvent type, and any outcome other than SUCCESS is reported as
     * SYSTEM_ERROR.
     */
    @Throws(RemoteException::class)
    override fun setRemoteControlShootingEvent(
        functionCode: RemoteControlShootingEvent,
        controlInfo: RemoteControlPlaybackEvent,
        listener: ICameraSetRemoteControlShootingEventListener
    ) {
        val remoteControlRepository = bleLibRemoteControlRepository as BleRemoteControlRepositoryImpl
        // Shooting events need remoteMode, like the other control-point requests.
        if (!remoteControlRepository.remoteMode) {
            logger.e("failed to setRemoteControlShootingEvent : not remote mode")
            listener.onError(CameraSetRemoteControlShootingEventErrorCode.NOT_REMOTE_MODE)
            return
        }

        // The same lookup as the other setters: a missing connection or characteristic both give
        // null.
        val characteristic =
            (remoteControlRepository.connectionRepository as BleCameraConnector).bleConnection
                ?.getCharacteristic(BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL) as IBleLssControlPointForControl?
        val remoteLogger = BleRemoteControlRepositoryImpl.logger
        // A missing characteristic is reported as SYSTEM_ERROR.
        if (characteristic == null) {
            remoteLogger.e("[v2.6] failed to StartRemoteControl : cannot get characteristic")
            listener.onError(CameraSetRemoteControlShootingEventErrorCode.SYSTEM_ERROR)
        } else {
            remoteLogger.d("[v2.6] setRemoteControlShootingEvent : request")
            // Two exhaustive `when` expressions build the request, one for the function and one
            // for the control action, so new enum constants must be given branches here.
            val requestData =
                BleLssControlPointForControlShootingEventRequestData(
                    when (functionCode) {
                        // The three shooting functions map by name onto the BLE function codes.
                        RemoteControlShootingEvent.FOCUS_SHIFT -> BleLssControlPointForControlShootingEventRequestData.FunctionCode.FOCUS_SHIFT
                        RemoteControlShootingEvent.TIME_LAPSE -> BleLssControlPointForControlShootingEventRequestData.FunctionCode.TIME_LAPSE
                        RemoteControlShootingEvent.INTERVAL_TIMER -> BleLssControlPointForControlShootingEventRequestData.FunctionCode.INTERVAL_TIMER
                    },
                    when (controlInfo) {
                        // The playback-event constants map by name onto the shooting request's own
                        // control info.
                        RemoteControlPlaybackEvent.PAUSE -> BleLssControlPointForControlShootingEventRequestData.ControlInfo.PAUSE
                        RemoteControlPlaybackEvent.START -> BleLssControlPointForControlShootingEventRequestData.ControlInfo.START
                        RemoteControlPlaybackEvent.STOP -> BleLssControlPointForControlShootingEventRequestData.ControlInfo.STOP
                    }
                )
            // A null response and any non-SUCCESS code both end in SYSTEM_ERROR below.
            val responseData =
                characteristic.requestControlData(requestData) as BleLssControlPointForControlShootingEventResponseData?
            if (responseData?.responseCode != BleLssControlPointForControlResponseData.ResponseCode.SUCCESS) {
                // The failure is logged with the code name when a response exists, with a null
                // note otherwise.
                responseData?.let {
                    remoteLogger.e("[v2.6] failed to SetRemoteControlShootingEvent : [errorCode = %s]", it.responseCode.name)
                } ?: remoteLogger.e("[v2.6] failed to SetRemoteControlShootingEvent : [responseData = null]")
                listener.onError(CameraSetRemoteControlShootingEventErrorCode.SYSTEM_ERROR)
            } else {
                remoteLogger.d("[v2.6] setRemoteControlShootingEvent : complete")
                // Called only when the camera answered SUCCESS.
                listener.onSuccess()
            }
        }
    }

    /**
     * The listener is added to the connector's list first, then the current status is read once
     * and sent to it. The listener stays registered even when that first read fails or the
     * connection is missing.
     */
    override fun registerCameraRemoteControlInfoListener(
        listener: ICameraRemoteControlInfoListener
    ) {
        val connector = bleLibConnectionRepository as BleCameraConnector
        // The list object itself is the lock, so any other code that changes this list must
        // synchronize on the same object.
        synchronized(connector.remoteControlInfoListeners) {
            BleCameraConnector.logger.t("[%s] registerCameraRemoteControlInfoListener : registered", "v2.6")
            connector.remoteControlInfoListeners.add(listener)
        }
        try {
            // Registration has already happened; this check only decides whether an initial status
            // can be delivered.
            if (!connector.isConnected()) {
                BleCameraConnector.logger.e(
                    "[%s] failed to registerRemoteControlInfoListener_getRemoteControlStatusInfo: no connection",
                    "v2.6"
                )
                listener.onError(CameraRemoteControlInfoErrorCode.ACTIVE_CAMERA_NOT_FOUND)
            } else {
                // Status comes from the LSS status-for-control characteristic, not from the
                // control point used by the setters.
                val characteristic =
                    connector.bleConnection!!.getCharacteristic(BleCharacteristicType.LSS_STATUS_FOR_CONTROL) as IBleLssStatusForControl?
                if (characteristic == null) {
                    BleCameraConnector.logger.e(
                        "[%s] failed to registerRemoteControlInfoListener_getRemoteControlStatusInfo: no characteristic",
                        "v2.6"
                    )
                    listener.onError(CameraRemoteControlInfoErrorCode.CHARACTERISTIC_NOT_SUPPORTED)
                } else {
                    // A null read produces no callback at all, neither status nor error.
                    val data: BleLssStatusForControlData? = characteristic.read()
                    if (data != null) {
                        listener.onReceivedStatusInfo(RemoteControlStatusInfo(data))
                    }
                }
            }
        } catch (e: RemoteException) {
            // The exception is only logged; the listener stays registered.
            BleCameraConnector.logger.e(e, "[%s] Encountered RemoteException.", "v2.6")
        }
    }
}
