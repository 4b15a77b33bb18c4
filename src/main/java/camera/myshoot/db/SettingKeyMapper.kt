/*
 * Rewrites a settings JSON keyed by single letters into the same structure keyed by readable
 * setting names, in two levels. A top-level letter is looked up in pictureControlKeys to get a
 * setting name. That name then selects, through settingKeyTable, the sub-table that renames the
 * letters inside that setting's object. The tables are immutable maps built once, when the object
 * is first used.
 */
package camera.myshoot.db

import com.google.gson.Gson

internal object SettingKeyMapper {
    /**
     * Top-level letters. Its values must match settingKeyTable's keys, or the inner renaming finds
     * no sub-table.
     */
    @JvmField
    val pictureControlKeys: Map<String, String> = mapOf(
        "a" to "pictureControl",
        "b" to "whiteBalance",
        "c" to "activeDLighting",
        "d" to "autoIso",
        "e" to "focusMode",
        "f" to "afAreaMode",
        "g" to "faceDetection",
        "h" to "vibrationReduction",
        "i" to "lowLightAf",
        "j" to "noiseReduction",
        "k" to "noiseReductionHiIso",
        "l" to "stillCaptureMode",
        "m" to "flickerReduction",
        "n" to "exposureProgramMode",
        "o" to "fNumber",
        "p" to "shutterSpeed",
        "q" to "exposureBiasCompensation",
        "r" to "iso",
    )

    /**
     * Inner letters for the pictureControl entry. The same letters mean different names in each
     * sub-table, so the lookup goes through the top-level setting first.
     */
    @JvmField
    val pictureControlItemKeys: Map<String, String> = mapOf(
        "a" to "activePicCtrlItem",
        "b" to "editParamPicCtrlItem",
        "c" to "quickSharp",
        "d" to "quickSharpFlag",
        "e" to "brightness",
        "f" to "saturation",
        "g" to "contrast",
    )

    @JvmField
    val whiteBalanceKeys: Map<String, String> = mapOf(
        "a" to "whiteBalance",
        "b" to "autoType",
        "c" to "colorTemp",
    )

    @JvmField
    val activeDLightingValues: Map<String, String> =
        mapOf("a" to "activeDLighting")

    @JvmField
    val autoIsoKeys: Map<String, String> = mapOf(
        "a" to "isoAutoControl",
        "b" to "highLimit",
        "c" to "shutterTime",
    )

    @JvmField
    val focusModeValues: Map<String, String> =
        mapOf("a" to "focusMode")

    @JvmField
    val afAreaModeValues: Map<String, String> =
        mapOf("a" to "afAreaMode")

    @JvmField
    val faceDetectionValues: Map<String, String> =
        mapOf("a" to "faceDetection")

    @JvmField
    val vibrationReductionValues: Map<String, String> =
        mapOf("a" to "vibrationReduction")

    @JvmField
    val lowLightAfValues: Map<String, String> =
        mapOf("a" to "lowLightAf")

    @JvmField
    val noiseReductionValues: Map<String, String> =
        mapOf("a" to "noiseReduction")

    @JvmField
    val noiseReductionHiIsoValues: Map<String, String> =
        mapOf("a" to "noiseReductionHiIso")

    @JvmField
    val stillCaptureModeValues: Map<String, String> =
        mapOf("a" to "stillCaptureMode")

    @JvmField
    val flickerReductionValues: Map<String, String> =
        mapOf("a" to "flickerReduction")

    @JvmField
    val exposureProgramModeValues: Map<String, String> =
        mapOf("a" to "exposureProgramMode")

    @JvmField
    val fNumberValues: Map<String, String> =
        mapOf("a" to "fNumber")

    @JvmField
    val shutterSpeedValues: Map<String, String> =
        mapOf("a" to "shutterSpeed")

    @JvmField
    val exposureBiasCompensationValues: Map<String, String> =
        mapOf("a" to "exposureBiasCompensation")

    @JvmField
    val isoValues: Map<String, String> =
        mapOf("a" to "iso")

    /**
     * Keyed by the readable top-level name, not the letter. For example, top-level "a" becomes
     * "pictureControl", which selects pictureControlItemKeys here.
     */
    @JvmField
    val settingKeyTable: Map<String, Map<String, String>> = mapOf(
        "pictureControl" to pictureControlItemKeys,
        "whiteBalance" to whiteBalanceKeys,
        "activeDLighting" to activeDLightingValues,
        "autoIso" to autoIsoKeys,
        "focusMode" to focusModeValues,
        "afAreaMode" to afAreaModeValues,
        "faceDetection" to faceDetectionValues,
        "vibrationReduction" to vibrationReductionValues,
        "lowLightAf" to lowLightAfValues,
        "noiseReduction" to noiseReductionValues,
        "noiseReductionHiIso" to noiseReductionHiIsoValues,
        "stillCaptureMode" to stillCaptureModeValues,
        "flickerReduction" to flickerReductionValues,
        "exposureProgramMode" to exposureProgramModeValues,
        "fNumber" to fNumberValues,
        "shutterSpeed" to shutterSpeedValues,
        "exposureBiasCompensation" to exposureBiasCompensationValues,
        "iso" to isoValues,
    )

    /**
     * Expands the short keys of a settings JSON into setting names.
     * Returns the input unchanged if it holds an unknown top-level key, and null if it cannot be read.
     */
    @JvmStatic
    fun convertSettings(json: String?): String? {
        // Gson reads the text into a Map, and malformed text or a JSON value that is not an object
        // throws, yielding null. A null json gives a null map, which fails the key check below and
        // also yields null.
        val parsedMap = try {
            Gson().fromJson(json, Map::class.java)
        } catch (e: Throwable) {
            return null
        }

        val result = try {
            var converted = json
            // An empty object passes this check and converts to {}.
            if (pictureControlKeys.keys.containsAll(parsedMap.keys)) {
                val resultMap = parsedMap.entries.associate { (topKey, settings) ->
                    val topKeyMapped = pictureControlKeys[topKey]
                    // Each setting value must itself be an object, or the cast throws and the
                    // function returns null. Inner keys missing from the sub-table become null
                    // keys.
                    val transformedSettings = (settings as Map<*, *>)
                        .mapKeys { (settingKey, _) ->
                            settingKeyTable[topKeyMapped]?.get(settingKey)
                        }
                    // For {"b":{"c":5500}}, "b" maps to "whiteBalance", whose sub-table turns "c"
                    // into "colorTemp", giving {"whiteBalance":{"colorTemp":5500.0}}, since Gson
                    // reads numbers into a Map as doubles.
                    topKeyMapped to transformedSettings
                }

                converted = Gson().toJson(resultMap)
            }
            converted
        } catch (e: Throwable) {
            null
        }

        return result
    }
}
