/*
 * Checks a control-point response frame and passes it to the codec for its op code, returning
 * whatever that codec parses. A frame starts with a little-endian 16-bit total length at offset 0
 * and an op code at offset 2. The length is checked first, and then byte 2 selects one of seven
 * branches. Any exception thrown while reading the frame or inside a codec is logged and gives a
 * null result.
 */
package solreza.bleclient

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData.ResponseCode
import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class ControlResponseParser {
    companion object {
        private val TAG: String = "K"
        fun decodeResponse(rawData: ByteArray): BleLssControlPointForControlResponseData? {
            val byteBuffer =
                ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
            var result: BleLssControlPointForControlResponseData? = null
            try {
                // getShort is signed, so a declared length of 0x8000 or more reads as negative,
                // never matches, and gives SIZE_ERROR. For example, 05 00 11 00 00 declares length
                // 5, matches its size, and goes on to the op-code dispatch.
                if (rawData.size != byteBuffer.getShort(0).toInt()) {
                    BleDebugLog.logInfo(
                        TAG,
                        "[v2.6] byte array to BleLssControlPointForControlResponseData : size error"
                    )
                    // On a mismatch, the returned object still carries the declared length and op
                    // code. For arrays under three bytes, an index exception is thrown before this
                    // object is built, and the catch returns null.
                    result = BleLssControlPointForControlResponseData(
                        byteBuffer.getShort(0),
                        byteBuffer.get(2),
                        ResponseCode.SIZE_ERROR
                    )
                    return result
                }

                when {
                    byteBuffer.get(2) == OpCode.FEATURE.value -> {
                        result = FeatureCodec.parseResponse(rawData)
                    }
                    byteBuffer.get(2) == OpCode.CONFIGURATION.value -> {
                        result = ConfigurationCodec.parseResponse(rawData)
                    }
                    byteBuffer.get(2) == OpCode.REMOTE_CONTROL_MODE.value -> {
                        result = RemoteControlModeCodec.decodeResponse(rawData)
                    }
                    byteBuffer.get(2) == OpCode.KEY_EVENT.value -> {
                        result = KeyEventCodec.parseResponse(rawData)
                    }
                    byteBuffer.get(2) == OpCode.SHOOTING_INFO.value -> {
                        result = ShootingInfoCodec.decodeResponse(rawData)
                    }
                    byteBuffer.get(2) == OpCode.SHOOTING_EVENT.value -> {
                        result = ShootingEventCodec.decodeResponse(rawData)
                    }
                    byteBuffer.get(2) == OpCode.PLAYBACK_EVENT.value -> {
                        result = PlaybackEventCodec.parseResponse(rawData)
                    }
                    else -> {
                        // An op code not listed in OpCode leaves result null.
                        BleDebugLog.logInfo(
                            TAG,
                            "[v2.6] byte array to BleLssControlPointForControlResponseData : Invalid OpCode"
                        )
                    }
                }
            } catch (e: Throwable) {
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlResponseData : parse error",
                    e
                )
            }
            return result
        }

        /**
         * These are the op-code byte values matched at offset 2 of each response. The request
         * encoders in this package write the same values as decimal literals, for example 0x11 as
         * 17.
         */
        enum class OpCode(val value: Byte) {
            FEATURE(0x01),
            CONFIGURATION(0x10),
            REMOTE_CONTROL_MODE(0x11),
            KEY_EVENT(0x12),
            SHOOTING_INFO(0x13),
            SHOOTING_EVENT(0x14),
            PLAYBACK_EVENT(0x15)
        }
    }
}
