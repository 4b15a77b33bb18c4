/*
 * Error codes for obtaining remote-control information, including failures while fetching shooting
 * details and while applying camera status updates. Each value is written to a Parcel as its name
 * and rebuilt by CREATOR through valueOf, which keeps the parceled form independent of declaration
 * order.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * リモートコントロール情報取得のエラーコード.
 */
enum class CameraRemoteControlInfoErrorCode : Parcelable {

    /** エラー: 要求されたキャラクタリスティックがサポートされていない */
    CHARACTERISTIC_NOT_SUPPORTED,
    /** エラー: カメラなし */
    ACTIVE_CAMERA_NOT_FOUND,
    /** エラー: 'リモコンモードの詳細情報の取得'処理中に失敗 */
    GET_SHOOTING_INFO_ERROR,
    /** エラー: カメラからのプロパティ変更による更新処理中に失敗 */
    RECEIVE_CAMERA_STATUS_INFO_ERROR,
    /** エラー: システムエラー (Bluetooth や、ライブラリ呼び出し以外のエラー) */
    SYSTEM_ERROR,
    /** エラー: リモートモードでない */
    NOT_REMOTE_MODE
    ;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraRemoteControlInfoErrorCode> =
            object : Parcelable.Creator<CameraRemoteControlInfoErrorCode> {
                override fun createFromParcel(parcel: Parcel): CameraRemoteControlInfoErrorCode {
                    // Expects the single string written by writeToParcel; a null throws at the
                    // non-null assertion, and a name absent from this enum throws
                    // IllegalArgumentException.
                    return CameraRemoteControlInfoErrorCode.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraRemoteControlInfoErrorCode?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

}
