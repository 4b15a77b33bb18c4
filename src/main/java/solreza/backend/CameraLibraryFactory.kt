/*
 * Decides, by model name and device version, whether a connection can be served, and opens a
 * Q2210CameraDevice for it.
 */
package solreza.backend

import android.content.Context
import java.io.IOException
import java.util.regex.Pattern

class CameraLibraryFactory : CameraConnector2 {

    override val version: Int
        get() {
            // Every non-digit is stripped, so "V1.00" becomes "100" and the version is 100.
            val m = Pattern.compile("[^0-9]").matcher("V1.00")
            val cleaned = m.replaceAll("")
            return cleaned.toInt()
        }

    /**
     * A connection is accepted only when both the model check and the version check pass.
     */
    override fun isCompatible(connectionSettingData: ConnectionSettingData): Boolean =
        isSupported(connectionSettingData.modelName)
            && VersionNumberUtil.parseDigits(connectionSettingData.deviceVersion) >= 0

    @Throws(IOException::class)
    override fun openConnection(
        context: Context,
        connectionSettingData: ConnectionSettingData
    ): CameraSettingApplier =
        Q2210CameraDevice(context, connectionSettingData)

    /**
     * Matches either a fixed digest of the model name or the exact, case-sensitive name "Q2210".
     */
    override fun isSupported(modelName: String): Boolean =
        ModelHashUtil.hashModelNumber(modelName) ==
            "b038eb64ae4a71d1004ca9d05748a393a7d3ed746ba510507aeca06e3e7d8b13" ||
            modelName.equals("Q2210")
}
