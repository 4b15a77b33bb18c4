/*
 * Targets one selectable picture control item and optionally overrides its sharpness, sharpness
 * flag, brightness, saturation and contrast. Each override defaults to null, meaning that
 * attribute is not set.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation

data class PictureControlSettingValue(
    val targetPicCtrlItem: SelectableActivePicCtrlItemPropertyValue,
    val quickSharp: QuickSharp? = null,
    val quickSharpFlag: QuickSharpFlag? = null,
    val brightness: Brightness? = null,
    val saturation: Saturation? = null,
    val contrast: Contrast? = null
) : CameraDeviceSettingValue {

    override fun toString(): String {
        // Only non-null attributes are collected, in the fixed order quickSharp, quickSharpFlag,
        // brightness, saturation, contrast, regardless of constructor argument order.
        val paramsList = mutableListOf<Any>()
        quickSharp?.run { paramsList.add(this) }
        quickSharpFlag?.run { paramsList.add(this) }
        brightness?.run { paramsList.add(this) }
        saturation?.run { paramsList.add(this) }
        contrast?.run { paramsList.add(this) }

        // With brightness b and contrast c set, this yields PictureControl[NAME]=b, c. With no
        // attributes set, nothing follows the equals sign.
        return "PictureControl[${targetPicCtrlItem.name}]=" + paramsList.joinToString()
    }

}
