/*
 * Keeps the refresh token in a private SharedPreferences file; apply() writes asynchronously, so
 * saving returns before the value reaches disk.
 */
package solreza.backend

import android.content.Context
import android.content.SharedPreferences

class AppMemberTokenStore(context: Context) : Base64Utils() {

    val preferences: SharedPreferences = context.getSharedPreferences(
        "AppMemberToken", Context.MODE_PRIVATE
    )

    fun saveRefreshToken(refreshToken: String) {
        preferences.edit().putString("RefreshToken", refreshToken).apply()
    }
}
