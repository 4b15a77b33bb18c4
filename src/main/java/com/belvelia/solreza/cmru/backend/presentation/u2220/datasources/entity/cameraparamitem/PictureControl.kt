/*
 * Holds a picture control selection with optional quick-sharp, brightness, saturation and contrast
 * adjustments as app-side enums, and translates it to and from the camera device's own value
 * types. Each of the six forward maps in the companion ties one app enum to its device
 * counterpart. A reverse map built from each one lets fromRestoreCameraParameterSet rebuild an
 * instance from a RestoreCameraParameterSet. In the other direction, toCameraDeviceSettingValueSet
 * turns an instance into a setting value set holding the active item and a picture control value
 * for the edited item. Parcelable support writes every field as its enum constant name, and
 * CREATOR reads them back in the same order.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem

import android.os.Parcel
import android.os.Parcelable

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CaptureSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.PictureControlSettingValue
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet

import solreza.backend.AbstractBackendComponent
import solreza.backend.SelectableActivePicCtrlItemCaptureParameter

/**
 * Immutable snapshot of one picture control state. Only activePicCtrlItem is required. Every other
 * field defaults to null, which toCameraDeviceSettingValueSet passes on as a null device value and
 * writeToParcel writes as a null string. As a data class it gets equals, hashCode and copy over
 * all seven fields, so two snapshots with the same enums compare equal.
 */
internal data class PictureControl(
    /**
     * Picture control to be used
     */
    val activePicCtrlItem: PicCtrlItem,
    /**
     * Picture control being edited
     */
    val editParamPicCtrlItem: PicCtrlItem? = null,
    val quickSharp: QuickSharp? = null,
    val quickSharpFlag: QuickSharpFlag? = null,
    val brightness: Brightness? = null,
    val saturation: Saturation? = null,
    val contrast: Contrast? = null
) : CameraParameterItem(), Parcelable {
    /**
     * Lookup tables, the Parcelable creator and the restore factory live here so that all
     * instances share one copy of each map.
     */
    companion object {
        /**
         * Covers each of the forty PicCtrlItem constants, so looking up a non-null item never
         * misses. A new PicCtrlItem constant needs an entry here; otherwise
         * toCameraDeviceSettingValueSet returns an empty set for it, and the reverse map cannot
         * restore it. The reverse map is built by swapping these pairs, so the device values must
         * stay distinct or one reverse entry is replaced by a later pair.
         */
        private val PIC_CTRL_ITEM_TO_CAMERA_DEVICE_VALUE: Map<PicCtrlItem, SelectableActivePicCtrlItemPropertyValue> =
            mapOf(
                PicCtrlItem.STANDARD to SelectableActivePicCtrlItemPropertyValue.STANDARD,
                PicCtrlItem.NEUTRAL to SelectableActivePicCtrlItemPropertyValue.NEUTRAL,
                PicCtrlItem.VIVID to SelectableActivePicCtrlItemPropertyValue.VIVID,
                PicCtrlItem.MONOCHROME to SelectableActivePicCtrlItemPropertyValue.MONOCHROME,
                PicCtrlItem.PORTRAIT to SelectableActivePicCtrlItemPropertyValue.PORTRAIT,
                PicCtrlItem.SCENERY to SelectableActivePicCtrlItemPropertyValue.SCENERY,
                PicCtrlItem.FLAT to SelectableActivePicCtrlItemPropertyValue.FLAT,
                PicCtrlItem.AUTO to SelectableActivePicCtrlItemPropertyValue.AUTO,
                PicCtrlItem.FLAT_MONOCHROME to SelectableActivePicCtrlItemPropertyValue.FLAT_MONOCHROME,
                PicCtrlItem.DEEP_TONE_MONOCHROME to SelectableActivePicCtrlItemPropertyValue.DEEP_TONE_MONOCHROME,
                PicCtrlItem.RICH_TONE_PORTRAIT to SelectableActivePicCtrlItemPropertyValue.RICH_TONE_PORTRAIT,
                PicCtrlItem.DREAM to SelectableActivePicCtrlItemPropertyValue.DREAM,
                PicCtrlItem.MORNING to SelectableActivePicCtrlItemPropertyValue.MORNING,
                PicCtrlItem.POP to SelectableActivePicCtrlItemPropertyValue.POP,
                PicCtrlItem.SUNDAY to SelectableActivePicCtrlItemPropertyValue.SUNDAY,
                PicCtrlItem.SOMBER to SelectableActivePicCtrlItemPropertyValue.SOMBER,
                PicCtrlItem.DRAMA to SelectableActivePicCtrlItemPropertyValue.DRAMA,
                PicCtrlItem.SILENCE to SelectableActivePicCtrlItemPropertyValue.SILENCE,
                PicCtrlItem.BLEACH to SelectableActivePicCtrlItemPropertyValue.BLEACH,
                PicCtrlItem.MELANCHOLIC to SelectableActivePicCtrlItemPropertyValue.MELANCHOLIC,
                PicCtrlItem.PURE to SelectableActivePicCtrlItemPropertyValue.PURE,
                PicCtrlItem.DENIM to SelectableActivePicCtrlItemPropertyValue.DENIM,
                PicCtrlItem.TOY to SelectableActivePicCtrlItemPropertyValue.TOY,
                PicCtrlItem.SEPIA to SelectableActivePicCtrlItemPropertyValue.SEPIA,
                PicCtrlItem.BLUE to SelectableActivePicCtrlItemPropertyValue.BLUE,
                PicCtrlItem.RED to SelectableActivePicCtrlItemPropertyValue.RED,
                PicCtrlItem.PINK to SelectableActivePicCtrlItemPropertyValue.PINK,
                PicCtrlItem.CHARCOAL to SelectableActivePicCtrlItemPropertyValue.CHARCOAL,
                PicCtrlItem.GRAPHITE to SelectableActivePicCtrlItemPropertyValue.GRAPHITE,
                PicCtrlItem.BINARY to SelectableActivePicCtrlItemPropertyValue.BINARY,
                PicCtrlItem.CARBON to SelectableActivePicCtrlItemPropertyValue.CARBON,
                PicCtrlItem.CUSTOM_1 to SelectableActivePicCtrlItemPropertyValue.CUSTOM_1,
                PicCtrlItem.CUSTOM_2 to SelectableActivePicCtrlItemPropertyValue.CUSTOM_2,
                PicCtrlItem.CUSTOM_3 to SelectableActivePicCtrlItemPropertyValue.CUSTOM_3,
                PicCtrlItem.CUSTOM_4 to SelectableActivePicCtrlItemPropertyValue.CUSTOM_4,
                PicCtrlItem.CUSTOM_5 to SelectableActivePicCtrlItemPropertyValue.CUSTOM_5,
                PicCtrlItem.CUSTOM_6 to SelectableActivePicCtrlItemPropertyValue.CUSTOM_6,
                PicCtrlItem.CUSTOM_7 to SelectableActivePicCtrlItemPropertyValue.CUSTOM_7,
                PicCtrlItem.CUSTOM_8 to SelectableActivePicCtrlItemPropertyValue.CUSTOM_8,
                PicCtrlItem.CUSTOM_9 to SelectableActivePicCtrlItemPropertyValue.CUSTOM_9
            )

        /**
         * Six entries, one per QuickSharp constant including AUTO. The value type is the
         * device-side QuickSharp enum, written with its full package because it shares its simple
         * name with the nested enum.
         */
        private val QUICK_SHARP_TO_CAMERA_DEVICE_VALUE: Map<QuickSharp, com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp> =
            mapOf(
                QuickSharp.PLUS_2 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp.QUICK_SHARP_PLUS_2,
                QuickSharp.PLUS_1 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp.QUICK_SHARP_PLUS_1,
                QuickSharp.ZERO to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp.QUICK_SHARP_0,
                QuickSharp.MINUS_1 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp.QUICK_SHARP_MINUS_1,
                QuickSharp.MINUS_2 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp.QUICK_SHARP_MINUS_2,
                QuickSharp.AUTO to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp.QUICK_SHARP_AUTO
            )

        /**
         * Two entries, one per QuickSharpFlag constant, each mapped to the same-named device
         * constant.
         */
        private val QUICK_SHARP_FLAG_TO_CAMERA_DEVICE_VALUE: Map<QuickSharpFlag, com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag> =
            mapOf(
                QuickSharpFlag.ENABLED to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag.ENABLED,
                QuickSharpFlag.DISABLED to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag.DISABLED
            )

        /**
         * Thirteen entries from MINUS_1_5 to PLUS_1_50. Unlike Saturation and Contrast there is no
         * AUTO here, so a device AUTO brightness value could not be represented by this class.
         */
        private val BRIGHTNESS_TO_CAMERA_DEVICE_VALUE: Map<Brightness, com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness> =
            mapOf(
                Brightness.MINUS_1_5 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_MINUS_1_5,
                Brightness.MINUS_1_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_MINUS_1_25,
                Brightness.MINUS_1 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_MINUS_1,
                Brightness.MINUS_0_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_MINUS_0_75,
                Brightness.MINUS_0_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_MINUS_0_50,
                Brightness.MINUS_0_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_MINUS_0_25,
                Brightness.ZERO to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_0,
                Brightness.PLUS_0_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_PLUS_0_25,
                Brightness.PLUS_0_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_PLUS_0_50,
                Brightness.PLUS_0_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_PLUS_0_75,
                Brightness.PLUS_1 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_PLUS_1,
                Brightness.PLUS_1_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_PLUS_1_25,
                Brightness.PLUS_1_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness.BRIGHTNESS_PLUS_1_50
            )

        /**
         * Twenty-six entries: AUTO plus every graded step from MINUS_3 to PLUS_3. Each key maps to
         * the device constant carrying the SATURATION_ prefix and the same suffix, for example
         * PLUS_0_25 to SATURATION_PLUS_0_25.
         */
        private val SATURATION_TO_CAMERA_DEVICE_VALUE: Map<Saturation, com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation> =
            mapOf(
                Saturation.AUTO to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_AUTO,
                Saturation.MINUS_3 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_3,
                Saturation.MINUS_2_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_2_75,
                Saturation.MINUS_2_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_2_50,
                Saturation.MINUS_2_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_2_25,
                Saturation.MINUS_2 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_2,
                Saturation.MINUS_1_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_1_75,
                Saturation.MINUS_1_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_1_50,
                Saturation.MINUS_1_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_1_25,
                Saturation.MINUS_1 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_1,
                Saturation.MINUS_0_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_0_75,
                Saturation.MINUS_0_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_0_50,
                Saturation.MINUS_0_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_MINUS_0_25,
                Saturation.ZERO to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_0,
                Saturation.PLUS_0_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_0_25,
                Saturation.PLUS_0_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_0_50,
                Saturation.PLUS_0_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_0_75,
                Saturation.PLUS_1 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_1,
                Saturation.PLUS_1_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_1_25,
                Saturation.PLUS_1_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_1_50,
                Saturation.PLUS_1_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_1_75,
                Saturation.PLUS_2 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_2,
                Saturation.PLUS_2_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_2_25,
                Saturation.PLUS_2_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_2_50,
                Saturation.PLUS_2_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_2_75,
                Saturation.PLUS_3 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation.SATURATION_PLUS_3
            )

        /**
         * Same shape as the saturation table: AUTO plus twenty-five graded steps. Each key maps to
         * the device constant with the CONTRAST_ prefix, for example MINUS_2 to CONTRAST_MINUS_2.
         */
        private val CONTRAST_TO_CAMERA_DEVICE_VALUE: Map<Contrast, com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast> =
            mapOf(
                Contrast.AUTO to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_AUTO,
                Contrast.MINUS_3 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_3,
                Contrast.MINUS_2_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_2_75,
                Contrast.MINUS_2_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_2_50,
                Contrast.MINUS_2_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_2_25,
                Contrast.MINUS_2 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_2,
                Contrast.MINUS_1_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_1_75,
                Contrast.MINUS_1_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_1_50,
                Contrast.MINUS_1_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_1_25,
                Contrast.MINUS_1 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_1,
                Contrast.MINUS_0_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_0_75,
                Contrast.MINUS_0_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_0_50,
                Contrast.MINUS_0_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_MINUS_0_25,
                Contrast.ZERO to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_0,
                Contrast.PLUS_0_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_0_25,
                Contrast.PLUS_0_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_0_50,
                Contrast.PLUS_0_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_0_75,
                Contrast.PLUS_1 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_1,
                Contrast.PLUS_1_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_1_25,
                Contrast.PLUS_1_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_1_50,
                Contrast.PLUS_1_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_1_75,
                Contrast.PLUS_2 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_2,
                Contrast.PLUS_2_25 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_2_25,
                Contrast.PLUS_2_50 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_2_50,
                Contrast.PLUS_2_75 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_2_75,
                Contrast.PLUS_3 to
                    com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast.CONTRAST_PLUS_3
            )

        // Reverse lookups from the camera device values
        private val CAMERA_DEVICE_VALUE_TO_PIC_CTRL_ITEM: Map<SelectableActivePicCtrlItemPropertyValue, PicCtrlItem> =
            PIC_CTRL_ITEM_TO_CAMERA_DEVICE_VALUE.map { (key, value) -> value to key }.toMap()

        /**
         * Each reverse map is derived by swapping the pairs of its forward map, so it never needs
         * separate upkeep. For duplicate keys, toMap keeps the last pair. A device value that is
         * absent from the forward tables looks up to null here.
         */
        private val CAMERA_DEVICE_VALUE_TO_QUICK_SHARP: Map<com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp, QuickSharp> =
            QUICK_SHARP_TO_CAMERA_DEVICE_VALUE.map { (key, value) -> value to key }.toMap()

        /**
         * Device flag to app flag. The result is null for a device flag with no pair in the
         * forward table.
         */
        private val CAMERA_DEVICE_VALUE_TO_QUICK_SHARP_FLAG: Map<com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag, QuickSharpFlag> =
            QUICK_SHARP_FLAG_TO_CAMERA_DEVICE_VALUE.map { (key, value) -> value to key }.toMap()

        /**
         * Device brightness to app brightness. There is no device AUTO entry because the forward
         * table has none.
         */
        private val CAMERA_DEVICE_VALUE_TO_BRIGHTNESS: Map<com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness, Brightness> =
            BRIGHTNESS_TO_CAMERA_DEVICE_VALUE.map { (key, value) -> value to key }.toMap()

        /**
         * Device saturation to app saturation, AUTO included.
         */
        private val CAMERA_DEVICE_VALUE_TO_SATURATION: Map<com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation, Saturation> =
            SATURATION_TO_CAMERA_DEVICE_VALUE.map { (key, value) -> value to key }.toMap()

        /**
         * Device contrast to app contrast, AUTO included.
         */
        private val CAMERA_DEVICE_VALUE_TO_CONTRAST: Map<com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast, Contrast> =
            CONTRAST_TO_CAMERA_DEVICE_VALUE.map { (key, value) -> value to key }.toMap()

        @JvmField
        val CREATOR: Parcelable.Creator<PictureControl> = object : Parcelable.Creator<PictureControl> {
            // Reads seven strings in exactly the order writeToParcel writes them; changing either
            // side alone shifts every later field. The first read uses !! because writeToParcel
            // always writes the active item's name. The other six use let, so a null string
            // becomes a null field. valueOf throws IllegalArgumentException if a string is not the
            // name of a constant, which is the case if a constant is renamed between writing and
            // reading.
            override fun createFromParcel(parcel: Parcel): PictureControl {
                return PictureControl(
                    PicCtrlItem.valueOf(parcel.readString()!!),
                    parcel.readString()?.let { PicCtrlItem.valueOf(it) },
                    parcel.readString()?.let { QuickSharp.valueOf(it) },
                    parcel.readString()?.let { QuickSharpFlag.valueOf(it) },
                    parcel.readString()?.let { Brightness.valueOf(it) },
                    parcel.readString()?.let { Saturation.valueOf(it) },
                    parcel.readString()?.let { Contrast.valueOf(it) }
                )
            }

            // Required by Parcelable.Creator for typed array creation. The slots start as null and
            // are filled by the caller.
            override fun newArray(size: Int): Array<PictureControl?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds an instance from a restore set, or returns null when no active picture control
         * can be found. The edit target comes from the set's picCtrlItem. The active item comes
         * from the capture parameters, and the five adjustments come from the picture control
         * parameters. Each lookup goes through a reverse map, so unknown device values become null
         * fields rather than errors.
         */
        internal fun fromRestoreCameraParameterSet(restoreCameraParameterSet: RestoreCameraParameterSet): PictureControl? {
            // Null when the restore set's picCtrlItem has no reverse entry.
            // toCameraDeviceSettingValueSet later falls back to the active item in that case.
            val editParamPicCtrlItem: PicCtrlItem? =
                CAMERA_DEVICE_VALUE_TO_PIC_CTRL_ITEM[restoreCameraParameterSet.picCtrlItem]
            var activePicCtrlItem: PicCtrlItem? = null
            // Every matching parameter overwrites the previous result, so the last
            // SelectableActivePicCtrlItemCaptureParameter wins. This holds even when its value is
            // unmapped: that resets activePicCtrlItem to null and makes the method return null.
            for (captureParameter in restoreCameraParameterSet.captureParameters) {
                if (captureParameter is SelectableActivePicCtrlItemCaptureParameter) {
                    activePicCtrlItem =
                        CAMERA_DEVICE_VALUE_TO_PIC_CTRL_ITEM[(captureParameter as SelectableActivePicCtrlItemCaptureParameter).propertyValue]
                }
            }
            // activePicCtrlItem is the only non-null constructor argument, so the factory gives up
            // instead of building an instance without it.
            if (activePicCtrlItem == null) {
                return null
            }

            // These locals start as null so that any adjustment missing from the restore set stays
            // null in the result.
            var quickSharp: QuickSharp? = null
            var quickSharpFlag: QuickSharpFlag? = null
            var brightness: Brightness? = null
            var saturation: Saturation? = null
            var contrast: Contrast? = null
            // Each element is matched by its device enum type, and elements of other types are
            // skipped. As with the active item, a later element of the same type overrides an
            // earlier one. For example, parameters [BRIGHTNESS_0, SATURATION_AUTO,
            // BRIGHTNESS_PLUS_1] give brightness PLUS_1, saturation AUTO and null for the other
            // three.
            for (cp in restoreCameraParameterSet.pictureControlParameters) {
                if (cp is com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharp) {
                    quickSharp = CAMERA_DEVICE_VALUE_TO_QUICK_SHARP[cp]
                } else if (cp is com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.QuickSharpFlag) {
                    quickSharpFlag = CAMERA_DEVICE_VALUE_TO_QUICK_SHARP_FLAG[cp]
                } else if (cp is com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Brightness) {
                    brightness = CAMERA_DEVICE_VALUE_TO_BRIGHTNESS[cp]
                } else if (cp is com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Saturation) {
                    saturation = CAMERA_DEVICE_VALUE_TO_SATURATION[cp]
                } else if (cp is com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.picctrldata.Contrast) {
                    contrast = CAMERA_DEVICE_VALUE_TO_CONTRAST[cp]
                }
            }

            // The constructor argument order is active, edit, then the five adjustments, matching
            // the property declaration order.
            return PictureControl(
                activePicCtrlItem, editParamPicCtrlItem,
                quickSharp, quickSharpFlag, brightness, saturation, contrast
            )
        }
    }

    /**
     * Produces two setting values: the active item as a capture setting, and a picture control
     * value for the edit target with its five adjustments. Example: active VIVID, no edit item,
     * brightness PLUS_0_25 gives a CaptureSettingValue of ACTIVE_PIC_CTRL_ITEM with [VIVID], then
     * PictureControlSettingValue(VIVID, null, null, BRIGHTNESS_PLUS_0_25, null, null).
     */
    override fun toCameraDeviceSettingValueSet(): CameraDeviceSettingValueSet {
        // Because every PicCtrlItem constant has a forward entry, this fallback to an empty set is
        // reached only for a constant without a table entry.
        val activePicCtrlItem: SelectableActivePicCtrlItemPropertyValue =
            PIC_CTRL_ITEM_TO_CAMERA_DEVICE_VALUE[this.activePicCtrlItem]
                ?: return CameraDeviceSettingValueSet(emptyList())

        // Falls back to the active item when no edit target is set
        val editParamPicCtrlItemPropertyValue: SelectableActivePicCtrlItemPropertyValue =
            PIC_CTRL_ITEM_TO_CAMERA_DEVICE_VALUE[this.editParamPicCtrlItem]
                ?: activePicCtrlItem

        // The active item setting comes first in the list and the picture control setting second.
        // Each null adjustment field looks up to null, since the tables hold no null key.
        return CameraDeviceSettingValueSet(
            mutableListOf(
                CaptureSettingValue(
                    CaptureSettingType.ACTIVE_PIC_CTRL_ITEM,
                    SelectableActivePicCtrlItemCaptureParameter::class.java,
                    listOf(activePicCtrlItem)
                ),
                PictureControlSettingValue(editParamPicCtrlItemPropertyValue,
                    QUICK_SHARP_TO_CAMERA_DEVICE_VALUE[quickSharp],
                    QUICK_SHARP_FLAG_TO_CAMERA_DEVICE_VALUE[quickSharpFlag],
                    BRIGHTNESS_TO_CAMERA_DEVICE_VALUE[brightness],
                    SATURATION_TO_CAMERA_DEVICE_VALUE[saturation],
                    CONTRAST_TO_CAMERA_DEVICE_VALUE[contrast]
                )
            )
        )
    }

    /**
     * Writes the seven fields as enum constant names in the order createFromParcel reads them. A
     * null field is written as a null string, which the reader turns back into null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Always non-null, which the reader's !! relies on.
        parcel.writeString(this.activePicCtrlItem.name)
        parcel.writeString(this.editParamPicCtrlItem?.name)
        parcel.writeString(this.quickSharp?.name)
        parcel.writeString(this.quickSharpFlag?.name)
        parcel.writeString(this.brightness?.name)
        parcel.writeString(this.saturation?.name)
        parcel.writeString(this.contrast?.name)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named picture control presets plus nine custom slots. Constant names are what the parcel
     * carries, so renaming one breaks reading of strings written under the old name. Reordering is
     * harmless because neither the parcel nor the maps use ordinals.
     */
    enum class PicCtrlItem {
        STANDARD,
        NEUTRAL,
        VIVID,
        MONOCHROME,
        PORTRAIT,
        SCENERY,
        FLAT,
        AUTO,
        FLAT_MONOCHROME,
        DEEP_TONE_MONOCHROME,
        RICH_TONE_PORTRAIT,
        DREAM,
        MORNING,
        POP,
        SUNDAY,
        SOMBER,
        DRAMA,
        SILENCE,
        BLEACH,
        MELANCHOLIC,
        PURE,
        DENIM,
        TOY,
        SEPIA,
        BLUE,
        RED,
        PINK,
        CHARCOAL,
        GRAPHITE,
        BINARY,
        CARBON,

        // Custom
        CUSTOM_1,
        /**
         * The custom slots map one to one onto the device's CUSTOM_1 to CUSTOM_9 values.
         */
        CUSTOM_2,
        CUSTOM_3,
        CUSTOM_4,
        CUSTOM_5,
        CUSTOM_6,
        CUSTOM_7,
        CUSTOM_8,
        CUSTOM_9
    }

    /**
     * Six levels, with AUTO declared last. The parcel uses names, so this declaration order has no
     * effect on storage.
     */
    enum class QuickSharp {
        PLUS_2, PLUS_1, ZERO, MINUS_1, MINUS_2, AUTO
    }

    /**
     * Paired with QuickSharp in the picture control value; the two are stored and converted
     * independently.
     */
    enum class QuickSharpFlag {
        ENABLED, DISABLED
    }

    /**
     * Thirteen graded levels with no AUTO member, each with a same-suffixed BRIGHTNESS_ device
     * constant.
     */
    enum class Brightness {
        MINUS_1_5,
        MINUS_1_25,
        MINUS_1,
        MINUS_0_75,
        MINUS_0_50,
        MINUS_0_25,
        ZERO,
        PLUS_0_25,
        PLUS_0_50,
        PLUS_0_75,
        PLUS_1,
        PLUS_1_25,
        PLUS_1_50
    }

    /**
     * AUTO followed by twenty-five graded levels, each with a same-suffixed SATURATION_ device
     * constant.
     */
    enum class Saturation {
        AUTO,
        MINUS_3,
        MINUS_2_75,
        MINUS_2_50,
        MINUS_2_25,
        MINUS_2,
        MINUS_1_75,
        MINUS_1_50,
        MINUS_1_25,
        MINUS_1,
        MINUS_0_75,
        MINUS_0_50,
        MINUS_0_25,
        ZERO,
        PLUS_0_25,
        PLUS_0_50,
        PLUS_0_75,
        PLUS_1,
        PLUS_1_25,
        PLUS_1_50,
        PLUS_1_75,
        PLUS_2,
        PLUS_2_25,
        PLUS_2_50,
        PLUS_2_75,
        PLUS_3
    }

    /**
     * Same members as Saturation, but a separate type so that each adjustment is checked at
     * compile time against its own device table.
     */
    enum class Contrast {
        AUTO,
        MINUS_3,
        MINUS_2_75,
        MINUS_2_50,
        MINUS_2_25,
        MINUS_2,
        MINUS_1_75,
        MINUS_1_50,
        MINUS_1_25,
        MINUS_1,
        MINUS_0_75,
        MINUS_0_50,
        MINUS_0_25,
        ZERO,
        PLUS_0_25,
        PLUS_0_50,
        PLUS_0_75,
        PLUS_1,
        PLUS_1_25,
        PLUS_1_50,
        PLUS_1_75,
        PLUS_2,
        PLUS_2_25,
        PLUS_2_50,
        PLUS_2_75,
        PLUS_3
    }
}
