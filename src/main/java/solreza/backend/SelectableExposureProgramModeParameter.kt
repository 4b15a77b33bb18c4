/*
 * Wraps one selectable exposure program mode as a camera state holder and exposes it as
 * currentState through the wider ExposureProgramModePropertyValue type. Equality and hashCode
 * depend only on propertyValue, so two holders with the same mode collapse in sets. An object of
 * any other class is never equal, even with the same mode.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ExposureProgramModeCaptureParameter.SelectableExposureProgramModePropertyValue

class SelectableExposureProgramModeParameter(
        val propertyValue: SelectableExposureProgramModePropertyValue
) : AbstractCameraStateHolder() {
    override val currentState: ExposureProgramModePropertyValue
        get() = propertyValue

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return when (other) {
            is SelectableExposureProgramModeParameter -> {
                (propertyValue == other.propertyValue) }
            else -> { return false } }
    }

    override fun hashCode(): Int {
        return propertyValue.hashCode()
    }

    override fun toString(): String {
        return "SelectableExposureProgramModeParameter(propertyValue=$propertyValue)"
    }

}
