/*
 * Deletes through the DAO in the caller's own context, with no dispatcher switch.
 */
package camera.shootsetting

import camera.myshoot.db.MyShootDatabase
import camera.myshoot.model.MyShootSetting

suspend fun deleteSettingCoroutine(setting: MyShootSetting) {
    MyShootDatabase.dao().delete(setting)
}
