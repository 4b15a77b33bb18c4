/*
 * Holds one decoded control status reading as read-only values: the main status, the shooting and
 * play sub statuses, the still capture status, four restriction flags and a focus notify flag.
 * Each byte-backed enum maps a raw code back to its constant through its companion valueOf(Byte),
 * which scans the constants in declaration order.
 */
package com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas

/**
 * 制御状態のデータ
 */
class BleLssStatusForControlData(
    val controlMainStatus: ControlMainStatus,
    val controlSubStatus: ControlSubStatus,
    val stillCaptureStatus: StillCaptureStatus,
    val restrictionInfo: RestrictionInfo,
    val focusInfo: FocusInfo
) : IBleCharacteristicData {

    class ControlSubStatus(
        val shootingSubStatus: ShootingSubStatus,
        val playSubStatus: PlaySubStatus
    )

    class RestrictionInfo(
        val releaseOperationLimit: Boolean,
        val recOperationLimit: Boolean,
        val photoError: Boolean,
        val movieError: Boolean
    )

    class FocusInfo(
        val focusNotify: Boolean
    )

    enum class ControlMainStatus(val value: Byte) {
        NOT_CONTROL(0x00),
        PHOTO(0x01),
        PLAY(0x02),
        MENU(0x03);

        companion object {
            /**
             * first() throws NoSuchElementException for a byte with no matching constant (here
             * anything above 0x03, e.g. 0x04), so a decoder feeding raw bytes gets an exception
             * rather than a null; the same holds for the other valueOf(Byte) overloads below.
             */
            fun valueOf(value: Byte): ControlMainStatus = values().first { it.value == value }
        }
    }

    enum class ShootingSubStatus(val value: Byte) {
        NORMAL(0x00),
        MOVIE_SHOOTING(0x01),
        INTERVAL(0x02),
        PAUSE_INTERVAL(0x03),
        TIME_LAPSE(0x04),
        FOCUS_SHIFT(0x05);

        companion object {
            fun valueOf(value: Byte): ShootingSubStatus = values().first { it.value == value }
        }
    }

    enum class PlaySubStatus(val value: Byte) {
        NORMAL(0x00),
        MOVIE_PLAY(0x01),
        MOVIE_PAUSE(0x02);

        companion object {
            fun valueOf(value: Byte): PlaySubStatus = values().first { it.value == value }
        }
    }

    enum class StillCaptureStatus(val value: Byte) {
        NONE(0x00),
        SHOOTING(0x01),
        BULB_PHOTO(0x02),
        TIME_PHOTO(0x03);

        companion object {
            fun valueOf(value: Byte): StillCaptureStatus = values().first { it.value == value }
        }
    }
}
