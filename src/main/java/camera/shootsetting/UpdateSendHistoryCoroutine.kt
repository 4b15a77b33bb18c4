/*
 * Records one send of a stored setting: it loads the setting by id, copies it with a bumped send
 * count, new source, destination, the current time and new parameters, then writes the copy back.
 */
package camera.shootsetting

import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.CameraParameter
import camera.myshoot.model.MyShootSetting
import kotlinx.coroutines.withContext
import java.util.Date

// Returns null when no setting with the given id exists
suspend fun updateSendHistoryCoroutine(
    id: Int,
    sourceName: String,
    destination: String,
    newParameter: CameraParameter
): Unit? {
    val existing: MyShootSetting = ShootSettingStore.getSettingById(id) ?: return null
    // copy keeps every field not named here unchanged.
    val updated = existing.copy(
        sendCount = existing.sendCount + 1,
        sourceName = sourceName,
        destination = destination,
        sendDate = Date(),
        parameter = newParameter
    )
    // Waits for the update before returning Unit.
    withContext(ShootSettingStore.dataDispatcher) { updateSettingCoroutine(updated) }
    return Unit
}
