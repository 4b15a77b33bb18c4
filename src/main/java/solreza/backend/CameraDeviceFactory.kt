/*
 * Decides whether a camera described by ConnectionSettingData is handled here and opens it.
 * isCompatible needs both the model check of isSupported and a device version, read with
 * CameraDeviceVersionComparator.parseDigits, of at least WEAVE_REVISION. openConnection then
 * builds a DxApscCamera from the same settings.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.utils.ModelNameUtil

/**
 * カメラデバイスファクトリークラス
 */
class CameraDeviceFactory : CameraConnector2 {
    companion object{
        const val MODEL_HASH = "658fe50ed035f237110fd24af0f75585ba48482f47ed71e71819ff5d5a9a9cc7"
        const val WEAVE_REVISION = 100
    }

    override fun getVersion(): Int {
        // Strips every non-digit, so "V1.00" becomes "100" and the version is 100.
        return "V1.00".replace("[^0-9]".toRegex(), "").toInt()
    }

    override fun isCompatible(connectionSettingData: ConnectionSettingData): Boolean {
        return isSupported(connectionSettingData.modelName)
                && CameraDeviceVersionComparator.parseDigits(connectionSettingData.deviceVersion) >= WEAVE_REVISION
    }

    override fun openConnection(context: Context, connectionSettingData: ConnectionSettingData): CameraSettingApplier {
        return DxApscCamera(context, connectionSettingData)
    }

    override fun isSupported(modelName: String): Boolean {
        // Tries the raw name first, then the ModelNameUtil-converted name, so either form can
        // match.
        return ModelHashUtil.hashModelNumber(modelName) == MODEL_HASH
                || ModelHashUtil.hashModelNumber(ModelNameUtil.convertModelName(modelName)) == MODEL_HASH
    }
}
