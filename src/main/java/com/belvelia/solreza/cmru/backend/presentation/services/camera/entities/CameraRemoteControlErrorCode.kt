/*
 * Errors that starting remote control can report, from already started or not ready through to
 * cancellation, each parceled as its constant name. CREATOR reads the name back with valueOf, so
 * the writing and reading sides must share the same set of constants.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * startRemoteControl() のエラーコード.
 */
enum class CameraRemoteControlErrorCode : Parcelable {

    /** 操作失敗、既に実行済み */
    ALREADY_STARTED,
    /** リモートコントロールの準備未完了 */
    REMOTE_CONTROL_NOT_READY,
    /** カメラなし */
    ACTIVE_CAMERA_NOT_FOUND,
    /** 未実装やサポート外の操作 */
    OP_CODE_NOT_SUPPORTED,
    /** 無効な引数 */
    INVALID_PARAMETER,
    /** 操作失敗、繰り返し動作では発生し得る */
    OPERATION_FAILED,
    /** 操作失敗、以前の操作が処理中のため発行できない */
    ALREADY_IN_PROGRESS,
    /** システムエラー (Bluetooth や、ライブラリ呼び出し以外のエラー) */
    SYSTEM_ERROR,
    /** 起動中止. */
    CANCEL
    ;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraRemoteControlErrorCode> =
            object : Parcelable.Creator<CameraRemoteControlErrorCode> {
                override fun createFromParcel(parcel: Parcel): CameraRemoteControlErrorCode {
                    // For example, a parcel holding ALREADY_IN_PROGRESS decodes to that constant;
                    // a null read fails the non-null assertion before valueOf runs.
                    return CameraRemoteControlErrorCode.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraRemoteControlErrorCode?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flags are not used, because an enum constant has no state beyond its name.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

}
