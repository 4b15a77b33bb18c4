/*
 * Encodes the shooting-info query and decodes its response. The response carries a header and, on
 * success, a fixed-layout body of flags, counters and an end date-time. Decoding builds the header
 * object first and returns it alone when the response code is not SUCCESS. Only a successful
 * response has its body fields assigned onto that same object. Multi-byte fields are
 * little-endian, and any exception, such as reading past a short array, is logged and gives null.
 */
package solreza.bleclient

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData.ResponseCode
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlShootingInfoResponseData
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.experimental.and

abstract class ShootingInfoCodec {
    companion object {
        private const val TAG = "M"
        /**
         * The two byte masks test the information-type flags at offset 4. The three short masks
         * test the function flags in the 16-bit field at offset 10.
         */
        private val flagMaskFirst = 0x01.toByte()
        private val flagMaskSecond = 0x02.toByte()
        private val functionFlagOne = 0x0001.toShort()
        private val functionFlagTwo = 0x0002.toShort()
        private val functionFlagThree = 0x0004.toShort()
        fun encodeRequest(): ByteArray? {
            BleDebugLog.logWarning(TAG, "[v2.6] BleLssControlPointForControlShootingInfoRequestData to byte array : start")
            // Four bytes are allocated but only three are written. The fourth keeps the zero that
            // ByteBuffer.allocate fills in, giving 04 00 13 00.
            val byteBuffer =
                ByteBuffer.allocate(4)
                    .order(ByteOrder.LITTLE_ENDIAN)
            try {
                // total size, op code (shooting info)
                byteBuffer.putShort(4.toShort())
                // 19 is 0x13, the SHOOTING_INFO value that ControlResponseParser dispatches on.
                byteBuffer.put(19.toByte())
            } catch (e: Throwable) {
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] BleLssControlPointForControlShootingInfoRequestData to byte array : parse error",
                    e
                )
                return null
            }
            BleDebugLog.logWarning(
                TAG,
                "[v2.6] BleLssControlPointForControlShootingInfoRequestData to byte array : complete"
            )
            return byteBuffer.array()
        }

        fun decodeResponse(rawData: ByteArray): BleLssControlPointForControlShootingInfoResponseData? {
            BleDebugLog.logWarning(TAG, "[v2.6] byte array to BleLssControlPointForControlShootingInfoResponseData: start")
            val byteBuffer =
                ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
            try {
                val data = BleLssControlPointForControlShootingInfoResponseData(
                    byteBuffer.getShort(0),
                    byteBuffer.get(2),
                    ResponseCode.valueOf(byteBuffer.get(3))
                )
                // On any non-SUCCESS code, the body fields of data are left unset, so a four-byte
                // error response decodes without throwing.
                if (data.responseCode != ResponseCode.SUCCESS) {
                    BleDebugLog.logWarning(
                        TAG,
                        "[v2.6] byte array to BleLssControlPointForControlShootingInfoResponseData: complete : responseCode={" + data.responseCode.name + "}"
                    )
                    return data
                }

                // data parse
                data.informationTypeFlag =
                    BleLssControlPointForControlShootingInfoResponseData.InformationTypeFlag(
                        byteBuffer.get(4) and flagMaskFirst != 0.toByte(),
                        byteBuffer.get(4) and flagMaskSecond != 0.toByte()
                    )
                // Masking with 0xffffffffL reads the 32-bit count as unsigned: bytes FF FF FF FF
                // give getInt -1 and then 4294967295.
                data.exposureRemaining =
                    byteBuffer.getInt(5)
                        .toLong() and 0xffffffffL
                // A successful response must reach offset 23, so it needs at least 24 bytes. The
                // 16-bit fields at offsets 12 and 15 are masked to 0..65535, while byte 14, the
                // short at 17 and bytes 19 to 23 keep their sign, so 0xFF at offset 14 becomes -1.
                data.functionInfo =
                    BleLssControlPointForControlShootingInfoResponseData.FunctionInfo(
                        BleLssControlPointForControlShootingInfoResponseData.Type.valueOf(
                            byteBuffer.get(9)
                        ),
                        byteBuffer.getShort(10) and functionFlagOne != 0.toShort(),
                        byteBuffer.getShort(10) and functionFlagTwo != 0.toShort(),
                        byteBuffer.getShort(10) and functionFlagThree != 0.toShort(),
                        byteBuffer.getShort(12)
                            .toInt() and 0xffff,
                        byteBuffer.get(14).toInt(),
                        byteBuffer.getShort(15)
                            .toInt() and 0xffff,
                        BleLssControlPointForControlShootingInfoResponseData.EndDayTime(
                            byteBuffer.getShort(17).toInt(),
                            byteBuffer.get(19).toInt(),
                            byteBuffer.get(20).toInt(),
                            byteBuffer.get(21).toInt(),
                            byteBuffer.get(22).toInt(),
                            byteBuffer.get(23).toInt()
                        )
                    )
                BleDebugLog.logWarning(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlShootingInfoResponseData: complete : responseCode={" + data.responseCode.name + "}"
                )
                return data
            } catch (e: Throwable) {
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlShootingInfoResponseData: parse error",
                    e
                )
                return null
            }
        }
    }
}
