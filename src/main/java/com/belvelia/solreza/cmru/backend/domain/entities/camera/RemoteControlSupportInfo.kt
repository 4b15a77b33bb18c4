/*
 * Holds eighteen nullable flags for the remote control, shooting, playback and key-event
 * operations a camera supports, and moves them between Android components as a Parcelable. The
 * nine-argument constructor sets the first nine flags and leaves the key-event flags null, and the
 * eighteen-argument constructor sets all of them. writeToParcel writes every flag with
 * writeSerializable in declaration order, and the Parcel constructor reads them back in that order
 * and passes them to the eighteen-argument constructor. A new field therefore has to go in at the
 * same position in the writer, the reader and that constructor, or later values are read into the
 * wrong flags.
 */
package com.belvelia.solreza.cmru.backend.domain.entities.camera

import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument primary constructor leaves every flag null, and the secondary constructors start
 * from it before assigning their arguments.
 */
class RemoteControlSupportInfo(): Parcelable {

    /**
     * Each flag is mutable and nullable, so null, meaning never set, stays distinct from false.
     */
    var hasLssCameraStatusForCameraControl: Boolean? = null
    var hasLssCameraDataForCameraControl: Boolean? = null
    var canRemoteControl: Boolean? = null
    var canGetShootingInfo: Boolean? = null
    var canShooting: Boolean? = null
    var canMediaPlay: Boolean? = null
    var canIntervalTimerShooting: Boolean? = null
    var canTimeLapseShooting: Boolean? = null
    var canFocusShiftShooting: Boolean? = null
    /**
     * This flag and the ones after it are the key-event group, which only the eighteen-argument
     * constructor or direct assignment sets.
     */
    var canSupportPowerKeyEvent: Boolean? = null
    var canSupportShutterReleaseKeyHalfEvent: Boolean? = null
    var canSupportShutterReleaseKeyEvent: Boolean? = null
    var canSupportMovieRecKeyEvent: Boolean? = null
    var canSupportMenuKeyEvent: Boolean? = null
    var canSupportPlaybackKeyEvent: Boolean? = null
    var canSupportSelectorKeyEvent: Boolean? = null
    var canSupportPlaybackZoomInOutKeyEvent: Boolean? = null
    var canSupportMoviePlaybackVolumeUpDownKeyEvent: Boolean? = null

    /**
     * Leaves the nine key-event flags null, and writeToParcel then writes null for each of them.
     */
    constructor(
        hasLssCameraStatusForCameraControl: Boolean?,
        hasLssCameraDataForCameraControl: Boolean?,
        canRemoteControl: Boolean?,
        canGetShootingInfo: Boolean?,
        canShooting: Boolean?,
        canMediaPlay: Boolean?,
        canIntervalTimerShooting: Boolean?,
        canTimeLapseShooting: Boolean?,
        canFocusShiftShooting: Boolean?
    ): this() {
        this.hasLssCameraStatusForCameraControl = hasLssCameraStatusForCameraControl
        this.hasLssCameraDataForCameraControl = hasLssCameraDataForCameraControl
        this.canRemoteControl = canRemoteControl
        this.canGetShootingInfo = canGetShootingInfo
        this.canShooting = canShooting
        this.canMediaPlay = canMediaPlay
        this.canIntervalTimerShooting = canIntervalTimerShooting
        this.canTimeLapseShooting = canTimeLapseShooting
        this.canFocusShiftShooting = canFocusShiftShooting
    }

    /**
     * Arguments follow field declaration order, and the Parcel constructor depends on that order
     * when it passes in the values it read.
     */
    constructor(
        hasLssCameraStatusForCameraControl: Boolean?,
        hasLssCameraDataForCameraControl: Boolean?,
        canRemoteControl: Boolean?,
        canGetShootingInfo: Boolean?,
        canShooting: Boolean?,
        canMediaPlay: Boolean?,
        canIntervalTimerShooting: Boolean?,
        canTimeLapseShooting: Boolean?,
        canFocusShiftShooting: Boolean?,
        canSupportPowerKeyEvent: Boolean?,
        canSupportShutterReleaseKeyHalfEvent: Boolean?,
        canSupportShutterReleaseKeyEvent: Boolean?,
        canSupportMovieRecKeyEvent: Boolean?,
        canSupportMenuKeyEvent: Boolean?,
        canSupportPlaybackKeyEvent: Boolean?,
        canSupportSelectorKeyEvent: Boolean?,
        canSupportPlaybackZoomInOutKeyEvent: Boolean?,
        canSupportMoviePlaybackVolumeUpDownKeyEvent: Boolean?
    ): this() {
        this.hasLssCameraStatusForCameraControl = hasLssCameraStatusForCameraControl
        this.hasLssCameraDataForCameraControl = hasLssCameraDataForCameraControl
        this.canRemoteControl = canRemoteControl
        this.canGetShootingInfo = canGetShootingInfo
        this.canShooting = canShooting
        this.canMediaPlay = canMediaPlay
        this.canIntervalTimerShooting = canIntervalTimerShooting
        this.canTimeLapseShooting = canTimeLapseShooting
        this.canFocusShiftShooting = canFocusShiftShooting
        this.canSupportPowerKeyEvent = canSupportPowerKeyEvent
        this.canSupportShutterReleaseKeyHalfEvent = canSupportShutterReleaseKeyHalfEvent
        this.canSupportShutterReleaseKeyEvent = canSupportShutterReleaseKeyEvent
        this.canSupportMovieRecKeyEvent = canSupportMovieRecKeyEvent
        this.canSupportMenuKeyEvent = canSupportMenuKeyEvent
        this.canSupportPlaybackKeyEvent = canSupportPlaybackKeyEvent
        this.canSupportSelectorKeyEvent = canSupportSelectorKeyEvent
        this.canSupportPlaybackZoomInOutKeyEvent = canSupportPlaybackZoomInOutKeyEvent
        this.canSupportMoviePlaybackVolumeUpDownKeyEvent = canSupportMoviePlaybackVolumeUpDownKeyEvent
    }

    /**
     * Reads eighteen values in the order writeToParcel wrote them, and a null read stays null, so
     * a flag that was never set comes back unset rather than false. If the value at a position is
     * not a Boolean, the cast throws ClassCastException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?,
        parcel.readSerializable() as Boolean?
    )

    /**
     * writeSerializable is used here rather than a byte so that null survives the round trip. For
     * example, an object built with the nine-argument constructor is written with nine trailing
     * nulls and read back with all key-event flags still null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(hasLssCameraStatusForCameraControl)
        parcel.writeSerializable(hasLssCameraDataForCameraControl)
        parcel.writeSerializable(canRemoteControl)
        parcel.writeSerializable(canGetShootingInfo)
        parcel.writeSerializable(canShooting)
        parcel.writeSerializable(canMediaPlay)
        parcel.writeSerializable(canIntervalTimerShooting)
        parcel.writeSerializable(canTimeLapseShooting)
        parcel.writeSerializable(canFocusShiftShooting)
        parcel.writeSerializable(canSupportPowerKeyEvent)
        parcel.writeSerializable(canSupportShutterReleaseKeyHalfEvent)
        parcel.writeSerializable(canSupportShutterReleaseKeyEvent)
        parcel.writeSerializable(canSupportMovieRecKeyEvent)
        parcel.writeSerializable(canSupportMenuKeyEvent)
        parcel.writeSerializable(canSupportPlaybackKeyEvent)
        parcel.writeSerializable(canSupportSelectorKeyEvent)
        parcel.writeSerializable(canSupportPlaybackZoomInOutKeyEvent)
        parcel.writeSerializable(canSupportMoviePlaybackVolumeUpDownKeyEvent)
    }

    /**
     * Returns 0 because no flag is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteControlSupportInfo> {
            override fun createFromParcel(parcel: Parcel): RemoteControlSupportInfo {
                // Delegates to the Parcel constructor, so the field order there fixes what this
                // returns.
                return RemoteControlSupportInfo(parcel)
            }

            override fun newArray(size: Int): Array<RemoteControlSupportInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
