/*
 * An internal parameter key wrapping a still focus metering mode value. Its data-class equality
 * compares only propertyValue.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusMeteringModeDeviceParameter

internal data class StillFocusMeteringModeParameter(val propertyValue: StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue) : CameraParameterKey {
    override fun toString(): String = "StillFocusMeteringModeDeviceParameter(propertyValue=$propertyValue)"
}
