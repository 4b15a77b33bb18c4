/*
 * Reads one setting on the database dispatcher, widening the Int id to the Long key that the DAO's
 * get takes.
 */
package camera.shootsetting

import camera.myshoot.db.MyShootDatabase
import camera.myshoot.model.MyShootSetting
import kotlinx.coroutines.withContext

suspend fun getSettingByIdCoroutine(id: Int): MyShootSetting? {
    return withContext(MyShootDatabase.dispatcher) { MyShootDatabase.dao().get(id.toLong()) }
}
