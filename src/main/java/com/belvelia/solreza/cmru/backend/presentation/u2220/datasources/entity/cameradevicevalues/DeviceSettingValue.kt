/*
 * Describes one device setting as a parameter class plus candidate values, and selects the
 * supported device parameter that carries one of them. The private getPropertyValue maps each
 * known parameter type to the value to compare. For most types that is propertyValue; for detail
 * holders it is detail and for battery information it is dataSource. onValueRequest walks the
 * wanted values in order and returns the first supported parameter of parameterClass whose mapped
 * value equals one of them.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import solreza.backend.AfModeAtLiveViewParameter
import solreza.backend.BackendTag2
import solreza.backend.BaseDetailHolder
import solreza.backend.BatteryInformation
import solreza.backend.DropdownListDeviceParameter
import solreza.backend.DynamicSettingParameter
import solreza.backend.ExposureIndexParameter
import solreza.backend.FlickerReductionSettingParameter
import solreza.backend.FocusMeteringModeParameter
import solreza.backend.NoiseReductionDeviceParameter
import solreza.backend.SelectableActivePortDevice
import solreza.backend.SelectableToneModeDeviceParameter
import solreza.backend.StillCaptureModeValue
import solreza.backend.StillFocusMeteringModeParameter
import solreza.backend.StillFocusModeParameter
import solreza.backend.ToneModeDeviceParameterValue
import solreza.backend.VibrationReductionParameter
import solreza.backend.WiFiConnectionDevice

open class DeviceSettingValue(
    val deviceSettingType: DeviceSettingType,
    val parameterClass: Class<out BackendTag2>,
    val values: List<Any>,
) : CameraDeviceSettingValue {

    /**
     * The first matching is-check decides the result. A parameter that is both a BaseDetailHolder
     * and one of the later types is compared by its detail. Unlisted types yield null and never
     * match.
     */
    private fun BackendTag2.getPropertyValue(): Any? {
        return when (val device = this) {
            is DropdownListDeviceParameter -> device.propertyValue
            is DynamicSettingParameter -> device.propertyValue
            is BaseDetailHolder<*> -> device.detail
            is StillFocusModeParameter -> device.propertyValue
            is AfModeAtLiveViewParameter -> device.propertyValue
            is StillFocusMeteringModeParameter -> device.propertyValue
            is FocusMeteringModeParameter -> device.propertyValue
            is SelectableToneModeDeviceParameter -> device.propertyValue
            is ToneModeDeviceParameterValue -> device.propertyValue
            is VibrationReductionParameter -> device.propertyValue
            is FlickerReductionSettingParameter -> device.propertyValue
            is StillCaptureModeValue -> device.propertyValue
            is NoiseReductionDeviceParameter -> device.propertyValue
            is SelectableActivePortDevice -> device.propertyValue
            is WiFiConnectionDevice -> device.propertyValue
            is ExposureIndexParameter -> device.propertyValue
            is BatteryInformation -> device.dataSource
            else -> null
        }
    }

    // Tries the values in order and returns the first supported parameter of parameterClass holding one of them.
    open fun onValueRequest(supportedParameters: List<BackendTag2>): BackendTag2? {
        var result: BackendTag2? = null
        // Wanted values are tried before supported parameters. With values [X, Y], a supported Y
        // only wins when no parameter holds X. With no match or empty values the result stays
        // null.
        for (value in values) {
            // The inner value shadows the loop value. Inside find, value still means the wanted
            // value; after find it is the found parameter or null.
            val value = supportedParameters.filterIsInstance(parameterClass).find { param ->
                val paramVal = param.getPropertyValue()
                paramVal == value
            }
            if (value != null) {
                result = value
                break
            }
        }
        return result
    }

    override fun toString(): String {
        // Unlike the capture variant, runtime classes are omitted, e.g. ISO=100|200.
        val v: String = values.joinToString("|")
        return deviceSettingType.name + "=" + v
    }
}
