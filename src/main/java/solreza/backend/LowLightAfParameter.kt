/*
 * Wraps a low-light AF property value as an internal BackendTag data class whose toString prints
 * the name LowLightAfDeviceParameter, not its own class name.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.`LowLightAfDeviceParameter$LowLightAfPropertyValue` as LowLightAfPropertyValue

internal data class LowLightAfParameter(
    private val propertyValue: LowLightAfPropertyValue
) : BackendTag {
    override fun toString(): String = "LowLightAfDeviceParameter(propertyValue=$propertyValue)"
}
