/*
 * Decides whether two camera records refer to the same device by comparing guid strings taken from
 * registered-camera entries, active-camera entries, network-discovered services or plain strings.
 * The helpers match a discovered service against the registered cameras in AppState settings, or
 * turn its apps attribute into an integer code.
 */
package app.resources

import android.net.nsd.NsdServiceInfo
import app.camera.control.AppState
import com.fasterxml.jackson.databind.ser.impl.a_2
import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationActiveCameraInfo
import com.belvelia.solreza.cmru.backend.domain.entities.camera.WiFiStationRegisteredCameraInfo
import enumsupport.EnumValues

object CameraMatcher {

    // -------------------------------------------------------------------------
    // カメラ同一性判定
    // guid フィールドを持つオブジェクト同士、または guid を String として直接渡す。
    // -------------------------------------------------------------------------

    fun isSameCamera(info: Any, info2: Any): Boolean {
        // Discovered services hold the guid as a raw byte attribute, which is decoded here as
        // UTF-8. Any other argument type ends the comparison with false.
        val guid1 = when (info) {
            is WiFiStationRegisteredCameraInfo -> info.guid
            is NsdServiceInfo -> info.attributes["guid"]?.let { String(it, Charsets.UTF_8) }
            is WiFiStationActiveCameraInfo -> info.guid
            is String -> info
            else -> return false
        }
        val guid2 = when (info2) {
            is WiFiStationRegisteredCameraInfo -> info2.guid
            is NsdServiceInfo -> info2.attributes["guid"]?.let { String(it, Charsets.UTF_8) }
            is WiFiStationActiveCameraInfo -> info2.guid
            is String -> info2
            else -> return false
        }
        // Both guids must be present and non-empty, so two empty strings never count as the same
        // camera.
        return guid1 != null && guid1.isNotEmpty() && guid2 != null && guid2.isNotEmpty() && guid1 == guid2
    }

    // -------------------------------------------------------------------------
    // NsdServiceInfo からの検索ヘルパー
    // -------------------------------------------------------------------------

    fun findRegisteredCamera(searchInfo: NsdServiceInfo): WiFiStationRegisteredCameraInfo? {
        // Returns the first match in list order. Returns null if no entry matches, or if the
        // service has no guid attribute.
        return AppState.settings.registeredCameras().find { isSameCamera(it, searchInfo) }
    }

    /**
     * Returns 0 when the apps attribute is absent and also when no value from
     * EnumValues.ordinals(2) gives an a_2.a result equal to it, so a match on 0 looks the same as
     * no match.
     */
    fun findAppsType(searchInfo: NsdServiceInfo): Int {
        val attr = searchInfo.attributes["apps"]?.let { String(it, Charsets.UTF_8) }
            ?: return 0
        return EnumValues.ordinals(2)
            .find { a_2.a(it) == attr }
            ?: 0
    }
}
