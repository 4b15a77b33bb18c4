/*
 * Translates the AFAreaMode of the PTP client into the matching
 * StillFocusMeteringModePropertyValue. It handles one branch per constant. The when is an
 * expression body with no else, so the compiler requires it to be exhaustive, and any new
 * AFAreaMode constant needs its own branch. Most branches keep the same name. The exceptions are
 * UNKNOWN and the CHARACTER and AUTO_AREA_AF_L variants.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.StillFocusMeteringModeDeviceParameter
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AFAreaMode

/**
 * StillFocusMeteringMode変換関数
 *
 * @param afAreaMode AFAreaMode
 * @return 対応するStillFocusMeteringModePropertyValue
 */
fun toStillFocusMeteringMode(
        afAreaMode: AFAreaMode
) = when (afAreaMode) {
    AFAreaMode.DYNAMIC_AF -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.DYNAMIC_AF
    AFAreaMode.SINGLE_POINT_AF -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.SINGLE_POINT_AF
    AFAreaMode.AUTO_AREA_AF -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.AUTO_AREA_AF
    AFAreaMode.PIN_POINT_AF -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.PIN_POINT_AF
    AFAreaMode.WIDE_AREA_AF_S -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.WIDE_AREA_AF_S
    AFAreaMode.WIDE_AREA_AF_L -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L
    // UNKNOWN has no counterpart and throws IllegalArgumentException with no message, so callers
    // must rule it out or catch the exception.
    AFAreaMode.UNKNOWN -> throw IllegalArgumentException()
    AFAreaMode.TRACKING_3D -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.TRACKING_3D
    AFAreaMode.DYNAMIC_AF_M -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.DYNAMIC_AF_M
    AFAreaMode.DYNAMIC_AF_L -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.DYNAMIC_AF_L
    // CHARACTER inputs map to HUMAN values, for example WIDE_AREA_AF_L_CHARACTER gives
    // WIDE_AREA_AF_L_HUMAN.
    AFAreaMode.WIDE_AREA_AF_L_CHARACTER -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L_HUMAN
    AFAreaMode.WIDE_AREA_AF_L_ANIMAL -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.WIDE_AREA_AF_L_ANIMAL
    AFAreaMode.WIDE_AREA_AF_C1 -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.WIDE_AREA_AF_C1
    AFAreaMode.WIDE_AREA_AF_C2 -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.WIDE_AREA_AF_C2
    // The AUTO_AREA_AF_L inputs lose the L: AUTO_AREA_AF_L_CHARACTER gives AUTO_AREA_AF_HUMAN, and
    // AUTO_AREA_AF_L_ANIMAL gives AUTO_AREA_AF_ANIMAL.
    AFAreaMode.AUTO_AREA_AF_L_CHARACTER -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.AUTO_AREA_AF_HUMAN
    AFAreaMode.AUTO_AREA_AF_L_ANIMAL -> StillFocusMeteringModeDeviceParameter.StillFocusMeteringModePropertyValue.AUTO_AREA_AF_ANIMAL
}
