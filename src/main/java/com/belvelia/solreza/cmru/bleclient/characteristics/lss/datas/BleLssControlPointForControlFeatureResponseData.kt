package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

/**
 * 機能情報取得レスポンス
 */
class BleLssControlPointForControlFeatureResponseData(
    override val size: Short,
    override val opCode: Byte,
    override val responseCode: ResponseCode,
    /** Characteristic Flags */
    var characteristicFlags: CharacteristicFlags = CharacteristicFlags(),
    /** Camera Control Flags */
    var cameraControlFlags: CameraControlFlags = CameraControlFlags(),
    /** Remote Control Flags */
    var remoteControlFlags: RemoteControlFlags = RemoteControlFlags(),
    /** Remote Control(Shooting Operation Only) Flags */
    var remoteControlShootingOperationFlags: RemoteControlShootingOperationFlags = RemoteControlShootingOperationFlags(),
) : BleLssControlPointForControlResponseData(size, opCode, responseCode) {

    /** Characteristic Flags */
    class CharacteristicFlags(
        /** LSS状態(Control) Characteristic */
        val lssStatusForControl: Boolean = false,
        /** LSSデータ(Control) Characteristic */
        val lssDataForControl: Boolean = false
    )

    /** Camera Control Flags */
    class CameraControlFlags(
        /** Remote Control Feature */
        val remoteControl: Boolean = false
    )

    /** Remote Control Flags */
    class RemoteControlFlags(
        /** Shooting Info */
        val shootingInfo: Boolean = false,
        /** Shooting Event */
        val shootingEvent: Boolean = false,
        /** Playback Event */
        val playbackEvent: Boolean = false
    )

    /** Remote Control(Shooting Operation Only) Flags */
    class RemoteControlShootingOperationFlags(
        /** Interval Timer */
        val intervalTimer: Boolean = false,
        /** Time-lapse */
        val timeLapse: Boolean = false,
        /** Focus Shift */
        val focusShift: Boolean = false
    )
}
