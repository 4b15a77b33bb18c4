/*
 * Encodes a six-byte key event request from the request's key code and key operation values. It
 * also decodes the four-byte reply header into a BleLssControlPointForControlKeyEventResponseData.
 * Both functions are stateless, log through BleDebugLog, and return null when any throwable is
 * raised.
 */
package solreza.bleclient

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlKeyEventRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlKeyEventResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * [v2.6] キーイベントのコーデック実装。
 *
 */
abstract class KeyEventCodec {

    companion object {

        private const val TAG = "H"

        /**
         * Byte配列に変換。
         *
         * @param data BleLssControlPointForControlKeyEventRequestData
         *
         * @return Byte配列
         */
        fun toByteArray(
            data: BleLssControlPointForControlKeyEventRequestData
        ): ByteArray? {
            /* [v2.6] byte配列作成 */
            BleDebugLog.logWarning(
                TAG, "[v2.6] BleLssControlPointForControlKeyEventRequestData" +
                        " to byte array : start"
            )
            /* [v2.6] byte配列作成 */
            val requestBytes = ByteBuffer.allocate(6)
            // Little-endian order writes the size as 06 00. The request is 06 00 12 00 followed by
            // the key code and key operation values: command code 18 (0x12), with byte 3 reserved
            // as zero.
            requestBytes.order(ByteOrder.LITTLE_ENDIAN)

            try {
                /* [v2.6] セグメントサイズ */
                requestBytes.putShort(6)
                /* [v2.6] コマンドコード */
                requestBytes.put(18)
                /* [v2.6] 予約領域 */
                requestBytes.put(0)
                // [v2.6] パラメータ
                requestBytes.put(data.keyCode.value)
                // The two values fill bytes 4 and 5, the last of the six allocated.
                requestBytes.put(data.keyOperation.value)
            } catch (t: Throwable) {
                /* [v2.6] パースエラー */
                BleDebugLog.logError(
                    TAG, "[v2.6] BleLssControlPointForControlKeyEventRequestData" +
                            " to byte array : parse error", t
                )
                // The caller receives null instead of a partial array.
                return null
            }

            /* [v2.6] byte配列変換結果を返す */
            BleDebugLog.logWarning(
                TAG, "[v2.6] BleLssControlPointForControlKeyEventRequestData" +
                        " to byte array : complete"
            )

            // array() returns the whole backing array, independent of the buffer's position.
            return requestBytes.array()
        }

        /**
         * Byte配列をキーイベントレスポンスに変換。
         *
         * @param rawData 変換対象のByte配列
         * @return Byte配列から変換したキーイベントレスポンス
         */
        fun parseResponse(rawData: ByteArray): BleLssControlPointForControlKeyEventResponseData? {
            /* [v2.6] byte配列作成 */
            BleDebugLog.logWarning(
                TAG,
                "[v2.6] byte array to BleLssControlPointForControlKeyEventResponseData: start"
            )
            /* [v2.6] byte配列作成 */
            val bb = ByteBuffer.wrap(rawData)
            // The short at offset 0 is read little-endian. Only bytes 0 to 3 are used, so anything
            // after the header is ignored.
            bb.order(ByteOrder.LITTLE_ENDIAN)
            // The reply is returned whatever its response code. Unlike the configuration and
            // feature parsers, no payload is decoded even for SUCCESS.
            return try {
                /* [v2.6] byte配列からレスポンスデータ作成 */
                BleLssControlPointForControlKeyEventResponseData(
                    bb.getShort(0),
                    bb.get(2),
                    BleLssControlPointForControlResponseData.ResponseCode.valueOf(
                        bb.get(3)
                    )
                ).let {
                    BleDebugLog.logWarning(
                        TAG,
                        "[v2.6] byte array to BleLssControlPointForControlKeyEventResponseData:" +
                                " complete : responseCode={${it.responseCode.name}}"
                    )
                    it
                }
            } catch (t: Throwable) {
                /* [v2.6] パースエラー */
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlKeyEventResponseData:" +
                            " parse error", t
                )
                // Input shorter than four bytes, or any other throwable while decoding, is logged
                // and ends here as null.
                null
            }
        }
    }
}
