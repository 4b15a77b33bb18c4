/*
 * A connector for one camera model: it matches the model by a hash of its name and requires a
 * device version of at least 240. It opens a DxSensorCamera for the connection.
 */
package solreza.backend

import android.content.Context
import java.io.IOException
import java.util.regex.Pattern

class V240CameraSupport : CameraConnector2 {
    override fun getVersion(): Int {
        // Removing every non-digit from "V2.40" leaves "240", so getVersion returns 240, which
        // CameraDeviceSelector uses to rank compatible connectors.
        val parseInt = Integer.parseInt(Pattern.compile("[^0-9]").matcher("V2.40").replaceAll(""))

        return parseInt
    }

    override fun isCompatible(connectionSettingData: ConnectionSettingData): Boolean {
        // Both checks must pass; for a matching name, a parsed version of 241 is accepted and 230
        // is rejected.
        return isSupported(connectionSettingData.modelName) && 240 <= DeviceInfoUtil.parseDigits(connectionSettingData.deviceVersion)
    }

    // the model is identified by the hash of its name
    override fun isSupported(modelName: String): Boolean {
        return ModelHashUtil.hashModelNumber(modelName) == "a7b4534909deea33d55604bff255e269bce0b2237d44ea646512b3c91bf4cc1d"
    }

    @Throws(IOException::class)
    override fun openConnection(context: Context, connectionSettingData: ConnectionSettingData): CameraSettingApplier {
        return DxSensorCamera(context, connectionSettingData)
    }
}
