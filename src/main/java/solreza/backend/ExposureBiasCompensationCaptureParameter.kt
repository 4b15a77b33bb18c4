/*
 * Wraps a single ExposureBiasCompensationPropertyValue as a Marker6. equals, hashCode and toString
 * all derive from that one value, so instances holding equal values behave as the same key in sets
 * and maps.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureBiasCompensationCaptureParameter.ExposureBiasCompensationPropertyValue

class ExposureBiasCompensationCaptureParameter(val propertyValue: ExposureBiasCompensationPropertyValue) : Marker6 {
    override fun equals(other: Any?): Boolean = (this === other) || (other is ExposureBiasCompensationCaptureParameter) && propertyValue == other.propertyValue

    override fun hashCode(): Int = propertyValue.hashCode()

    override fun toString(): String {
        return "ExposureBiasCompensationCaptureParameter(propertyValue=$propertyValue)"
    }
}
