/*
 * Decodes a five-byte status-for-control value into BleLssStatusForControlData by reading fixed
 * offsets from the array. It returns null when any read or conversion throws.
 */
package solreza.bleclient

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForControlData
import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class LssStatusForControlParser {
    companion object {
        private val TAG: String = "V"
        fun decodeStatus(rawData: ByteArray): BleLssStatusForControlData? {
            val byteBuffer =
                ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
            try {
                // Byte 0 is the main status. Byte 1 is decoded as a shooting sub status only when
                // byte 0 equals PHOTO, or as a play sub status only when it equals PLAY; the other
                // sub status falls back to NORMAL. Byte 2 is the still-capture status, byte 3
                // holds four flags in bits 0x01 to 0x08, and bit 0x01 of byte 4 is the focus flag.
                // Infix and binds tighter than !=, so each test is (mask and byte) != 0; byte 3 =
                // 0x09 gives true, false, false, true.
                return BleLssStatusForControlData(
                    BleLssStatusForControlData.ControlMainStatus.valueOf(byteBuffer.get(0)),
                    BleLssStatusForControlData.ControlSubStatus(
                        if (byteBuffer.get(0) == BleLssStatusForControlData.ControlMainStatus.PHOTO.value) BleLssStatusForControlData.ShootingSubStatus.valueOf(byteBuffer.get(
                                1)) else BleLssStatusForControlData.ShootingSubStatus.NORMAL,
                        if (byteBuffer.get(0) == BleLssStatusForControlData.ControlMainStatus.PLAY.value) BleLssStatusForControlData.PlaySubStatus.valueOf(byteBuffer.get(
                                1)) else BleLssStatusForControlData.PlaySubStatus.NORMAL
                    ),
                    BleLssStatusForControlData.StillCaptureStatus.valueOf(byteBuffer.get(2)),
                    BleLssStatusForControlData.RestrictionInfo(
                        0x01 and byteBuffer.get(3).toInt() != 0,
                        0x02 and byteBuffer.get(3).toInt() != 0,
                        0x04 and byteBuffer.get(3).toInt() != 0,
                        0x08 and byteBuffer.get(3).toInt() != 0
                    ),
                    BleLssStatusForControlData.FocusInfo(
                        0x01 and byteBuffer.get(4).toInt() != 0
                    )
                )
            } catch (e: Throwable) {
                // This path is also taken for arrays shorter than five bytes, since the absolute
                // gets throw an index exception.
                BleDebugLog.logError(TAG, "byte array parse error", e)
                return null
            }
        }
    }
}
