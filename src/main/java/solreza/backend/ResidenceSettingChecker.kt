/*
 * Reports whether the saved CountryId counts as the default country.
 */
package solreza.backend

internal class ResidenceSettingChecker(
    val residenceSettingRepository: ResidenceSettingRepository
) {
    /**
     * CountryIdがデフォルト値か否かを判定。
     *
     * @return true:デフォルト値, false:それ以外
     */
    fun isDefaultCountry(): Boolean {
        val savedCountryId = residenceSettingRepository.residenceStore.prefs.getInt(
            "CountryId",
            -1
        )

        val defaultCountryId = 108

        // -1 is the value ResidenceSettingRepository writes when no country is saved, so an unset
        // id also counts as the default.
        return savedCountryId == -1
                || savedCountryId == defaultCountryId
    }
}
