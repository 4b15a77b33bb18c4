/*
 * Wraps an ActiveDLightingPropertyValue16 as a capture parameter, and createAdapter returns that
 * same value typed as ActiveDLightingValue.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue16

data class ActiveDLightingCaptureParameter16(val propertyValue: ActiveDLightingPropertyValue16) : ProviderBase() {
    override fun createAdapter(): ActiveDLightingValue = propertyValue
}
