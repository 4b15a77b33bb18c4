/*
 * Encodes a fixed four-byte feature request and decodes its reply into a
 * BleLssControlPointForControlFeatureResponseData in stages. parseResponse always reads the
 * four-byte header. For a SUCCESS reply it goes on to byte 4, byte 5, the short at 6 and the short
 * at 8, and stops early when a decoded flag shows the next block is not used. Each stage stores
 * its flags on the response object before the next is read, so an early return leaves later flag
 * properties as the constructor set them. Errors are logged and become null, including a reply too
 * short for the stages it reaches.
 */
package solreza.bleclient

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlFeatureResponseData
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssControlPointForControlResponseData
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * [v2.6] フィーチャーチェックのコーデック実装。
 *
 */
abstract class FeatureCodec {

    companion object {

        private const val TAG = "G"

        /**
         * Byte配列に変換。
         *
         * @return Byte配列
         */
        fun toByteArray(
        ): ByteArray? {
            /* [v2.6] byte配列作成 */
            BleDebugLog.logWarning(
                TAG, "[v2.6] BleLssControlPointForControlFeatureRequestData to byte array : start"
            )
            /* [v2.6] byte配列作成 */
            val requestBytes = ByteBuffer.allocate(4)
            // In little-endian order the request is 04 00 01 00: size 4, command code 1, and a
            // zero byte from the zero-filled allocation.
            requestBytes.order(ByteOrder.LITTLE_ENDIAN)

            try {
                /* [v2.6] セグメントサイズ */
                requestBytes.putShort(4)
                /* [v2.6] コマンドコード */
                requestBytes.put(1)
            } catch (t: Throwable) {
                /* [v2.6] パースエラー */
                BleDebugLog.logError(
                    TAG, "[v2.6] BleLssControlPointForControlFeatureRequestData" +
                            " to byte array : parse error", t
                )
                // On any throwable the caller receives null instead of a partial array.
                return null
            }

            BleDebugLog.logWarning(
                TAG, "[v2.6] BleLssControlPointForControlFeatureRequestData" +
                        " to byte array : complete"
            )

            /* [v2.6] byte配列変換結果を返す */
            return requestBytes.array()
        }

        /**
         * Byte配列をフィーチャーチェックレスポンスに変換。
         *
         * @param rawData 変換対象のByte配列
         * @return Byte配列から変換したフィーチャーチェックレスポンス
         */
        fun parseResponse(rawData: ByteArray): BleLssControlPointForControlFeatureResponseData? {
            /* [v2.6] byte配列作成 */
            BleDebugLog.logWarning(
                TAG,
                "[v2.6] byte array to BleLssControlPointForControlFeatureResponseData: start"
            )
            /* [v2.6] byte配列作成 */
            val bb = ByteBuffer.wrap(rawData)
            // Sets the order for getShort(0), getShort(6) and getShort(8) below; the single-byte
            // reads at 4 and 5 do not depend on it.
            bb.order(ByteOrder.LITTLE_ENDIAN)
            try {
                /* [v2.6] byte配列からレスポンスデータ作成 */
                val responseData = BleLssControlPointForControlFeatureResponseData(
                    bb.getShort(0),
                    bb.get(2),
                    BleLssControlPointForControlResponseData.ResponseCode.valueOf(
                        bb.get(3)
                    )
                )

                /* [v2.6] エラーコード確認 */
                if (responseData.responseCode != BleLssControlPointForControlResponseData.ResponseCode.SUCCESS) {
                    // Error replies stop after the header, so a four-byte reply with a non-SUCCESS
                    // code parses without touching offsets 4 onward.
                    BleDebugLog.logWarning(
                        TAG,
                        "[v2.6] byte array to BleLssControlPointForControlFeatureResponseData:" +
                                " complete : responseCode=${responseData.responseCode.name}"
                    )
                    return responseData
                }

                /* [v2.6] 全体互換レスポンス作成 */
                responseData.characteristicFlags =
                    BleLssControlPointForControlFeatureResponseData.CharacteristicFlags(
                        (0x1 and bb.get(4).toInt()) != 0,
                        (0x2 and bb.get(4).toInt()) != 0
                    )
                /* [v2.6] カメラコントロールレスポンス作成 */
                responseData.cameraControlFlags =
                    BleLssControlPointForControlFeatureResponseData.CameraControlFlags(
                        (0x1 and bb.get(5).toInt()) != 0
                    )

                /* [v2.6] リモコン撮影非サポート時 */
                if (responseData.cameraControlFlags.remoteControl.not()) {
                    // Example: byte 4 = 0x03 makes both CharacteristicFlags arguments true, and
                    // 0x02 makes only the second one true. Once remoteControl is false, offsets 6
                    // onward are never read, so a six-byte reply is enough.
                    BleDebugLog.logWarning(
                        TAG, "[v2.6] byte array to BleLssControlPointForControlFeatureResponseData:" +
                                " complete and return until cameraControlFlags : responseCode=${responseData.responseCode.name}"
                    )
                    // Returning here leaves remoteControlFlags and
                    // remoteControlShootingOperationFlags as the constructor set them.
                    return responseData
                }

                /* [v2.6] リモコンフラグレスポンス作成 */
                responseData.remoteControlFlags =
                    BleLssControlPointForControlFeatureResponseData.RemoteControlFlags(
                        (0x1 and bb.getShort(6).toInt()) != 0,
                        (0x2 and bb.getShort(6).toInt()) != 0,
                        (0x4 and bb.getShort(6).toInt()) != 0
                    )
                /* [v2.6] リモコン撮影サポート */
                if (responseData.remoteControlFlags.shootingEvent) {
                    /* [v2.6] リモコン撮影フラグレスポンス作成 */
                    responseData.remoteControlShootingOperationFlags =
                        BleLssControlPointForControlFeatureResponseData.RemoteControlShootingOperationFlags(
                            (0x1 and bb.getShort(8).toInt()) != 0,
                            (0x2 and bb.getShort(8).toInt()) != 0,
                            (0x4 and bb.getShort(8).toInt()) != 0
                        )
                }

                // Reaching this point needs at least 8 bytes, or 10 when shootingEvent is set,
                // because getShort(6) and getShort(8) each read two bytes. A shorter reply throws
                // and yields null. Example: a short of 0x0005 at offset 6 makes the first and
                // third RemoteControlFlags arguments true.
                BleDebugLog.logWarning(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlFeatureResponseData:" +
                            " complete : responseCode=${responseData.responseCode.name}"
                )
                return responseData
            } catch (t: Throwable) {
                /* [v2.6] パースエラー */
                BleDebugLog.logError(
                    TAG,
                    "[v2.6] byte array to BleLssControlPointForControlFeatureResponseData: parse error",
                    t
                )
                // Any throwable during decoding, including those short reads, is logged and null
                // is returned. Flags already stored on the partly built object are discarded along
                // with it.
                return null
            }
        }
    }
}
