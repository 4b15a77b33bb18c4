/*
 * Converts an AFAreaMode into a FocusMeteringModeParameter by choosing the
 * FocusMeteringModePropertyValue of the same name and wrapping it. The mapper holds no state, so
 * the shared INSTANCE lets callers pass one object wherever an (AFAreaMode) ->
 * FocusMeteringModeParameter function is expected.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FocusMeteringModeDeviceParameter.FocusMeteringModePropertyValue
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AFAreaMode

class AfAreaModeMapper : (AFAreaMode) -> FocusMeteringModeParameter {

    override fun invoke(mode: AFAreaMode): FocusMeteringModeParameter {
        // Only six modes have a branch, and any other AFAreaMode throws IllegalArgumentException
        // with no message, so supporting a new mode needs a branch here.
        val propertyValue = when (mode) {
            AFAreaMode.DYNAMIC_AF -> FocusMeteringModePropertyValue.DYNAMIC_AF
            AFAreaMode.SINGLE_POINT_AF -> FocusMeteringModePropertyValue.SINGLE_POINT_AF
            AFAreaMode.AUTO_AREA_AF -> FocusMeteringModePropertyValue.AUTO_AREA_AF
            AFAreaMode.PIN_POINT_AF -> FocusMeteringModePropertyValue.PIN_POINT_AF
            AFAreaMode.WIDE_AREA_AF_S -> FocusMeteringModePropertyValue.WIDE_AREA_AF_S
            AFAreaMode.WIDE_AREA_AF_L -> FocusMeteringModePropertyValue.WIDE_AREA_AF_L
            else -> throw IllegalArgumentException()
        }
        return FocusMeteringModeParameter(propertyValue)
    }

    companion object {
        @JvmField
        val INSTANCE = AfAreaModeMapper()
    }
}
