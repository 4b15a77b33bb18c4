/*
 * Creates the preference store and, on construction, fills in missing entries: residence
 * UNSELECTED and CountryId -1. ResidenceSettingChecker later reads that -1 as the default country.
 */
package solreza.backend

import android.content.Context
import com.belvelia.solreza.cmru.backend.data.entities.common.ResidenceSetting

class ResidenceSettingRepository(context: Context) {
    val residenceStore = ResidenceSettingPreferences(context)

    init {
        // デフォルト値を設定（未保存の場合）
        if (!residenceStore.prefs.contains("ResidenceSetting")) {
            residenceStore.saveResidence(ResidenceSetting.UNSELECTED)
        }
        if (!residenceStore.prefs.contains("CountryId")) {
            residenceStore.saveCountryId(-1)
        }
    }
}
