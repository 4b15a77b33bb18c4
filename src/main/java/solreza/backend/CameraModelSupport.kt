/*
 * Decides whether a connection's model and firmware version fit this provider. If they do, it
 * opens an ApscCameraDevice for that connection.
 */
package solreza.backend

import android.content.Context
import java.io.IOException

class CameraModelSupport : CameraDeviceProvider {

    override val version: Int
        get() = "V1.00".replace("[^0-9]".toRegex(), "").toInt()

    override fun isCompatible(connectionSettingData: ConnectionSettingData): Boolean {
        return with(connectionSettingData) {
            // Both checks must pass: the model must be supported, and the device version's parsed
            // digits must be at least 100.
            isSupported(modelName) && version <= deviceVersion.parseDigits()
        }
    }

    @Throws(IOException::class)
    override fun openConnection(context: Context, connectionSettingData: ConnectionSettingData): CameraSettingApplier =
        ApscCameraDevice(context, connectionSettingData)

    override fun isSupported(modelName: String): Boolean {
        val model = modelName.hashModelNumber()

        // A model matches only when the value from hashModelNumber equals this one fixed string;
        // any other name returns false.
        return model == "d38ae937417066db8650d8920d962d8f5e7395bc6a3b404744781ae58e7eb40d"
    }
}
