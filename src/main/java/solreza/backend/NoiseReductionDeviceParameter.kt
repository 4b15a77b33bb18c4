/*
 * A data class that wraps one NoiseReductionPropertyValue as a CameraParameterKey, with equality
 * and hashing taken from that value.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionDeviceParameter.NoiseReductionPropertyValue

data class NoiseReductionDeviceParameter(val propertyValue: NoiseReductionPropertyValue) : CameraParameterKey
