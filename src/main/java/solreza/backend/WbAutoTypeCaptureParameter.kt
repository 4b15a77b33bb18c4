/*
 * Capture parameter wrapping one WbAutoTypePropertyValue, compared by value because it is a data
 * class.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WbAutoTypeCaptureParameter.WbAutoTypePropertyValue

data class WbAutoTypeCaptureParameter(
    val propertyValue: WbAutoTypePropertyValue
) : CaptureParameter
