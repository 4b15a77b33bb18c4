/*
 * Wraps a SelectableWbColorTempPropertyValue, and createShortValueProvider returns that same value
 * typed as ShortValueProvider.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WbColorTempCaptureParameter.SelectableWbColorTempPropertyValue

data class SelectableWbColorTempCaptureParameter(val propertyValue: SelectableWbColorTempPropertyValue) : ShortValueProviderBase() {
    override fun createShortValueProvider(): ShortValueProvider = propertyValue
}
