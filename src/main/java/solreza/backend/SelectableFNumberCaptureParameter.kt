/*
 * Wraps a SelectableFNumberPropertyValue, and getSessionInfo returns that same value typed as
 * ShortValue.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.FNumberCaptureParameter.SelectableFNumberPropertyValue

data class SelectableFNumberCaptureParameter(val propertyValue: SelectableFNumberPropertyValue) : AbstractCameraSession() {
    override fun getSessionInfo(): ShortValue = propertyValue
}
