/*
 * Chooses and opens a camera connection. supportDetails holds one CameraConnector2 per
 * CameraModelType and is built once, when the object is first used. selectDevice keeps the
 * connectors whose isCompatible accepts the connection settings, then calls openConnection on the
 * chosen one.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.camera.CameraModelType
import java.io.IOException

object CameraDeviceSelector {
    val supportDetails: ArrayList<CameraConnector2>

    init {
        // The list follows the order of CameraModelType.values(), one entry for each enum
        // constant.
        val types = CameraModelType.values()
        val list = ArrayList<CameraConnector2>(types.size)
        for (type in types) {
            list.add(type.cameraSupportDetail)
        }
        supportDetails = list
    }

    @JvmStatic
    @Throws(IOException::class)
    fun selectDevice(context: Context, connectionSettingData: ConnectionSettingData): CameraSettingApplier {
        val devices = ArrayList<CameraConnector2>()
        for (detail in supportDetails) {
            if (detail.isCompatible(connectionSettingData)) {
                devices.add(detail)
            }
        }
        val size = devices.size
        // With no match, the message is modelName:deviceVersion. With two or more matches, the
        // highest getVersion wins, and on a tie maxByOrNull keeps the first one in supportDetails
        // order.
        if (size == 0) {
            throw IllegalArgumentException(connectionSettingData.modelName + ":" + connectionSettingData.deviceVersion)
        } else if (size != 1) {
            // several compatible devices: use the one with the highest version
            val device = devices.maxByOrNull { it.getVersion() }
                ?: throw NoSuchElementException("devices\u304c\u7a7a\u307e\u305f\u306fnull\u3067\u3059")
            return device.openConnection(context, connectionSettingData)
        } else {
            return devices.single().openConnection(context, connectionSettingData)
        }
    }
}
