/*
 * An internal parameter key wrapping a still focus mode value, with toString labelled
 * StillFocusModeDeviceParameter.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusModeDeviceParameter

internal data class StillFocusModeParameter(val propertyValue: StillFocusModeDeviceParameter.StillFocusModePropertyValue) : CameraParameterKey {
    override fun toString(): String = "StillFocusModeDeviceParameter(propertyValue=$propertyValue)"
}
