/*
 * Wraps one focus metering mode value as a BackendTag2 whose equality and hash depend only on that
 * value, so instances work as set members or map keys.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.`FocusMeteringModeDeviceParameter$FocusMeteringModePropertyValue` as FocusMeteringModePropertyValue

class FocusMeteringModeParameter(`val`: FocusMeteringModePropertyValue) : BackendTag2 {
    val propertyValue: FocusMeteringModePropertyValue

    init {
        propertyValue = `val`
    }

    /**
     * Wrappers with equal values are equal, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusMeteringModeParameter) return false
        return propertyValue == other.propertyValue
    }

    override fun hashCode(): Int {
        return propertyValue.hashCode()
    }

    override fun toString(): String {
        return "FocusMeteringModeDeviceParameter(propertyValue=$propertyValue)"
    }
}
