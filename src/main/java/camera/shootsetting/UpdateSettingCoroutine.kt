/*
 * Updates through the DAO in the caller's own context, with no dispatcher switch.
 */
package camera.shootsetting

import camera.myshoot.db.MyShootDatabase
import camera.myshoot.model.MyShootSetting

suspend fun updateSettingCoroutine(setting: MyShootSetting) {
    MyShootDatabase.dao().update(setting)
}
