/*
 * Wraps one flicker reduction setting value as a BackendTag2 whose equality and hash depend only
 * on that value, so instances can serve as set members or map keys.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.`FlickerReductionSettingDeviceParameter$FlickerReductionSettingPropertyValue` as FlickerReductionSettingPropertyValue

class FlickerReductionSettingParameter(`val`: FlickerReductionSettingPropertyValue) :
    BackendTag2 {
    val propertyValue: FlickerReductionSettingPropertyValue
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlickerReductionSettingParameter) return false
        return propertyValue == other.propertyValue
    }

    override fun hashCode(): Int {
        return propertyValue.hashCode()
    }

    override fun toString(): String {
        return "FlickerReductionSettingDeviceParameter(propertyValue=$propertyValue)"
    }

    /**
     * Assigns the value during construction, before any method can run on the instance.
     */
    init {
        propertyValue = `val`
    }
}
