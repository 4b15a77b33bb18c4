/*
 * Wraps an ActiveDLightingPropertyValue8 as a capture parameter, and createAdapter returns that
 * same value typed as ActiveDLightingValue.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActiveDLightingCaptureParameter.ActiveDLightingPropertyValue8

data class ActiveDLightingCaptureParameter8(val propertyValue: ActiveDLightingPropertyValue8) : ProviderBase() {
    override fun createAdapter(): ActiveDLightingValue = propertyValue
}
