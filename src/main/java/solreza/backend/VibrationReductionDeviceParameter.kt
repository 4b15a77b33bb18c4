/*
 * Wraps a VibrationReductionPropertyValue as a CameraParameterKey. As a data class, it compares
 * equal by that wrapped value.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.VibrationReductionDeviceParameter.VibrationReductionPropertyValue

data class VibrationReductionDeviceParameter(
        val propertyValue: VibrationReductionPropertyValue
) : CameraParameterKey
