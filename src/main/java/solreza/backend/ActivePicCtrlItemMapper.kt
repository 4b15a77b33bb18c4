/*
 * Translates a selectable value from the capture-parameter side into the ActivePicCtrlItem value
 * of the camera client library, using one fixed when branch per input value. The object holds no
 * state, so each call depends only on its argument.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActivePicCtrlItem

/**
 * Singleton with no fields; callers reach toActivePicCtrlItem through the object name and never
 * create an instance.
 */
object ActivePicCtrlItemMapper {

    /**
     * Maps each input to exactly one output with no fallback. The when is an expression with no
     * else branch, so Kotlin requires it to cover every input value. When a value is added to
     * SelectableActivePicCtrlItemPropertyValue, this file stops compiling until a matching branch
     * is written here, so a new option cannot silently map to a default. This object has no
     * reverse mapping.
     */
    fun toActivePicCtrlItem(propertyValue: SelectableActivePicCtrlItemPropertyValue): ActivePicCtrlItem =
            when (propertyValue) {
                // From STANDARD through CARBON, each input value maps to the output constant of
                // the same name, so VIVID gives ActivePicCtrlItem.VIVID; keep the names paired
                // when editing these lines.
                SelectableActivePicCtrlItemPropertyValue.STANDARD -> ActivePicCtrlItem.STANDARD
                SelectableActivePicCtrlItemPropertyValue.NEUTRAL -> ActivePicCtrlItem.NEUTRAL
                SelectableActivePicCtrlItemPropertyValue.VIVID -> ActivePicCtrlItem.VIVID
                SelectableActivePicCtrlItemPropertyValue.MONOCHROME -> ActivePicCtrlItem.MONOCHROME
                SelectableActivePicCtrlItemPropertyValue.PORTRAIT -> ActivePicCtrlItem.PORTRAIT
                SelectableActivePicCtrlItemPropertyValue.SCENERY -> ActivePicCtrlItem.SCENERY
                SelectableActivePicCtrlItemPropertyValue.FLAT -> ActivePicCtrlItem.FLAT
                SelectableActivePicCtrlItemPropertyValue.AUTO -> ActivePicCtrlItem.AUTO
                SelectableActivePicCtrlItemPropertyValue.FLAT_MONOCHROME -> ActivePicCtrlItem.FLAT_MONOCHROME
                SelectableActivePicCtrlItemPropertyValue.DEEP_TONE_MONOCHROME -> ActivePicCtrlItem.DEEP_TONE_MONOCHROME
                SelectableActivePicCtrlItemPropertyValue.RICH_TONE_PORTRAIT -> ActivePicCtrlItem.RICH_TONE_PORTRAIT
                SelectableActivePicCtrlItemPropertyValue.DREAM -> ActivePicCtrlItem.DREAM
                SelectableActivePicCtrlItemPropertyValue.MORNING -> ActivePicCtrlItem.MORNING
                SelectableActivePicCtrlItemPropertyValue.POP -> ActivePicCtrlItem.POP
                SelectableActivePicCtrlItemPropertyValue.SUNDAY -> ActivePicCtrlItem.SUNDAY
                SelectableActivePicCtrlItemPropertyValue.SOMBER -> ActivePicCtrlItem.SOMBER
                SelectableActivePicCtrlItemPropertyValue.DRAMA -> ActivePicCtrlItem.DRAMA
                SelectableActivePicCtrlItemPropertyValue.SILENCE -> ActivePicCtrlItem.SILENCE
                SelectableActivePicCtrlItemPropertyValue.BLEACH -> ActivePicCtrlItem.BLEACH
                SelectableActivePicCtrlItemPropertyValue.MELANCHOLIC -> ActivePicCtrlItem.MELANCHOLIC
                SelectableActivePicCtrlItemPropertyValue.PURE -> ActivePicCtrlItem.PURE
                SelectableActivePicCtrlItemPropertyValue.DENIM -> ActivePicCtrlItem.DENIM
                SelectableActivePicCtrlItemPropertyValue.TOY -> ActivePicCtrlItem.TOY
                SelectableActivePicCtrlItemPropertyValue.SEPIA -> ActivePicCtrlItem.SEPIA
                SelectableActivePicCtrlItemPropertyValue.BLUE -> ActivePicCtrlItem.BLUE
                SelectableActivePicCtrlItemPropertyValue.RED -> ActivePicCtrlItem.RED
                SelectableActivePicCtrlItemPropertyValue.PINK -> ActivePicCtrlItem.PINK
                SelectableActivePicCtrlItemPropertyValue.CHARCOAL -> ActivePicCtrlItem.CHARCOAL
                SelectableActivePicCtrlItemPropertyValue.GRAPHITE -> ActivePicCtrlItem.GRAPHITE
                SelectableActivePicCtrlItemPropertyValue.BINARY -> ActivePicCtrlItem.BINARY
                SelectableActivePicCtrlItemPropertyValue.CARBON -> ActivePicCtrlItem.CARBON
                // The custom slots are the only branches whose names differ between the two types.
                // The input CUSTOM_n maps to CUSTOM_PICTURE_CONTROLn with the same digit, so
                // CUSTOM_3 gives CUSTOM_PICTURE_CONTROL3 and CUSTOM_9 gives
                // CUSTOM_PICTURE_CONTROL9. A mismatched digit here would select a different slot
                // on the output side without any compile error.
                SelectableActivePicCtrlItemPropertyValue.CUSTOM_1 -> ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL1
                SelectableActivePicCtrlItemPropertyValue.CUSTOM_2 -> ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL2
                SelectableActivePicCtrlItemPropertyValue.CUSTOM_3 -> ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL3
                SelectableActivePicCtrlItemPropertyValue.CUSTOM_4 -> ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL4
                SelectableActivePicCtrlItemPropertyValue.CUSTOM_5 -> ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL5
                SelectableActivePicCtrlItemPropertyValue.CUSTOM_6 -> ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL6
                SelectableActivePicCtrlItemPropertyValue.CUSTOM_7 -> ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL7
                SelectableActivePicCtrlItemPropertyValue.CUSTOM_8 -> ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL8
                SelectableActivePicCtrlItemPropertyValue.CUSTOM_9 -> ActivePicCtrlItem.CUSTOM_PICTURE_CONTROL9
            }
}
