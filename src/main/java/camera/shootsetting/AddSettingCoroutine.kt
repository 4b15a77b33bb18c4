/*
 * Inserts a setting on the database dispatcher, then reads it back by the returned row id, giving
 * the stored copy or null.
 */
package camera.shootsetting

import camera.myshoot.db.MyShootDatabase
import camera.myshoot.model.MyShootSetting
import kotlinx.coroutines.withContext

suspend fun addSettingCoroutine(setting: MyShootSetting): MyShootSetting? {
    val rowId = withContext(MyShootDatabase.dispatcher) { MyShootDatabase.dao().insert(setting) }
    return withContext(MyShootDatabase.dispatcher) { MyShootDatabase.dao().get(rowId) }
}
