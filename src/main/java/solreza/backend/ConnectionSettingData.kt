/*
 * Holds a connected camera's identity strings plus its controller; equality is decided by
 * comparing ConnectionSettingInfo values built from both objects.
 */
package solreza.backend

import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController

class ConnectionSettingData(val manufacturer: String, val modelName: String, val deviceVersion: String, val serialNumber: String, val cameraController: CameraController) {
    override fun equals(any: Any?): Boolean {
        return any is ConnectionSettingData && ConnectionSettingInfo(this) == ConnectionSettingInfo(any)
    }

    override fun hashCode(): Int {
        // Combines only the four string fields, never cameraController, in the usual 31-multiplier
        // chain.
        return 31 * (31 * (31 * manufacturer.hashCode() + modelName.hashCode()) + deviceVersion.hashCode()) + serialNumber.hashCode()
    }
}
