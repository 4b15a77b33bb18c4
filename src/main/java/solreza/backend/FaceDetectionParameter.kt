/*
 * A camera parameter key that wraps a face detection property value. Its toString labels it
 * FaceDetectionDeviceParameter.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FaceDetectionDeviceParameter

data class FaceDetectionParameter(val propertyValue: FaceDetectionDeviceParameter.FaceDetectionPropertyValue) : CameraParameterKey {
    override fun toString(): String = "FaceDetectionDeviceParameter(propertyValue=$propertyValue)"
}
