/*
 * Failures when sending a remote-control key event, such as an unsupported operation, a failed or
 * still-running earlier operation, or not being in remote mode. Values travel through a Parcel as
 * their names, written by writeToParcel and resolved again by CREATOR.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * setRemoteControlKeyEvent() のエラーコード.
 */
enum class CameraSetRemoteControlKeyEventErrorCode : Parcelable {

    /** 操作失敗、未実装やサポート外の操作 */
    OP_CODE_NOT_SUPPORTED,
    /** エラー無効な引数 */
    INVALID_PARAMETER,
    /** 操作失敗、繰り返し動作では発生し得る */
    OPERATION_FAILED,
    /** 操作失敗、以前の操作が処理中のため発行できない */
    ALREADY_IN_PROGRESS,
    /** システムエラー (Bluetooth や、ライブラリ呼び出し以外のエラー) */
    SYSTEM_ERROR,
    /** リモートモードではない */
    NOT_REMOTE_MODE;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraSetRemoteControlKeyEventErrorCode> =
            object : Parcelable.Creator<CameraSetRemoteControlKeyEventErrorCode> {
                override fun createFromParcel(parcel: Parcel): CameraSetRemoteControlKeyEventErrorCode {
                    // valueOf throws IllegalArgumentException for a name this enum lacks, so a
                    // reader that knows fewer constants than the writer fails rather than
                    // substituting another value.
                    return CameraSetRemoteControlKeyEventErrorCode.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CameraSetRemoteControlKeyEventErrorCode?> {
                    // Size zero gives an empty array, and any larger size gives all-null slots for
                    // the caller to fill.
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
