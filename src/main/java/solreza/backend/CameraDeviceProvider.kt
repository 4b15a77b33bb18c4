/*
 * Decides whether a camera model and firmware fit `ModelCameraDevice` and opens that device. The
 * model name is matched by comparing its hash, and the firmware must have a version number of at
 * least 100. This threshold equals the value that `version` reports.
 */
package solreza.backend

import android.content.Context
import java.io.IOException
import java.util.regex.Pattern

internal class CameraDeviceProvider : CameraConnector2 {
    override fun isSupported(modelName: String): Boolean {
        val modelHash = ModelHashUtil.hashModelNumber(modelName)
        // The model counts as supported only when the hash of `modelName` equals this fixed hash
        // string exactly.
        return modelHash == "622166f7f6fcca208afc9a010894bd07da0d7e299765209ef5a71111b1c7773e"
    }

    override fun isCompatible(connectionSettingData: ConnectionSettingData): Boolean {
        return isSupported(connectionSettingData.modelName) &&
                100 <= VersionNumberUtil.parseVersionNumber(connectionSettingData.deviceVersion)
    }

    @Throws(IOException::class)
    override fun openConnection(context: Context, connectionSettingData: ConnectionSettingData): CameraSettingApplier {
        return ModelCameraDevice(context, connectionSettingData)
    }

    /**
     * Every character that is not a digit is removed, so "V1.00" becomes "100", which is then
     * parsed to 100.
     */
    override val version: Int
        get() {
            // バージョン番号の整数表現
            val regex = Pattern.compile("[^0-9]").matcher("V1.00").replaceAll("")
            val latestVersion = Integer.parseInt(regex)
            return latestVersion
        }
}
