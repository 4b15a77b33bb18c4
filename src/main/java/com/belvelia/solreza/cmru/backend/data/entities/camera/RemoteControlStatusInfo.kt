/*
 * Holds the camera control state the release remote needs as immutable values. These are the main
 * control mode, the shooting and playback sub-states, the still capture state, and five
 * restriction, error and focus flags. An instance is built either from a decoded BLE status
 * record, whose enums are translated constant by constant into the nested enums here, or from a
 * Parcel through CREATOR. writeToParcel and the Parcel constructor move the nine properties with
 * Java serialization in one fixed order, so the two must be changed together.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssStatusForControlData

/**
 * レリーズリモコンで利用するステータス情報のデータを管理します。
 *
 * @property controlMainStatus カメラの操作ステータス情報を保持します。
 * @property shootingSubStatus カメラの撮影ステータス情報を保持します。
 * @property playSubStatus カメラの再生ステータス情報を保持します。
 * @property stillCaptureStatus カメラの静止画撮影ステータス情報を保持します。
 * @property releaseOperationLimit リリース動作禁止状態フラグ情報を保持します。
 * @property recOperationLimit 録画動作禁止状態フラグ情報を保持します。
 * @property photoError 写真動作エラー状態フラグ情報を保持します。
 * @property movieError 動画動作エラー状態フラグ情報を保持します。
 * @property focusNotify ピント合わせ状態フラグ情報を保持します。
 * @constructor Create Remote control status info
 */
class RemoteControlStatusInfo(
        val controlMainStatus: ControlMainStatus,
        val shootingSubStatus: ShootingSubStatus,
        val playSubStatus: PlaySubStatus,
        val stillCaptureStatus: StillCaptureStatus,
        val releaseOperationLimit: Boolean,
        val recOperationLimit: Boolean,
        val photoError: Boolean,
        val movieError: Boolean,
        val focusNotify: Boolean
) : Parcelable {
    /**
     * 各操作ステータス情報を保持します。
     *
     * @param bleLssStatusForControlData 操作ステータスデータ
     * @constructor Create from BLE status data
     */
    constructor(
            bleLssStatusForControlData: BleLssStatusForControlData
    ) : this(
            controlMainStatus = when (bleLssStatusForControlData.controlMainStatus) {
                // The when is an argument expression with no else branch, so it must cover every
                // BLE ControlMainStatus constant, and a constant added on the BLE side stops
                // compilation until it is mapped here. A constant added only to the local enum is
                // never produced by this constructor.
                BleLssStatusForControlData.ControlMainStatus.NOT_CONTROL -> ControlMainStatus.NOT_CONTROL
                BleLssStatusForControlData.ControlMainStatus.PHOTO -> ControlMainStatus.PHOTO
                BleLssStatusForControlData.ControlMainStatus.PLAY -> ControlMainStatus.PLAY
                BleLssStatusForControlData.ControlMainStatus.MENU -> ControlMainStatus.MENU
            },
            shootingSubStatus = when (bleLssStatusForControlData.controlSubStatus.shootingSubStatus) {
                // Both the shooting and the playback sub-state are read from the nested
                // controlSubStatus. Each BLE value maps to the same-named local value, so
                // PAUSE_INTERVAL stays PAUSE_INTERVAL.
                BleLssStatusForControlData.ShootingSubStatus.NORMAL -> ShootingSubStatus.NORMAL
                BleLssStatusForControlData.ShootingSubStatus.MOVIE_SHOOTING -> ShootingSubStatus.MOVIE_SHOOTING
                BleLssStatusForControlData.ShootingSubStatus.INTERVAL -> ShootingSubStatus.INTERVAL
                BleLssStatusForControlData.ShootingSubStatus.PAUSE_INTERVAL -> ShootingSubStatus.PAUSE_INTERVAL
                BleLssStatusForControlData.ShootingSubStatus.TIME_LAPSE -> ShootingSubStatus.TIME_LAPSE
                BleLssStatusForControlData.ShootingSubStatus.FOCUS_SHIFT -> ShootingSubStatus.FOCUS_SHIFT
            },
            playSubStatus = when (bleLssStatusForControlData.controlSubStatus.playSubStatus) {
                // The playback sub-state is filled even when the main status is PHOTO, so every
                // instance built here carries both sub-states regardless of mode.
                BleLssStatusForControlData.PlaySubStatus.NORMAL -> PlaySubStatus.NORMAL
                BleLssStatusForControlData.PlaySubStatus.MOVIE_PLAY -> PlaySubStatus.MOVIE_PLAY
                BleLssStatusForControlData.PlaySubStatus.MOVIE_PAUSE -> PlaySubStatus.MOVIE_PAUSE
            },
            stillCaptureStatus = when (bleLssStatusForControlData.stillCaptureStatus) {
                // This uses the same one-to-one mapping: a BULB_PHOTO report becomes
                // StillCaptureStatus.BULB_PHOTO.
                BleLssStatusForControlData.StillCaptureStatus.NONE -> StillCaptureStatus.NONE
                BleLssStatusForControlData.StillCaptureStatus.SHOOTING -> StillCaptureStatus.SHOOTING
                BleLssStatusForControlData.StillCaptureStatus.BULB_PHOTO -> StillCaptureStatus.BULB_PHOTO
                BleLssStatusForControlData.StillCaptureStatus.TIME_PHOTO -> StillCaptureStatus.TIME_PHOTO
            },
            releaseOperationLimit = bleLssStatusForControlData.restrictionInfo.releaseOperationLimit,
            recOperationLimit = bleLssStatusForControlData.restrictionInfo.recOperationLimit,
            photoError = bleLssStatusForControlData.restrictionInfo.photoError,
            movieError = bleLssStatusForControlData.restrictionInfo.movieError,
            focusNotify = bleLssStatusForControlData.focusInfo.focusNotify
    )

    /**
     * Parcelable化を実装します。
     *
     * @constructor Create Parcelable化を実装します。
     */
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as ControlMainStatus,
            parcel.readSerializable() as ShootingSubStatus,
            parcel.readSerializable() as PlaySubStatus,
            parcel.readSerializable() as StillCaptureStatus,
            parcel.readSerializable() as Boolean,
            parcel.readSerializable() as Boolean,
            parcel.readSerializable() as Boolean,
            parcel.readSerializable() as Boolean,
            parcel.readSerializable() as Boolean
    )

    /**
     * Describe contents.
     *
     * @return
     */
    override fun describeContents(): Int {
        // Zero means no file descriptors are written; the parcel holds only serialized enums and
        // Booleans.
        return 0
    }

    /**
     * Write to parcel.
     *
     * @param parcel
     * @param flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nine values are written, four enums and then five Booleans, in the exact order the
        // Parcel constructor reads them. Because the reads cast by position, adding a property in
        // only one of the two places misaligns every later value or throws ClassCastException.
        parcel.writeSerializable(controlMainStatus)
        parcel.writeSerializable(shootingSubStatus)
        parcel.writeSerializable(playSubStatus)
        parcel.writeSerializable(stillCaptureStatus)
        // The flags are boxed and serialized one by one rather than packed into a bitmask, in the
        // order releaseOperationLimit, recOperationLimit, photoError, movieError, focusNotify.
        parcel.writeSerializable(releaseOperationLimit)
        parcel.writeSerializable(recOperationLimit)
        parcel.writeSerializable(photoError)
        parcel.writeSerializable(movieError)
        parcel.writeSerializable(focusNotify)
    }

    /**
     * カメラの操作ステータス情報を保持します。
     *
     * @constructor Create Control main status
     */
    enum class ControlMainStatus {
        /**
         * These constants are serialized by name in writeToParcel, so their declaration order does
         * not affect parceling. Each constant is reached from the BLE enum of the same name in the
         * secondary constructor.
         */
        NOT_CONTROL,
        PHOTO,
        PLAY,
        MENU
    }

    /**
     * カメラの撮影ステータス情報を保持します。
     *
     * @constructor Create Shooting sub status
     */
    enum class ShootingSubStatus {
        /**
         * Removing a constant here breaks the BLE mapping at compile time, since each BLE shooting
         * sub-state needs a target.
         */
        NORMAL,
        MOVIE_SHOOTING,
        INTERVAL,
        PAUSE_INTERVAL,
        TIME_LAPSE,
        FOCUS_SHIFT
    }

    /**
     * カメラの再生ステータス情報を保持します。
     *
     * @constructor Create Play sub status
     */
    enum class PlaySubStatus {
        /**
         * NORMAL is also a ShootingSubStatus name, but the two are separate types and are never
         * interchangeable.
         */
        NORMAL,
        MOVIE_PLAY,
        MOVIE_PAUSE
    }

    /**
     * カメラの静止画撮影ステータス情報を保持します。
     *
     * @constructor Create Still capture status
     */
    enum class StillCaptureStatus {
        /**
         * NONE is the value mapped when the BLE record reports no still capture in progress.
         */
        NONE,
        SHOOTING,
        BULB_PHOTO,
        TIME_PHOTO
    }

    /**
     * Companion object
     *
     * @constructor Create empty Companion object
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteControlStatusInfo> = object : Parcelable.Creator<RemoteControlStatusInfo> {
            /**
             * Create from parcel.
             *
             * @param parcel
             * @return
             */
            override fun createFromParcel(parcel: Parcel): RemoteControlStatusInfo {
                // This delegates to the Parcel constructor, which expects exactly the nine-value
                // layout writeToParcel produced.
                return RemoteControlStatusInfo(parcel)
            }

            /**
             * New array.
             *
             * @param size
             * @return
             */
            override fun newArray(size: Int): Array<RemoteControlStatusInfo?> {
                // Slots start as null and are filled by createFromParcel.
                return arrayOfNulls(size)
            }
        }
    }
}
