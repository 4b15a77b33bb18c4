/*
 * Encodes a fixed four-byte configuration request and decodes its reply into a
 * BleLssControlPointForControlConfigurationResponseData. toByteArray takes no input and produces
 * the same bytes on every successful call. parseResponse reads a four-byte header and, only when
 * the reply reports SUCCESS, reads a 32-bit flags word and splits it into nine booleans. Both
 * functions are stateless companion members. Each logs its start and end through BleDebugLog and
 * turns any thrown error into a null result.
 */
package solreza.bleclient

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlConfigurationResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * [v2.6] コンフィグレーションのコーデック実装。
 */
abstract class ConfigurationCodec {

    companion object {

        /**
         * フラグビット定義。
         */
        private const val flagBit1 = 0x1
        /**
         * Together with flagBit1 above, these single-bit masks 0x1 through 0x100 select bits 0 to
         * 8 of the flags word. parseResponse passes the nine tests to ConfigurationFlags in that
         * order.
         */
        private const val flagBit2 = 0x2
        private const val flagBit4 = 0x4
        private const val flagBit8 = 0x8
        private const val flagBit16 = 0x10
        private const val flagBit32 = 0x20
        private const val flagBit64 = 0x40
        private const val flagBit128 = 0x80
        private const val flagBit256 = 0x100

        private const val TAG = "F"


        /**
         * Byte配列に変換。
         *
         * @return Byte配列
         */
        fun toByteArray(
        ): ByteArray? {
            /* [v2.6] byte配列作成 */
            BleDebugLog.logWarning(
                TAG, "[v2.6] BleLssControlPointForControlConfigurationRequestData" +
                        " to byte array : start"
            )
            /* [v2.6] byte配列作成 */
            val requestBytes = ByteBuffer.allocate(4)
            // Little-endian order makes putShort(4) write 04 00. The result is 04 00 10 00: size
            // 4, command code 16 (0x10), and a trailing zero left in the zero-filled buffer.
            requestBytes.order(ByteOrder.LITTLE_ENDIAN)

            try {
                /* [v2.6] セグメントサイズ */
                requestBytes.putShort(4)
                /* [v2.6] コマンドコード */
                requestBytes.put(16)
            } catch (t: Throwable) {
                /* [v2.6] パースエラー */
                BleDebugLog.logError(
                    TAG, "[v2.6] BleLssControlPointForControlConfigurationRequestData" +
                            " to byte array : parse error", t
                )
                // On any throwable the caller receives null instead of a partial array.
                return null
            }

            BleDebugLog.logWarning(
                TAG, "[v2.6] BleLssControlPointForControlConfigurationRequestData" +
                        " to byte array : complete"
            )

            /* [v2.6] byte配列変換結果を返す */
            return requestBytes.array()
        }

        /**
         * Byte配列をコンフィグレーションレスポンスに変換。
         *
         * @param rawData 変換対象のByte配列
         * @return Byte配列から変換したコンフィグレーションレスポンス
         */
        fun parseResponse(rawData: ByteArray): BleLssControlPointForControlConfigurationResponseData? {
            /* [v2.6] byte配列作成 */
            BleDebugLog.logWarning(
                TAG,
                "[v2.6] byte array to BleLssControlPointForControlConfigurationResponseData: start"
            )
            /* [v2.6] byte配列作成 */
            val bb = ByteBuffer.wrap(rawData)
            // The absolute getters below use this order too, so bytes 05 01 00 00 at offset 4 read
            // as 0x105.
            bb.order(ByteOrder.LITTLE_ENDIAN)
            // Reads use fixed offsets and ignore the buffer position. Input shorter than 4 bytes
            // makes the header reads throw, and the catch below turns that into null.
            try {
                /* [v2.6] byte配列からレスポンスデータ作成 */
                val responseData = BleLssControlPointForControlConfigurationResponseData(
                    bb.getShort(0),
                    bb.get(2),
                    BleLssControlPointForControlResponseData.ResponseCode.valueOf(
                        bb.get(3)
                    )
                )

                /* [v2.6] エラーコード確認 */
                if (responseData.responseCode
                    != BleLssControlPointForControlResponseData.ResponseCode.SUCCESS
                ) {
                    // A non-SUCCESS reply is returned with only its header decoded, and bytes from
                    // offset 4 are never read, so a four-byte error reply parses.
                    // configurationFlags keeps whatever the constructor gave it.
                    BleDebugLog.logWarning(
                        TAG, "[v2.6] byte array to BleLssControlPointForControlConfigurationResponseData:" +
                                " complete : responseCode=${responseData.responseCode.name}"
                    )
                    return responseData
                }

                /* [v2.6] コンフィグレーションレスポンス作成 */
                val configurationFlags =
                    BleLssControlPointForControlConfigurationResponseData.ConfigurationFlags(
                        (bb.getInt(4) and flagBit1) != 0,
                        (bb.getInt(4) and flagBit2) != 0,
                        (bb.getInt(4) and flagBit4) != 0,
                        (bb.getInt(4) and flagBit8) != 0,
                        (bb.getInt(4) and flagBit16) != 0,
                        (bb.getInt(4) and flagBit32) != 0,
                        (bb.getInt(4) and flagBit64) != 0,
                        (bb.getInt(4) and flagBit128) != 0,
                        (bb.getInt(4) and flagBit256) != 0
                    )

                // The flags are stored on the already built object. This point needs at least 8
                // bytes, or getInt(4) throws and null is returned. Example: flag word 0x105 has
                // bits 0, 2 and 8 set, so the first, third and ninth ConfigurationFlags arguments
                // are true.
                responseData.configurationFlags = configurationFlags
                BleDebugLog.logWarning(
                    TAG, "[v2.6] byte array to BleLssControlPointForControlConfigurationResponseData:" +
                            " complete : responseCode=${responseData.responseCode.name}"
                )
                return responseData
            } catch (t: Throwable) {
                /* [v2.6] パースエラー */
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlConfigurationResponseData:" +
                            " parse error", t
                )
                // Any throwable raised while decoding, such as an out-of-range read, is logged and
                // ends here as null.
                return null
            }
        }
    }
}
