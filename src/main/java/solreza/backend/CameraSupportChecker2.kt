/*
 * Declares support for one camera model. A model matches when its hashed model number equals a
 * fixed digest. It is compatible when its device version, reduced to digits, is at least 140.
 * Connections are opened as Q1650CameraSupport.
 */
package solreza.backend

import android.content.Context

import java.io.IOException
import java.util.regex.Pattern

class CameraSupportChecker2 : CameraConnector2 {
    override fun getVersion(): Int {
        // Removes every non-digit from "V1.40", which gives "140", so this returns 140.
        return Pattern.compile("[^0-9]").matcher("V1.40").replaceAll("").toInt()
    }

    override fun isSupported(modelName: String): Boolean {
        return ModelHashUtil.hashModelNumber(modelName) == "b82f413d37497ce3f1ede2c8c3e888957a8537187e2a04e4727ce2ed0c9916e8"
    }

    override fun isCompatible(connectionSettingData: ConnectionSettingData): Boolean {
        return isSupported(connectionSettingData.modelName) && 140 <= parseDigits(connectionSettingData.deviceVersion)
    }

    @Throws(IOException::class)
    override fun openConnection(context: Context, connectionSettingData: ConnectionSettingData): CameraSettingApplier {
        return Q1650CameraSupport(context, connectionSettingData)
    }
}
