/*
 * Wraps one exposure index property value as a DeviceParameter, so it can be matched in sets such
 * as those the parameter set filters use. Equality compares the wrapped values by reference, while
 * hashCode uses the value's own hash. Two parameters are therefore equal only when they hold the
 * same value instance.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ExposureIndexExDeviceParameter

class ExposureIndexParameter(
    private val propertyValue: ExposureIndexExDeviceParameter.ExposureIndexExPropertyValue
) : DeviceParameter {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ExposureIndexParameter) {
            return false
        }

        val o = other
        return propertyValue === o.propertyValue
    }

    override fun hashCode(): Int {
        return propertyValue.hashCode()
    }

    override fun toString(): String {
        return "ExposureIndexExDeviceParameter(propertyValue=$propertyValue)"
    }
}
