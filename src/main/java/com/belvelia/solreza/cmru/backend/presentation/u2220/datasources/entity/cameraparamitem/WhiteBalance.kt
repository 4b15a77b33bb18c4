/*
 * Converts a white balance choice (mode, optional auto type, optional color temperature) to and
 * from camera device capture settings, and carries it across Android components as a Parcelable.
 * toCameraDeviceSettingValueSet sends the mode through a fixed enum-to-device map and adds at most
 * one extra setting, chosen by the mode. fromRestoreCameraParameterSet goes the other way, using
 * inverse maps built from the same tables, so the two directions stay consistent. writeToParcel
 * and CREATOR must keep the same field order.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.`WbAutoTypeCaptureParameter$WbAutoTypePropertyValue` as WbAutoTypePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.`WbColorTempCaptureParameter$SelectableWbColorTempPropertyValue` as SelectableWbColorTempPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.`WhiteBalanceCaptureParameter$WhiteBalancePropertyValue` as WhiteBalancePropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CaptureSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet

import solreza.backend.ReadOnlyWbColorTempCaptureParameter
import solreza.backend.SelectableWbColorTempCaptureParameter
import solreza.backend.WbAutoTypeCaptureParameterData
import solreza.backend.WhiteBalanceCaptureParameter

/**
 * ホワイトバランス(Whitebalance parameter)
 *
 */
class WhiteBalance(
    val whiteBalance: WhiteBalanceMode,
    val autoType: AutoType? = null,
    val colorTemp: Int? = null
) : CameraParameterItem(), Parcelable {

    /**
     * The WHITE_BALANCE entry is always first, followed by at most one of WB_AUTO_TYPE or
     * WB_COLOR_TEMP, since the two mode checks below exclude each other.
     */
    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet {
        // Mutable because the mode-specific entries are appended below; the !! lookup succeeds
        // because the map has an entry for each of the ten modes.
        val settingValues = mutableListOf(
            CaptureSettingValue(
                CaptureSettingType.WHITE_BALANCE,
                WhiteBalanceCaptureParameter::class.java,
                listOf(WHITE_BALANCE_TO_CAMERA_DEVICE_VALUE[whiteBalance]!!)
            )
        )

        // autoType is ignored for every other mode, so a DAYLIGHT value carrying an autoType emits
        // only the WHITE_BALANCE entry.
        if (whiteBalance == WhiteBalanceMode.AUTOMATIC) {
            autoType?.let { type ->
                WB_AUTO_TO_CAMERA_DEVICE_VALUE[type]!!.let {
                    settingValues.add(
                        CaptureSettingValue(
                            CaptureSettingType.WB_AUTO_TYPE,
                            WbAutoTypeCaptureParameterData::class.java,
                            listOf(it)
                        )
                    )
                }
            }
        }

        // A colorTemp with no exactly matching selectable device value is dropped silently, and
        // only the mode entry is sent.
        if (whiteBalance == WhiteBalanceMode.COLOR_TEMPERATURE_SETTING) {
            colorTemp?.let {
                getCameraDeviceValueWbColorTempPropertyValue(it)?.let { value ->
                    settingValues.add(
                        CaptureSettingValue(
                            CaptureSettingType.WB_COLOR_TEMP,
                            SelectableWbColorTempCaptureParameter::class.java,
                            listOf(value)
                        )
                    )
                }
            }
        }
        // With mode AUTOMATIC and autoType LIGHT_BULB, the set holds two entries: WHITE_BALANCE
        // then WB_AUTO_TYPE.
        return CameraDeviceSettingValueSet(settingValues)
    }

    enum class WhiteBalanceMode {
        /**
         * 太陽(白)アイコン：自然光(オート)
         */
        NATURAL_LIGHT_AUTOMATIC,

        /**
         * 白確認アイコン：プリセット(マニュアル)
         */
        PRESET_MANUAL,

        /**
         * K：色温度選択
         */
        COLOR_TEMPERATURE_SETTING,

        /**
         * 太陽（青）：日陰
         */
        DAYLIGHT_SHADE,

        /**
         * 曇りアイコン：曇天
         */
        CLOUDY_WEATHER,

        FLASH,

        TUNGSTEN,

        FLORESCENT,

        DAYLIGHT,

        /**
         * オート
         */
        AUTOMATIC
    }

    /**
     * Only meaningful together with WhiteBalanceMode.AUTOMATIC; see toCameraDeviceSettingValueSet.
     */
    enum class AutoType {
        WHITE,
        LIGHT_BULB,
        ATMOSPHERE
    }

    /**
     * Writes three strings in a fixed order that createFromParcel reads back in the same order; a
     * null string marks an absent optional field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(whiteBalance.name)
            writeString(autoType?.name)
            // Written as a string rather than an int so that a null colorTemp survives the round
            // trip as null instead of a default number.
            writeString(colorTemp?.toString())
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * パラメータ⇒カメラデバイス用マップ
         */
        private val WHITE_BALANCE_TO_CAMERA_DEVICE_VALUE =
            mapOf<WhiteBalanceMode, WhiteBalancePropertyValue>(
                WhiteBalanceMode.NATURAL_LIGHT_AUTOMATIC to WhiteBalancePropertyValue.NATURAL_LIGHT_AUTOMATIC,
                WhiteBalanceMode.PRESET_MANUAL to WhiteBalancePropertyValue.PRESET_MANUAL,
                WhiteBalanceMode.COLOR_TEMPERATURE_SETTING to WhiteBalancePropertyValue.COLOR_TEMPERATURE_SETTING,
                WhiteBalanceMode.DAYLIGHT_SHADE to WhiteBalancePropertyValue.DAYLIGHT_SHADE,
                WhiteBalanceMode.CLOUDY_WEATHER to WhiteBalancePropertyValue.CLOUDY_WEATHER,
                WhiteBalanceMode.FLASH to WhiteBalancePropertyValue.FLASH,
                WhiteBalanceMode.TUNGSTEN to WhiteBalancePropertyValue.TUNGSTEN,
                WhiteBalanceMode.FLORESCENT to WhiteBalancePropertyValue.FLORESCENT,
                WhiteBalanceMode.DAYLIGHT to WhiteBalancePropertyValue.DAYLIGHT,
                WhiteBalanceMode.AUTOMATIC to WhiteBalancePropertyValue.AUTOMATIC
            )

        /**
         * Each AutoType maps to a distinct device value, which keeps the inverse map built below
         * one-to-one.
         */
        private val WB_AUTO_TO_CAMERA_DEVICE_VALUE =
            mapOf<AutoType, WbAutoTypePropertyValue>(
                AutoType.WHITE to WbAutoTypePropertyValue.WHITE,
                AutoType.LIGHT_BULB to WbAutoTypePropertyValue.LIGHT_BULB,
                AutoType.ATMOSPHERE to WbAutoTypePropertyValue.ATMOSPHERE
            )

        /**
         * Linear scan requiring exact equality; for example, a colorTemp that equals no enum
         * entry's value yields null rather than the nearest value.
         */
        private fun getCameraDeviceValueWbColorTempPropertyValue(colorTemp: Int): SelectableWbColorTempPropertyValue? {
            for (value in SelectableWbColorTempPropertyValue.values()) {
                if (value.value == colorTemp) {
                    return value
                }
            }
            return null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WhiteBalance> =
            object : Parcelable.Creator<WhiteBalance> {
                override fun createFromParcel(parcel: Parcel): WhiteBalance {
                    return with(parcel) {
                        // valueOf throws for a name that matches no constant, and the first string
                        // is never written as null, so readString()!! expects a parcel written by
                        // writeToParcel.
                        WhiteBalance(
                            whiteBalance = WhiteBalanceMode.valueOf(readString()!!),
                            autoType = readString()?.let { autoType -> AutoType.valueOf(autoType) },
                            colorTemp = readString()?.toInt()
                        )
                    }
                }

                override fun newArray(size: Int): Array<WhiteBalance?> = arrayOfNulls(size)
            }

        /**
         * カメラデバイス⇒パラメータ用マップ
         */
        private val CAMERA_DEVICE_VALUE_TO_WHITE_BALANCE =
            WHITE_BALANCE_TO_CAMERA_DEVICE_VALUE.map { (k, v) -> v to k }.toMap()

        private val CAMERA_DEVICE_VALUE_TO_WB_AUTO =
            WB_AUTO_TO_CAMERA_DEVICE_VALUE.map { (k, v) -> v to k }.toMap()

        /**
         * Returns null when no WhiteBalanceCaptureParameter is present or its value has no entry
         * in the inverse map; autoType and colorTemp alone never produce a result.
         */
        internal fun fromRestoreCameraParameterSet(
            restoreCameraParameterSet: RestoreCameraParameterSet
        ): WhiteBalance? {
            var whiteBalance: WhiteBalanceMode? = null
            var autoType: AutoType? = null
            var colorTemp: Int? = null

            // When a parameter type appears more than once, the later one overwrites the earlier
            // value.
            for (restoreParameter in restoreCameraParameterSet.captureParameters) {
                when (restoreParameter) {
                    is WhiteBalanceCaptureParameter -> {
                        whiteBalance =
                            CAMERA_DEVICE_VALUE_TO_WHITE_BALANCE[restoreParameter.propertyValue]
                    }

                    is WbAutoTypeCaptureParameterData -> {
                        autoType =
                            CAMERA_DEVICE_VALUE_TO_WB_AUTO[restoreParameter.propertyValue]
                    }

                    is SelectableWbColorTempCaptureParameter -> {
                        // Selectable and read-only color temperature parameters both feed
                        // colorTemp; whichever comes later in the list wins.
                        colorTemp = restoreParameter.propertyValue.value
                    }

                    is ReadOnlyWbColorTempCaptureParameter -> {
                        colorTemp = restoreParameter.propertyValue.value
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            // autoType and colorTemp are kept whatever the restored mode is;
            // toCameraDeviceSettingValueSet ignores the ones that don't fit the mode.
            return whiteBalance?.let { WhiteBalance(it, autoType, colorTemp) }
        }
    }
}
