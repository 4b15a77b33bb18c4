/*
 * Encodes a six-byte playback event request carrying one control value. It also decodes the
 * four-byte reply header into a BleLssControlPointForControlPlaybackEventResponseData. Both
 * functions are stateless, log start and end through BleDebugLog, and return null when any
 * throwable is raised.
 */
package solreza.bleclient

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlPlaybackEventRequestData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlPlaybackEventResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * [v2.6] プレイバックイベントのコーデック実装。
 *
 */
abstract class PlaybackEventCodec {

    companion object {

        private const val TAG = "I"

        /**
         * Byte配列に変換。
         *
         * @param data BleLssControlPointForControlPlaybackEventRequestData
         *
         * @return Byte配列
         */
        fun toByteArray(
            data: BleLssControlPointForControlPlaybackEventRequestData
        ): ByteArray? {
            /* [v2.6] byte配列作成 */
            BleDebugLog.logWarning(
                TAG, "[v2.6] BleLssControlPointForControlPlaybackEventRequestData" +
                        " to byte array : start"
            )
            /* [v2.6] byte配列作成 */
            val requestBytes = ByteBuffer.allocate(6)
            // Little-endian order gives 06 00 15 00 00 followed by controlInfo.value: size 6,
            // command code 21 (0x15), and two reserved zero bytes.
            requestBytes.order(ByteOrder.LITTLE_ENDIAN)

            // Bytes 3 and 4 are both reserved, and the parameter sits alone in byte 5. The key
            // event request instead uses bytes 4 and 5 for its two values.
            try {
                /* [v2.6] セグメントサイズ */
                requestBytes.putShort(6)
                /* [v2.6] コマンドコード */
                requestBytes.put(21)
                /* [v2.6] 予約領域 */
                requestBytes.put(0)
                /* [v2.6] 予約領域 */
                requestBytes.put(0)
                // [v2.6] パラメータ
                requestBytes.put(data.controlInfo.value)
            } catch (t: Throwable) {
                /* [v2.6] パースエラー */
                BleDebugLog.logError(
                    TAG, "[v2.6] BleLssControlPointForControlPlaybackEventRequestData" +
                            " to byte array : parse error", t
                )
                // The caller receives null instead of a partial array.
                return null
            }

            /* [v2.6] byte配列変換結果を返す */
            BleDebugLog.logWarning(
                TAG, "[v2.6] BleLssControlPointForControlPlaybackEventRequestData" +
                        " to byte array : complete"
            )

            // array() returns the whole six-byte backing array, independent of the buffer's
            // position.
            return requestBytes.array()
        }

        /**
         * Byte配列をプレイバックイベントレスポンスに変換。
         *
         * @param rawData 変換対象のByte配列
         * @return Byte配列から変換したプレイバックイベントレスポンス
         */
        fun parseResponse(rawData: ByteArray): BleLssControlPointForControlPlaybackEventResponseData? {
            /* [v2.6] byte配列作成 */
            BleDebugLog.logWarning(
                TAG,
                "[v2.6] byte array to BleLssControlPointForControlPlaybackEventResponseData: start"
            )
            /* [v2.6] byte配列作成 */
            val bb = ByteBuffer.wrap(rawData)
            // The order only affects the short read at offset 0; the reads at offsets 2 and 3 are
            // single bytes.
            bb.order(ByteOrder.LITTLE_ENDIAN)
            // The reply is returned whatever its response code, and bytes after offset 3 are
            // ignored.
            return try {
                /* [v2.6] byte配列からレスポンスデータ作成 */
                BleLssControlPointForControlPlaybackEventResponseData(
                    bb.getShort(0),
                    bb.get(2),
                    BleLssControlPointForControlResponseData.ResponseCode.valueOf(
                        bb.get(3)
                    )
                ).let {
                    BleDebugLog.logWarning(
                        TAG,
                        "[v2.6] byte array to BleLssControlPointForControlPlaybackEventResponseData:" +
                                " complete : responseCode={${it.responseCode.name}}"
                    )
                    it
                }
            } catch (t: Throwable) {
                /* [v2.6] パースエラー */
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlPlaybackEventResponseData:" +
                            " parse error", t
                )
                // Input shorter than four bytes, or any other throwable while decoding, is logged
                // and ends here as null.
                null
            }
        }
    }
}
