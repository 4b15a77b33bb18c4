/*
 * Lists the reasons a camera firmware file send can fail, and makes each one Parcelable through
 * its constant name. writeToParcel writes name and CREATOR reads that string back with valueOf, so
 * the two must stay paired. A renamed constant can no longer be read from parcels written under
 * its old name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * カメラファームウェアファイル送信エラーコード.
 */
enum class CameraFwFileSendErrorCode : Parcelable {

    /** 電源OFF */
    POWER_OFF,
    /** メモリーカードなし */
    NO_CARD,
    /** メモリーカードの空きなし */
    NO_FREE_SPACE,
    /** メモリーカードが書き込み禁止 */
    CARD_PROTECTED,
    /** eMMCカード */
    MMC_CARD,
    /** バッテリー残量不足 */
    BATTERY_SHORTAGE,
    /** バッテリーパック使用中 */
    USING_BATTERY_PACK,
    /** ファームウェアアップデート禁止 */
    UPDATE_PROHIBITED,
    /** アップデート不可能なファイル */
    EXCLUDED_FILE,
    /** 古いファイル */
    OLD_FILE,
    /** 最新（送るバージョン同じ）*/
    FILE_EXIST,
    /** メモリーカード I/O エラー */
    CARD_IO_ERROR,
    /** ユーザキャンセル要求 */
    USER_CANCELLED,
    /** 転送中キャンセル */
    TRANSFER_CANCELLED,
    /** カメラ通信失敗 */
    FAILED_COMMUNICATION_TO_CAMERA,
    /** カメラのWi-Fiセキュリティ設定が対応外 */
    CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING,
    /** その他 */
    OTHER
    ;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraFwFileSendErrorCode> =
            object : Parcelable.Creator<CameraFwFileSendErrorCode> {
                override fun createFromParcel(parcel: Parcel): CameraFwFileSendErrorCode {
                    // A null string fails the non-null assertion, and a name not declared here
                    // makes valueOf throw IllegalArgumentException; for example, the text NO_CARD
                    // yields NO_CARD.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraFwFileSendErrorCode?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name is written rather than the ordinal, so reordering or inserting constants does
        // not change what a reader decodes.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        // Zero states that the parceled content holds no file descriptors.
        return 0
    }
}
