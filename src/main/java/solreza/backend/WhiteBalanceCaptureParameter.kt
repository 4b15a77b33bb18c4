/*
 * Marks a WhiteBalancePropertyValue as a capture parameter, and as a data class its equality
 * depends only on that value.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.WhiteBalanceCaptureParameter.WhiteBalancePropertyValue

data class WhiteBalanceCaptureParameter(val propertyValue: WhiteBalancePropertyValue) : CaptureParameterMarker
