/*
 * Runs request and reply exchanges over one GATT characteristic. requestControlData picks a codec
 * by the request's runtime type and writes the encoded bytes through accessor. It then blocks on a
 * private LinkedBlockingQueue until a reply appears or accessor.timeoutMillis passes. Replies
 * enter that queue only through handleNotification, which decodes the characteristic value with
 * ControlResponseParser and, on a SIZE_ERROR reply, reads the value once more before queuing. The
 * queue is the only state shared by the requesting thread and the notifying thread. Requests
 * therefore need to be issued one at a time.
 */
package solreza.bleclient

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes
import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssControlPointForControl
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlConfigurationRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlFeatureRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlKeyEventRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlPlaybackEventRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlRemoteControlRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlShootingEventRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlShootingInfoRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.IBleCharacteristicData
import com.belvelia.solreza.cmru.bleclient.services.lss.BleLssService
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * LSS 制御用コントロールポイントのキャラクタリスティック。
 */
class LssControlPointForControlCharacteristic(
    gatt: BluetoothGatt,
    gattCharacteristic: BluetoothGattCharacteristic
) : IBleCharacteristic(gatt, gattCharacteristic),
    IBleLssControlPointForControl {

    companion object {
        private const val TAG = "E"
    }

    /**
     * レスポンスキュー。
     */
    private val responseQueue = LinkedBlockingQueue<BleLssControlPointForControlResponseData>()

    override fun getServiceUuid(): UUID {
        return BleLssService.LSS_UUID
    }

    override fun getUuid(): UUID {
        return BleLssService.LSS_CONTROL_POINT_FOR_CONTROL
    }

    /**
     * Returns the accessor's result unchanged. Unless indications reach handleNotification, every
     * requestControlData call ends in a timeout.
     */
    fun enableIndication(): Boolean {
        return accessor.enableIndication(this)
    }

    /**
     * Always returns null; replies on this characteristic are decoded in handleNotification
     * through ControlResponseParser.
     */
    override fun parseData(data: ByteArray): IBleCharacteristicData? {
        return null
    }

    /**
     * Writes one request and blocks the calling thread until a decoded reply arrives or
     * accessor.timeoutMillis elapses, so it must not be called on a thread that delivers the
     * notifications.
     */
    override fun requestControlData(
        requestData: BleLssControlPointForControlRequestData
    ): BleLssControlPointForControlResponseData? {
        // Each branch below assigns this exactly once, and the first matching type wins. An
        // unsupported type returns before anything is written.
        val writeBytes: ByteArray?
        if (requestData is BleLssControlPointForControlFeatureRequestData) {
            BleDebugLog.logDebug(TAG, "[v2.6] write lss control point for control : feature")
            // The feature and configuration codecs take no request data, so those two requests
            // always encode to the same fixed bytes.
            writeBytes = FeatureCodec.toByteArray()
        } else if (requestData is BleLssControlPointForControlConfigurationRequestData) {
            BleDebugLog.logDebug(
                TAG,
                "[v2.6] write lss control point for control : configuration"
            )
            writeBytes = ConfigurationCodec.toByteArray()
        } else if (requestData is BleLssControlPointForControlRemoteControlRequestData) {
            BleDebugLog.logDebug(
                TAG,
                "[v2.6] write lss control point for control : remote control"
            )
            // The remote control, key event, shooting event and playback event codecs receive the
            // request itself. Shooting info encodes without it.
            writeBytes = RemoteControlModeCodec.encodeRequest(requestData)
        } else if (requestData is BleLssControlPointForControlKeyEventRequestData) {
            BleDebugLog.logDebug(TAG, "[v2.6] write lss control point for control : key event")
            writeBytes = KeyEventCodec.toByteArray(requestData)
        } else if (requestData is BleLssControlPointForControlShootingInfoRequestData) {
            BleDebugLog.logDebug(
                TAG,
                "[v2.6] write lss control point for control : shooting info"
            )
            writeBytes = ShootingInfoCodec.encodeRequest()
        } else if (requestData is BleLssControlPointForControlShootingEventRequestData) {
            BleDebugLog.logDebug(
                TAG,
                "[v2.6] write lss control point for control : shooting event"
            )
            writeBytes = ShootingEventCodec.encodeRequest(requestData)
        } else if (requestData is BleLssControlPointForControlPlaybackEventRequestData) {
            BleDebugLog.logDebug(
                TAG,
                "[v2.6] write lss control point for control : playback event"
            )
            writeBytes = PlaybackEventCodec.toByteArray(requestData)
        } else {
            // An unsupported type returns null without setting an error code or clearing the
            // queue.
            BleDebugLog.logInfo(
                TAG,
                "[v2.6] failed to write lss control point for control : invalid requestData type : $requestData"
            )
            return null
        }
        responseQueue.clear()
        // A failed write returns at once without signalling an error through accessor; only
        // timeouts and interrupts reach setErrorCode.
        if (writeBytes != null && !accessor.writeValue(this, writeBytes)) {
            BleDebugLog.logInfo(
                TAG,
                "[v2.6] failed to write lss control point for control : failed to write value"
            )
            return null
        }
        // The queue is cleared before each write, so a late reply from an earlier timed-out
        // request is not handed to the next caller.
        return try {
            // poll returns the first queued reply, waiting at most accessor.timeoutMillis. It
            // returns at once if a reply was queued after the clear.
            val responseData = responseQueue.poll(
                accessor.timeoutMillis,
                TimeUnit.MILLISECONDS
            )
            if (responseData == null) {
                // A timeout records TIMEOUT on accessor before returning null. The
                // unsupported-type null records nothing.
                accessor.setErrorCode(BleErrorCodes.TIMEOUT)
                BleDebugLog.logWarning(TAG, "[v2.6] stage queue timeout error")
                return null
            }
            responseData
        } catch (e: InterruptedException) {
            // An interrupt while waiting is reported as ERROR and null.
            accessor.setErrorCode(BleErrorCodes.ERROR)
            BleDebugLog.logError(TAG, "[v2.6] stage queue poll error", e)
            null
        }
    }

    /**
     * 通知ハンドラ。
     *
     * @param ch 通知内容
     */
    fun handleNotification(ch: BluetoothGattCharacteristic) {
        try {
            // Decodes the value the characteristic currently holds. A null result queues nothing,
            // so a waiting request keeps waiting.
            val receivedValue = ControlResponseParser.decodeResponse(
                ch.value
            )
            if (receivedValue != null) {
                var queuedValue: BleLssControlPointForControlResponseData = receivedValue
                // Example: a SIZE_ERROR indication triggers one read. If that read decodes to
                // SUCCESS, the SUCCESS reply is queued. If it decodes to SIZE_ERROR again, this
                // indication queues nothing.
                if (receivedValue.responseCode == BleLssControlPointForControlResponseData.ResponseCode.SIZE_ERROR) {
                    // サイズエラー時は値を読み直し、再度サイズエラーならキューに入れない
                    val sizeErrorRead = accessor.readValue(this) ?: return
                    val sizeErrorReReceivedData = sizeErrorRead.value ?: return
                    val sizeErrorReReceivedReceivedValue = ControlResponseParser.decodeResponse(
                        sizeErrorReReceivedData
                    )
                    if (sizeErrorReReceivedReceivedValue != null
                        && sizeErrorReReceivedReceivedValue.responseCode == BleLssControlPointForControlResponseData.ResponseCode.SIZE_ERROR
                    ) {
                        return
                    }
                    // When the re-read value cannot be decoded, the original SIZE_ERROR reply is
                    // queued instead.
                    if (sizeErrorReReceivedReceivedValue != null) {
                        queuedValue = sizeErrorReReceivedReceivedValue
                    }
                }
                // The re-read reply is queued when it decodes to another code; the queue is
                // unbounded, so the offer does not wait.
                responseQueue.offer(
                    queuedValue,
                    accessor.timeoutMillis,
                    TimeUnit.MILLISECONDS
                )
            }
            BleDebugLog.logDebug(TAG, "[v2.6] stage queue offer : success")
        } catch (e: InterruptedException) {
            // Both exceptions are logged and swallowed, so the caller of handleNotification never
            // sees them.
            BleDebugLog.logError(TAG, "[v2.6] stage queue offer error", e)
        } catch (e: NullPointerException) {
            BleDebugLog.logError(TAG, "[v2.6] stage queue offer error", e)
        }
    }
}
