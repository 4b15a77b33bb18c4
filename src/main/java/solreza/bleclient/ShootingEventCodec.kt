/*
 * Encodes a shooting-event request, made of a function code and control info, into a control-point
 * frame, and decodes the header of its response. Frames are little-endian, with a 16-bit total
 * length first and the op code at offset 2. Failures on either path are logged and give null.
 */
package solreza.bleclient

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData.ResponseCode
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlShootingEventRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlShootingEventResponseData
import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class ShootingEventCodec {
    companion object {
        private var TAG: String = "L"
        fun encodeRequest(data: BleLssControlPointForControlShootingEventRequestData): ByteArray? {
            BleDebugLog.logWarning(TAG, "[v2.6] BleLssControlPointForControlShootingEventRequestData to byte array : start")
            // Six bytes fill the buffer exactly, giving 06 00 14 00 f c for function code f and
            // control info c.
            val byteBuffer =
                ByteBuffer.allocate(6)
                    .order(ByteOrder.LITTLE_ENDIAN)
            try {
                // total size, op code (shooting event), request type, function code, control info
                byteBuffer.putShort(6.toShort())
                // 20 is 0x14, the SHOOTING_EVENT value that ControlResponseParser dispatches on.
                byteBuffer.put(20.toByte())
                // The request-type byte is fixed at 0, the same as in the remote-control-mode
                // request.
                byteBuffer.put(0.toByte())
                byteBuffer.put(data.functionCode.value)
                byteBuffer.put(data.controlInfo.value)
            } catch (e: Throwable) {
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] BleLssControlPointForControlShootingEventRequestData to byte array : parse error",
                    e
                )
                return null
            }
            BleDebugLog.logWarning(
                TAG,
                "[v2.6] BleLssControlPointForControlShootingEventRequestData to byte array : complete"
            )
            return byteBuffer.array()
        }

        fun decodeResponse(rawData: ByteArray): BleLssControlPointForControlShootingEventResponseData? {
            BleDebugLog.logWarning(TAG, "[v2.6] byte array to BleLssControlPointForControlShootingEventResponseData: start")
                val byteBuffer =
                    ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
            var result: BleLssControlPointForControlShootingEventResponseData? = null
            try {
                // Only bytes 0 to 3 are read, so a four-byte response is enough, and a shorter one
                // throws so the catch returns null. Bytes after offset 3 are ignored, and the
                // length at offset 0 is kept as read, without checking it against rawData.size.
                result = BleLssControlPointForControlShootingEventResponseData(
                    byteBuffer.getShort(0),
                    byteBuffer.get(2),
                    ResponseCode.valueOf(byteBuffer.get(3))
                )
                BleDebugLog.logWarning(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlShootingEventResponseData: complete : responseCode={" + result.responseCode.name + "}"
                )
            } catch (e: Throwable) {
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlShootingEventResponseData: parse error",
                    e
                )
                result = null
            }
            return result
        }
    }
}
