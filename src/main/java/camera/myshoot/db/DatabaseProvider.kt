/*
 * Lazily builds one Room database named "u2220" from the context held by AppState, and hands out
 * its settings data source through getDatabase.
 */
package camera.myshoot.db

import androidx.room.Room
import app.camera.control.AppState
import com.belvelia.solreza.cmru.presentation.u2220.data.datasource.U2220Database
import r4.b_2

internal object DatabaseProvider {

    @JvmField
    val contextProvider = lazy {
        AppState.instance
    }

    @JvmField
    val database = lazy {
        val context = contextProvider.value
        Room
            .databaseBuilder(context, U2220Database::class.java, "u2220")
            .build()
    }

    @JvmField
    val dao = lazy {
        database.value.myShootSettingDataSource()
    }

    @JvmField
    val ioDispatcher: b_2 = G2.a_2.a

    @JvmStatic
    fun getDatabase(): MyShootSettingDataSource {
        return dao.value
    }
}
