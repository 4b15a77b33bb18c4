/*
 * Decides whether a connected camera belongs to this matcher and opens a device object for it.
 * isCompatible requires both a model match from isSupported and a firmware version number of at
 * least 100.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.utils.ModelNameUtil
import java.io.IOException
import java.util.regex.Pattern

class Q2210ModelMatcher : CameraConnector2 {
    override fun getVersion(): Int {
        val p = Pattern.compile("[^0-9]")
        // Strips every non-digit from the literal, so V1.00 becomes 100 and the method returns
        // 100.
        return p.matcher("V1.00").replaceAll("").toInt()
    }

    override fun isCompatible(connectionSettingData: ConnectionSettingData): Boolean {
        return (isSupported(connectionSettingData.modelName)
                && 100 <= FirmwareVersionUtil.toVersionNumber(connectionSettingData.deviceVersion)
                )
    }

    @Throws(IOException::class)
    override fun openConnection(context: Context, connectionSettingData: ConnectionSettingData): CameraSettingApplier {
        return Q2270CameraDevice(context, connectionSettingData)
    }

    /**
     * Matches when the hash of the raw name or of the converted name equals the fixed digest, or
     * when the name is exactly Q2270.
     */
    override fun isSupported(modelName: String): Boolean {
        return ModelHashUtil.hashModelNumber(
                modelName
        ) == "2ff71fb58d68747c43c67c743d1d386723b5f5f5eecd1dbc09009cbd57ea584d" || ModelHashUtil.hashModelNumber(
                ModelNameUtil.convertModelName(
                        modelName
                )
        ) == "2ff71fb58d68747c43c67c743d1d386723b5f5f5eecd1dbc09009cbd57ea584d" || modelName == "Q2270"
    }
}
