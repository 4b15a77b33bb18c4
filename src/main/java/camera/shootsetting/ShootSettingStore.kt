/*
 * Gathers access to stored settings. Lookups hop to the app dispatcher and then, inside
 * getSettingByIdCoroutine, to the database dispatcher. repository exposes the DAO's observed list
 * as a shared StateFlow.
 */
package camera.shootsetting

import camera.coroutines.AppCoroutines
import camera.myshoot.db.MyShootDatabase
import camera.myshoot.model.MyShootSetting
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

object ShootSettingStore {

    suspend fun getSettingById(id: Int): MyShootSetting? =
        withContext(dataDispatcher) { getSettingByIdCoroutine(id) }

    /**
     * The lazy wrapper matters because scope and database are declared below, so evaluating them
     * eagerly here would read them before they are set.
     */
    val repository: Lazy<StateFlow<*>> = lazy(StoreInitializer)

    val dataDispatcher = AppCoroutines.dispatcher
    val scope = AppCoroutines.scope
    val database = MyShootDatabase

    // Shares the stored settings eagerly in the store's scope, starting from an empty list
    object StoreInitializer : () -> StateFlow<*> by ( {
        database.dao().observeAll().stateIn(scope, SharingStarted.Eagerly, emptyList())
    })
}
