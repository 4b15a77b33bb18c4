/*
 * Asks the camera over BLE to enter remote control mode and reports the outcome to an
 * ICameraRemoteControlListener. startRemoteControl gets the LSS control point characteristic from
 * the repository's BLE connection and sends a REMOTE_CONTROL request on it. It maps the response
 * code to onComplete or to one onError call. A separate boolean holds the remote control state; it
 * is set from outside through setRemoteControlActive and is not touched by startRemoteControl.
 */
package solreza.backend

import android.os.RemoteException
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlErrorCode
import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssControlPointForControl
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlRemoteControlRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlRemoteControlResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData

internal class RemoteControlService(private val bleLibConnectionRepository: BleLibConnectionRepository) :
    ListenerMarker {

    /**
     * リモート操作モード状態
     */
    private var remoteControlActive = false

    /**
     * リモート操作モードを開始する。
     */
    @Throws(RemoteException::class)
    fun startRemoteControl(listener: ICameraRemoteControlListener) {
        // The repository must be a BleCameraConnector2, or this cast throws ClassCastException. A
        // null bleConnection leads to the same SYSTEM_ERROR path as a missing characteristic.
        val bleLibAdapter = (bleLibConnectionRepository as BleCameraConnector2).bleConnection
        // リモート操作コントロールポイント取得
        val controlPoint =
            bleLibAdapter?.getCharacteristic(
                BleCharacteristicType.LSS_CONTROL_POINT_FOR_CONTROL
            ) as IBleLssControlPointForControl?
        if (null == controlPoint) {
            // 取得失敗
            logger.e("[v2.6] failed to StartRemoteControl: cannot get characteristic")
            // Listener callbacks can throw RemoteException, which is declared on this method and
            // propagates to its caller.
            listener.onError(CameraRemoteControlErrorCode.SYSTEM_ERROR)
            return
        }
        logger.d("[v2.6] startRemoteControl : request")
        // The reply is cast to the remote-control response type, and a null reply falls to the
        // else branch below.
        val responseData = controlPoint.requestControlData(
            BleLssControlPointForControlRemoteControlRequestData(
                BleLssControlPointForControlRemoteControlRequestData.RemoteControlMode.REMOTE_CONTROL
            )
        ) as BleLssControlPointForControlRemoteControlResponseData?
        if (null != responseData) {
            // SUCCESS calls onComplete and returns before the error log. The four known failure
            // codes map to the listener error code of the same name, and anything else maps to
            // SYSTEM_ERROR. All failures are then logged with the response code name.
            when (responseData.responseCode) {
                BleLssControlPointForControlResponseData.ResponseCode.SUCCESS -> {
                    // success
                    logger.d("[v2.6] complete StartRemoteControl")
                    listener.onComplete()
                    return
                }
                BleLssControlPointForControlResponseData.ResponseCode.OP_CODE_NOT_SUPPORTED -> {
                    // 非対応
                    listener.onError(CameraRemoteControlErrorCode.OP_CODE_NOT_SUPPORTED)
                }
                BleLssControlPointForControlResponseData.ResponseCode.INVALID_PARAMETER -> {
                    // 引数誤り
                    listener.onError(CameraRemoteControlErrorCode.INVALID_PARAMETER)
                }
                BleLssControlPointForControlResponseData.ResponseCode.OPERATION_FAILED -> {
                    // 動作失敗
                    listener.onError(CameraRemoteControlErrorCode.OPERATION_FAILED)
                }
                BleLssControlPointForControlResponseData.ResponseCode.ALREADY_IN_PROGRESS -> {
                    // 同一要求処理中
                    listener.onError(CameraRemoteControlErrorCode.ALREADY_IN_PROGRESS)
                }
                else -> {
                    listener.onError(CameraRemoteControlErrorCode.SYSTEM_ERROR)
                }
            }
            logger.e("[v2.6] failed to StartRemoteControl: [errorCode = %s]", responseData.responseCode.name)
        } else {
            listener.onError(CameraRemoteControlErrorCode.SYSTEM_ERROR)
            logger.e("[v2.6] failed to StartRemoteControl: [responseData = null]")
        }
    }

    /**
     * リモート操作モードの状態を変更する。
     * @param remoteControlActive リモート操作モード状態
     */
    fun setRemoteControlActive(remoteControlActive: Boolean) {
        // Only stores the flag; nothing is sent to the camera.
        this.remoteControlActive = remoteControlActive
    }

    private companion object {
        private val logger = BackendLogger(RemoteControlService::class.java)
    }
}
