/*
 * Wraps one high-ISO noise reduction property value. createSession hands that value back as a
 * NoiseReductionHiIsoValue. Equality checks the wrapped value by reference and hashCode uses the
 * value's hash, so equal instances share a hash code.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter

class NoiseReductionHiIsoParameter16(
    private val propertyValue: NoiseReductionHiIsoDeviceParameter.NoiseReductionHiIsoPropertyValue16
) : AbstractCameraProvider() {

    override fun createSession(): NoiseReductionHiIsoValue {
        // Returns the stored reference itself on every call.
        return propertyValue
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is NoiseReductionHiIsoParameter16) {
            return false
        }
        return propertyValue === other.propertyValue
    }

    override fun hashCode(): Int {
        return propertyValue.hashCode()
    }

    override fun toString(): String {
        return "NoiseReductionHiIsoDeviceParameter16(propertyValue=$propertyValue)"
    }
}
