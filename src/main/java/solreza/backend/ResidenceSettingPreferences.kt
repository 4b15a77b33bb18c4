/*
 * Writes residence data to the private SharedPreferences file "ResidenceSetting". It saves the
 * residence as its enum ordinal and the country id under "CountryId", both asynchronously with
 * apply().
 */
package solreza.backend

import android.content.Context
import android.content.SharedPreferences
import com.belvelia.solreza.cmru.backend.data.entities.common.ResidenceSetting

class ResidenceSettingPreferences(context: Context) : BaseSettingsStore() {
    val prefs: SharedPreferences = context.getSharedPreferences("ResidenceSetting", Context.MODE_PRIVATE)

    fun saveResidence(residence: ResidenceSetting) {
        prefs.edit().putInt("ResidenceSetting", residence.ordinal).apply()
    }

    fun saveCountryId(countryId: Int) {
        prefs.edit().putInt("CountryId", countryId).apply()
    }
}
