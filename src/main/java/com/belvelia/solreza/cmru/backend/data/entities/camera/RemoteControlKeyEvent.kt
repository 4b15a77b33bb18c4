/*
 * Carries one remote-control key event, a key and whether it goes on or off, as a Parcelable
 * value. writeToParcel stores the two enum names in order, and CREATOR reads them back in the same
 * order to rebuild the event. The nested enums themselves are not Parcelable; only their names
 * cross the parcel.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable

/**
 * リモートコントロールキーイベント．
 */
class RemoteControlKeyEvent(

    /**
     * キーコード.
     */
    val keyCode: KeyCode,

    /**
     * キー操作.
     */
    val keyOperation: KeyOperation

) : Parcelable {

    /**
     * リモートコントロールキーイベントコード.
     */
    enum class KeyCode {
        /** 電源 */
        POWER,

        /** シャッターレリーズ半押し */
        SHUTTER_RELEASE_HALF,

        /** シャッターレリーズ */
        SHUTTER_RELEASE,

        /** 動画 REC */
        MOVIE_REC,

        /** Menu */
        MENU,

        /** 再生 */
        PLAYBACK,

        /** セレクター決定ボタン */
        SELECTOR_OK,

        /** セレクター[上]ボタン */
        SELECTOR_UP,

        /** セレクター[下]ボタン */
        SELECTOR_DOWN,

        /** セレクター[右]ボタン */
        SELECTOR_RIGHT,

        /** セレクター[左]ボタン */
        SELECTOR_LEFT,

        /** 再生画像拡大 */
        PLAYBACK_ZOOM_IN,

        /** 再生画像縮小 */
        PLAYBACK_ZOOM_OUT,

        /** 動画再生音量アップ */
        PLAYBACK_MOVIE_VOLUME_PLUS,

        /** 動画再生音量ダウン */
        PLAYBACK_MOVIE_VOLUME_MINUS
    }

    /**
     * リモートコントロールキー操作コード.
     */
    enum class KeyOperation {
        /** キーOFF */
        OFF,

        /** キーON */
        ON
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteControlKeyEvent> =
            object : Parcelable.Creator<RemoteControlKeyEvent> {
                // Null strings fail at !!, and unknown names throw in valueOf.
                override fun createFromParcel(parcel: Parcel): RemoteControlKeyEvent {
                    // Reads must follow write order, key code first and then operation; swapping
                    // them would pass an operation name such as ON to KeyCode.valueOf and throw.
                    val keyCode = KeyCode.valueOf(parcel.readString()!!)
                    val keyOperation = KeyOperation.valueOf(parcel.readString()!!)
                    return RemoteControlKeyEvent(keyCode, keyOperation)
                }

                override fun newArray(size: Int): Array<RemoteControlKeyEvent?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The field order here fixes the parcel layout that createFromParcel relies on.
        parcel.writeString(keyCode.name)
        parcel.writeString(keyOperation.name)
    }
}
