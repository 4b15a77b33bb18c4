/*
 * Wraps one ToneModePropertyValue as a DeviceParameterValue that is equal and hashes by that value
 * alone, so set lookups such as DeviceParameterFilter's match equal values.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ToneModeDeviceParameter.ToneModePropertyValue

data class ToneModeDeviceParameterValue(val propertyValue: ToneModePropertyValue) : DeviceParameterValue {
    /**
     * The printed name leaves out the trailing "Value".
     */
    override fun toString() = "ToneModeDeviceParameter(propertyValue=$propertyValue)"
    override fun hashCode() = propertyValue.hashCode()
    override fun equals(other: Any?) = this === other || other is ToneModeDeviceParameterValue && propertyValue == other.propertyValue
}
