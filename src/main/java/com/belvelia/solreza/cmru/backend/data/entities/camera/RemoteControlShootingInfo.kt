/*
 * Holds what the release remote's shooting screen displays and passes it between Android
 * components as a Parcel. The values are a set of show/hide flags, the exposure remaining, a
 * function info type, a remaining count, remaining minutes and seconds, and an end date-time split
 * into six fields. All are mutable. writeToParcel stores the sixteen properties with
 * writeSerializable, and the Parcel constructor, reached through CREATOR, reads them back by cast
 * in that same order.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera

import android.os.Parcel
import android.os.Parcelable

/**
 * レリーズリモコンの撮影画面の情報を管理します。
 *
 * @constructor Create Remote control shooting info
 */
class RemoteControlShootingInfo(
        var isExposureRemaining: Boolean,
        var isFunctionInformation: Boolean,
        var exposureRemaining: Long,
        var functionInfoType: FunctionInfoType,
        var isTimeRemaining: Boolean,
        var isRemainingCount: Boolean,
        var isEndDayTime: Boolean,
        var remainingCount: Int,
        var remainingTimeMinute: Int,
        var remainingTimeSecond: Int,
        var endDayTimeYear: Int,
        var endDayTimeMonth: Int,
        var endDayTimeDay: Int,
        var endDayTimeHour: Int,
        var endDayTimeMinute: Int,
        var endDayTimeSecond: Int
) : Parcelable {

    /**
     *
     * @constructor Create parcel-ization
     */
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Boolean,
            parcel.readSerializable() as Boolean,
            parcel.readSerializable() as Long,
            parcel.readSerializable() as FunctionInfoType,
            parcel.readSerializable() as Boolean,
            parcel.readSerializable() as Boolean,
            parcel.readSerializable() as Boolean,
            parcel.readSerializable() as Int,
            parcel.readSerializable() as Int,
            parcel.readSerializable() as Int,
            parcel.readSerializable() as Int,
            parcel.readSerializable() as Int,
            parcel.readSerializable() as Int,
            parcel.readSerializable() as Int,
            parcel.readSerializable() as Int,
            parcel.readSerializable() as Int
    )

    /**
     * Description contents.
     *
     * @return
     */
    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors; only boxed serializable values are
        // written.
        return 0
    }

    /**
     * Write to parcel.
     *
     * @param parcel
     * @param flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each value is boxed and written through Java serialization with no tag, and the Parcel
        // constructor casts them back purely by position. This sequence must therefore match those
        // reads one for one. Swapping two Int lines silently swaps the values, while a type
        // mismatch throws ClassCastException on read.
        parcel.writeSerializable(isExposureRemaining)
        parcel.writeSerializable(isFunctionInformation)
        parcel.writeSerializable(exposureRemaining)
        // The enum is serialized by constant name, so reordering FunctionInfoType's constants
        // leaves parceling unaffected, but renaming one does not.
        parcel.writeSerializable(functionInfoType)
        parcel.writeSerializable(isTimeRemaining)
        parcel.writeSerializable(isRemainingCount)
        parcel.writeSerializable(isEndDayTime)
        parcel.writeSerializable(remainingCount)
        parcel.writeSerializable(remainingTimeMinute)
        parcel.writeSerializable(remainingTimeSecond)
        // The end date-time goes out as six separate Ints, year first and second last, matching
        // the last six constructor parameters.
        parcel.writeSerializable(endDayTimeYear)
        parcel.writeSerializable(endDayTimeMonth)
        parcel.writeSerializable(endDayTimeDay)
        parcel.writeSerializable(endDayTimeHour)
        parcel.writeSerializable(endDayTimeMinute)
        parcel.writeSerializable(endDayTimeSecond)
    }

    /**
     * Function info type.
     *
     * @constructor Create empty Function info type
     */
    enum class FunctionInfoType {
        VIDEO,
        INTERVAL
    }

    /**
     * Companion object
     *
     * @constructor Create empty Companion object
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteControlShootingInfo> = object : Parcelable.Creator<RemoteControlShootingInfo> {
            /**
             * Create from parcel.
             *
             * @param parcel
             * @return
             */
            override fun createFromParcel(parcel: Parcel): RemoteControlShootingInfo {
                return RemoteControlShootingInfo(parcel)
            }

            /**
             * New array.
             *
             * @param size
             * @return
             */
            override fun newArray(size: Int): Array<RemoteControlShootingInfo?> {
                // Slots start as null and are filled by createFromParcel.
                return arrayOfNulls(size)
            }
        }
    }
}
