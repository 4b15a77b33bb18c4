/*
 * Recognises one camera model and opens a connection for it. isSupported checks a hash of the
 * model name, isCompatible also demands a minimum firmware number, and openConnection builds a
 * DxApscCameraDevice from the same connection settings.
 */
package solreza.backend

import android.content.Context
import java.io.IOException

internal class CameraSupportFactory : CameraConnector2 {
    // The model is matched by the hash of its name.
    override fun isSupported(modelName: String): Boolean {
        return ModelHashUtil.hashModelNumber(modelName) == "979a69411bd8f9c70967d81da38b42f2873aa909df49b390b41e2f15898cae5b"
    }

    override fun isCompatible(connectionSettingData: ConnectionSettingData): Boolean {
        // The && short-circuits, so the version is only parsed for a supported model; digits are
        // read as one number, so "V1.30" gives 130 and passes while "V1.29" gives 129 and fails.
        return isSupported(connectionSettingData.modelName) && 130 <= connectionSettingData.deviceVersion.parseDigits()
    }

    override fun getVersion(): Int {
        // Uses the same digit extraction as isCompatible, so this reports 130.
        return "V1.30".parseDigits()
    }

    @Throws(IOException::class)
    override fun openConnection(context: Context, connectionSettingData: ConnectionSettingData): CameraSettingApplier {
        return DxApscCameraDevice(context, connectionSettingData)
    }
}
