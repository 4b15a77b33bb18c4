/*
 * Wraps one live-view AF mode value as a BackendTag2 whose equality and hash depend only on that
 * value, so instances can serve as set members or map keys.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.`AfModeAtLiveViewDeviceParameter$AfModeAtLiveViewPropertyValue` as AfModeAtLiveViewPropertyValue

class AfModeAtLiveViewParameter(`val`: AfModeAtLiveViewPropertyValue) : BackendTag2 {
    val propertyValue: AfModeAtLiveViewPropertyValue

    init {
        propertyValue = `val`
    }

    /**
     * Wrappers holding equal values are equal regardless of identity, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AfModeAtLiveViewParameter) return false
        return propertyValue == other.propertyValue
    }

    override fun hashCode(): Int {
        return propertyValue.hashCode()
    }

    override fun toString(): String {
        return "AfModeAtLiveViewDeviceParameter(propertyValue=" + this.propertyValue + ")"
    }
}
