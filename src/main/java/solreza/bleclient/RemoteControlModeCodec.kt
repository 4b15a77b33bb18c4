/*
 * Builds the remote-control-mode request frame for the control point and decodes the header of its
 * response. Both directions use little-endian order, with a 16-bit total length at offset 0 and
 * the op code at offset 2. Any exception on either path is logged and gives null instead of
 * propagating.
 */
package solreza.bleclient

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlRemoteControlRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlRemoteControlResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData.ResponseCode
import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class RemoteControlModeCodec() {
    companion object {
        private val TAG: String = "J"
        fun encodeRequest(data: BleLssControlPointForControlRemoteControlRequestData): ByteArray? {
            BleDebugLog.logWarning(TAG, "[v2.6] BleLssControlPointForControlRemoteControlRequestData to byte array : start")
            // The buffer is sized to exactly the five bytes written, so array() returns the whole
            // frame with no trailing bytes. For a mode byte m, the result is 05 00 11 00 m.
            val byteBuffer =
                ByteBuffer.allocate(5)
                    .order(ByteOrder.LITTLE_ENDIAN)
            try {
                // total size, op code (remote control mode), request type, mode
                byteBuffer.putShort(5.toShort())
                // 17 is 0x11, the REMOTE_CONTROL_MODE value that ControlResponseParser matches at
                // offset 2 of the response.
                byteBuffer.put(17.toByte())
                byteBuffer.put(0.toByte())
                byteBuffer.put(data.remoteControlMode.value)
            } catch (e: Throwable) {
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] BleLssControlPointForControlRemoteControlRequestData to byte array : parse error",
                    e
                )
                return null
            }
            BleDebugLog.logWarning(
                TAG,
                "[v2.6] BleLssControlPointForControlRemoteControlRequestData to byte array : complete"
            )
            return byteBuffer.array()
        }

        fun decodeResponse(rawData: ByteArray): BleLssControlPointForControlRemoteControlResponseData? {
            BleDebugLog.logWarning(TAG, "[v2.6] byte array to BleLssControlPointForControlRemoteControlResponseData: start")
            val byteBuffer =
                ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
            var result: BleLssControlPointForControlRemoteControlResponseData? = null
            try {
                // Only the first four bytes are read: length, op code and response code. A shorter
                // array throws and the method returns null. The declared length is not compared
                // with the array size here; ControlResponseParser.decodeResponse makes that check
                // before it calls this method.
                result = BleLssControlPointForControlRemoteControlResponseData(
                    byteBuffer.getShort(0),
                    byteBuffer.get(2),
                    ResponseCode.valueOf(byteBuffer.get(3))
                )
                BleDebugLog.logWarning(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlRemoteControlResponseData: complete : responseCode={" + result.responseCode.name + "}"
                )
            } catch (e: Throwable) {
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlRemoteControlResponseData: parse error",
                    e
                )
                result = null
            }
            return result
        }
    }
}
