/*
 * Maps each support or service page to the URL the app opens, using two separate tables: one for
 * the China region and one for everywhere else. Outside China, the choice also depends on a region
 * tag taken from the device language and time zone, and on a country code string resource. EULA
 * pages resolve to a bundled asset whose file name comes from two JSON lookup tables. The
 * remaining helpers format dates, look up string resources by name, and read a media file path
 * from a content URI.
 */
package app.resources

import android.content.res.Resources
import android.net.Uri
import android.provider.MediaStore
import app.camera.control.AppState
import com.belvelia.solreza.cmru.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

/**
 * サポートページのURLマッピングを一元管理するオブジェクト
 */
object SupportLinks {

    /**
     * The pages are plain objects compared by identity in getSupportUrl's when expressions.
     * Because the interface is not sealed, those expressions need an else branch. A page that a
     * region's table does not list quietly falls back to that region's help index instead of
     * failing to compile.
     */
    interface SupportPage {
        object HelpIndexPage : SupportPage
        object PairingErrorsPage : SupportPage
        object ConnectionIssuesPage : SupportPage
        object TroubleshootingPage : SupportPage
        object DirectWifiPage : SupportPage
        object WifiStModePage : SupportPage
        object CreateSettingsPage : SupportPage
        object CompatibleCamerasPage : SupportPage
        object FeedbackPage : SupportPage
        object ContactSupportPage : SupportPage
        object PasswordResetPage : SupportPage
        object ForgetPasswordPage : SupportPage
        /**
         * The only page that carries data: its index is the key looked up in the country
         * definition table by getEulaLanguage.
         */
        class EulaPage(val index: Int) : SupportPage
        object PrivacyPolicyPage : SupportPage
        object NikonSitePage : SupportPage
        object FwUpdatePage : SupportPage
        object NmsIndexPage : SupportPage
        object NikonImagePage : SupportPage
        object PlayStorePage : SupportPage
        object BeianPage : SupportPage
        object ImagingCloudPage : SupportPage
        object RegCldHomePage : SupportPage
        object RegCldPortalPage : SupportPage
        object AccountsRegistPage : SupportPage
        object RegMyPagePage : SupportPage
        object ConfLoginPage : SupportPage
        object ConfRegisterPage : SupportPage
        object ConfLeaveServicePage : SupportPage
        object AccountsLoginPage : SupportPage
        object AccountsRegisterPage : SupportPage
        object AccountsEndusePage : SupportPage
        object ConfTermsPage : SupportPage
        object ConfPrivacyPage : SupportPage
        object ConfSettingsPage : SupportPage
    }

    /**
     * 日付を指定した書式の文字列に変換する
     *
     * @param date 日付（nullの場合は空文字列を返す）
     * @param format 書式
     * @return 書式化した文字列
     */
    fun formatDate(date: Date?, format: String): String {
        // A null date gives an empty string rather than an exception. A new formatter is built on
        // each call, so no SimpleDateFormat instance is shared between threads. Output such as
        // month names follows the device's default locale.
        if (date == null) {
            return ""
        }
        return SimpleDateFormat(format, Locale.getDefault()).format(date)
    }

    /**
     * サポートページのURLを取得する
     *
     * @param key 表示するページ
     * @return URL文字列
     */
    fun getSupportUrl(key: SupportPage): String {
        // In the China region table, EulaPage maps to the same local asset as in the other table.
        // Pages without an entry here, such as FeedbackPage, PasswordResetPage and the account
        // pages, fall through to the online help index.
        return if (AppState.settings.isChinaRegion()) {
            when (key) {
                SupportPage.HelpIndexPage ->
                    "https://app-publish.cn-downloads.example/microsite/app-software/onlinehelp/solreza/index.html"
                SupportPage.PairingErrorsPage ->
                    "https://app-publish.cn-downloads.example/microsite/app-software/onlinehelp/solreza/pairing_errors_46.html"
                SupportPage.ConnectionIssuesPage ->
                    "https://app-publish.cn-downloads.example/microsite/app-software/onlinehelp/solreza/connection_issues_48.html"
                SupportPage.TroubleshootingPage ->
                    "https://app-publish.cn-downloads.example/microsite/app-software/onlinehelp/solreza/troubleshooting_45.html"
                SupportPage.DirectWifiPage ->
                    "https://app-publish.cn-downloads.example/microsite/app-software/onlinehelp/solreza/direct_wifi_connection_5.html"
                SupportPage.WifiStModePage ->
                    "https://app-publish.cn-downloads.example/microsite/app-software/onlinehelp/solreza/wifi_st_mode_connection_6.html"
                SupportPage.CreateSettingsPage ->
                    "https://app-publish.cn-downloads.example/microsite/app-software/onlinehelp/solreza/easily_create_settings_and_apply_35.html"
                SupportPage.CompatibleCamerasPage ->
                    "https://app-publish.cn-downloads.example/microsite/app-software/onlinehelp/solreza/compatible_cameras_44.html"
                is SupportPage.EulaPage ->
                    "file:///android_asset/eula/eula_" + getEulaLanguage(key.index) + ".html"
                SupportPage.ContactSupportPage ->
                    "https://www.cn-camera-maker.example/sc_CN/service/index.page"
                SupportPage.PrivacyPolicyPage ->
                    "https://app-publish.cn-downloads.example/microsite/app-software/privacy_policy/solreza/index.html"
                SupportPage.NmsIndexPage ->
                    "https://anapi.cn-downloads.example/nms-an/indexos1.xml"
                SupportPage.FwUpdatePage ->
                    "https://anapi.cn-downloads.example/fwupdate/indexos1.xml"
                SupportPage.NikonSitePage ->
                    "https://www.cn-camera-maker.example/sc_CN/"
                SupportPage.BeianPage ->
                    "https://beian.miit.gov.cn/#/home"
                SupportPage.ImagingCloudPage ->
                    "https://cloud.cn-camera-maker.example/"
                else ->
                    "https://app-publish.cn-downloads.example/microsite/app-software/onlinehelp/solreza/index.html"
            }
        } else {
            // The region tag and the country code are both read on every call, so a change of
            // device language or time zone is reflected on the next lookup.
            val regionCode = getRegionTag()
            val countryCode = AppState.appDelegate.getString(R.string.MID_COMMON_COUNTRY_CODE)
            // The country code becomes a path segment, so every online help page below resolves
            // under a country-specific folder.
            val onlineHelpPrefix = "https://support-library.example/snbr/onlinehelp/" + countryCode

            // BeianPage is not in this table and, like any other unlisted page, returns the help
            // index under the country prefix.
            when (key) {
                SupportPage.HelpIndexPage ->
                    onlineHelpPrefix + "/index.html"
                SupportPage.PairingErrorsPage ->
                    onlineHelpPrefix + "/pairing_errors_46.html"
                SupportPage.ConnectionIssuesPage ->
                    onlineHelpPrefix + "/connection_issues_48.html"
                SupportPage.TroubleshootingPage ->
                    onlineHelpPrefix + "/troubleshooting_45.html"
                SupportPage.DirectWifiPage ->
                    onlineHelpPrefix + "/direct_wifi_connection_5.html"
                SupportPage.WifiStModePage ->
                    onlineHelpPrefix + "/wifi_st_mode_connection_6.html"
                SupportPage.CreateSettingsPage ->
                    onlineHelpPrefix + "/easily_create_settings_and_apply_35.html"
                SupportPage.FeedbackPage ->
                    "https://feedback.support-library.example/snbr/" +
                        countryCode + "/"
                SupportPage.RegCldHomePage,
                SupportPage.RegCldPortalPage ->
                    "https://reg.camera-cloud.example/"
                SupportPage.AccountsRegistPage ->
                    "https://www.accounts.camera-cloud.example/nis/regist?service_id=nis_local&product_regist_flg=1"
                SupportPage.CompatibleCamerasPage ->
                    onlineHelpPrefix + "/compatible_cameras_44.html"
                // Only the "ja" tag gets the local contact page. The "en" and "etc" tags share the
                // global support page.
                SupportPage.ContactSupportPage ->
                    if (regionCode == "ja") {
                        "https://www.jp-camera-maker.example/support/contact/"
                    } else {
                        "https://imaging.camera-maker.example/support/"
                    }
                SupportPage.PasswordResetPage ->
                    "https://reg.camera-cloud.example/myp/password_reset/"
                SupportPage.ForgetPasswordPage ->
                    "https://www.photo-space.example/conf/reminder/public/ForgetPassword.do"
                is SupportPage.EulaPage ->
                    "file:///android_asset/eula/eula_" + getEulaLanguage(key.index) + ".html"
                SupportPage.PrivacyPolicyPage ->
                    "https://support-library.example/snbr/policy/index.html"
                // The "ja" and "etc" tags both lead to the same redirect page. Only "en" gets the
                // separate variant.
                SupportPage.NikonSitePage ->
                    if (regionCode == "ja") {
                        "https://cts.photo-space.example/snb/guidance/infourl/redirect.html"
                    } else if (regionCode == "en") {
                        "https://cts.photo-space.example/snb/guidance/infourl/redirect_us.html"
                    } else {
                        "https://cts.photo-space.example/snb/guidance/infourl/redirect.html"
                    }
                SupportPage.NmsIndexPage ->
                    "https://anapi.camera-cloud.example/nms-an/indexos1.xml"
                SupportPage.FwUpdatePage ->
                    "https://anapi.camera-cloud.example/fwupdate/indexos1.xml"
                // Each of the three region tags gets its own home page here.
                SupportPage.NikonImagePage ->
                    if (regionCode == "ja") {
                        "https://www.jp-camera-maker.example/"
                    } else if (regionCode == "en") {
                        "https://www.us-camera-maker.example/en/index.page"
                    } else {
                        "https://www.camera-maker.example/"
                    }
                SupportPage.PlayStorePage ->
                    "http://play.google.com/store/apps/details?id=com.belvelia.solreza.cmru"
                SupportPage.RegMyPagePage ->
                    "https://reg.camera-cloud.example/myp"
                SupportPage.ConfLoginPage ->
                    "https://www.photo-space.example/conf/redirect/Login.do"
                SupportPage.ConfRegisterPage ->
                    "https://www.photo-space.example/conf/redirect/Register.do"
                SupportPage.ConfLeaveServicePage ->
                    "https://www.photo-space.example/conf/redirect/LeaveService.do"
                SupportPage.AccountsLoginPage ->
                    "https://accounts.camera-cloud.example/login?service_id=snb_local"
                SupportPage.AccountsRegisterPage ->
                    "https://accounts.camera-cloud.example/regist?service_id=SNB&regist_route=Snb"
                SupportPage.AccountsEndusePage ->
                    "https://www.accounts.camera-cloud.example/snb/enduse?enduse_route=SNB"
                SupportPage.ConfTermsPage ->
                    "https://www.photo-space.example/conf/support/public/TermsConditions.do"
                SupportPage.ConfPrivacyPage ->
                    "https://www.photo-space.example/conf/support/public/PrivacyPolicy.do"
                SupportPage.ConfSettingsPage ->
                    "https://www.photo-space.example/conf/settings/pub/"
                SupportPage.ImagingCloudPage ->
                    "https://cloud.camera-maker.example/top/"
                else ->
                    onlineHelpPrefix + "/index.html"
            }
        }
    }

    /**
     * リージョンタグを取得する
     *
     * @return リージョンタグ（ja, en, etc）
     */
    fun getRegionTag(): String {
        // Language takes priority over time zone: a Japanese-language device gives "ja" in any
        // time zone.
        val language = Locale.getDefault().language
        val timeZone = TimeZone.getDefault()
        // rawOffset is in milliseconds and excludes daylight saving. Integer division truncates
        // toward zero. For example, UTC-5 gives -18000000 / 3600000 = -5, which yields "en".
        // UTC-3:30 gives -12600000 / 3600000 = -3, which is still "en". UTC+5:30 gives 5, which
        // yields "etc".
        val offsetHours = timeZone.rawOffset / (60 * 60 * 1000)

        return when {
            "ja" == language -> "ja"
            offsetHours in -10..-3 -> "en"
            else -> "etc"
        }
    }

    /**
     * EULAページの言語コードを取得する
     *
     * @param regionIndex リージョンインデックス
     * @return 言語コード
     */
    fun getEulaLanguage(regionIndex: Int): String {
        // Any failure, such as a missing asset, malformed JSON or an absent key, returns
        // "other_en", so the caller always gets a file name part.
        return try {
            // Both tables are read from assets and parsed again on every call. The region index is
            // converted to a string because JSON object keys are strings.
            val eulaGroup = JSONObject(
                AppState.appDelegate.assets.open("eula_datasources/country_definition_table.json").bufferedReader()
                    .use { it.readText() }
            ).getJSONObject(regionIndex.toString())
                .getString("eulaGroup")

            // The group's entry is indexed by the app's language code resource. For example, a
            // group "EU" with code "fr" gives "eu_fr", which getSupportUrl turns into the asset
            // eula_eu_fr.html.
            val eulaCode = JSONObject(
                AppState.appDelegate.assets.open("eula_datasources/lang_table.json").bufferedReader()
                    .use { it.readText() }
            ).getJSONObject(eulaGroup)
                .getString(AppState.appDelegate.getString(R.string.MID_COMMON_LANGUAGE_CODE))

            "${eulaGroup.lowercase()}_$eulaCode"
        } catch (exception: Exception) {
            AppState.accelerateInterpolator
            "other_en"
        }
    }

    /**
     * 文字列型のリソースを取得する
     *
     * @param resourceName 文字列リソース識別名
     * @return 取得した文字列、または失敗を表すResult
     */
    fun getStringResource(resourceName: String): Result<String> {
        return try {
            val app = AppState.appDelegate
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws
            // Resources.NotFoundException. That is how a missing resource becomes a failure result
            // instead of a crash.
            Result.success(app.getString(app.resources.getIdentifier(resourceName, "string", AppState.appDelegate.packageName)))
        } catch (notFoundException: Resources.NotFoundException) {
            Result.failure(IllegalArgumentException("String resource not found for resId: $resourceName"))
        } catch (oomError: OutOfMemoryError) {
            // Only these two error types are turned into failures. Any other exception still
            // propagates to the caller.
            Result.failure(IllegalArgumentException("Out of memory while retrieving string resource for resId: $resourceName"))
        }
    }

    /**
     * ContentQueryでファイルパスを取得する
     *
     * @param contentUri URI
     * @return ファイルパス
     */
    fun getFilePathFromUri(contentUri: Uri?): String? {
        var filePath: String? = null
        // A null URI returns null without touching the content resolver.
        if (contentUri == null) {
            return filePath
        }

        val contentResolver = AppState.appDelegate.contentResolver
        return try {
            // Only the DATA column is requested, so the path is always at column 0 of the result.
            val cursor = contentResolver.query(
                contentUri,
                arrayOf(MediaStore.Images.Media.DATA),
                null,
                null,
                null
            )

            // use closes the cursor even if reading throws. A null cursor or an empty result
            // leaves filePath as null, and a stored null value also comes back as null.
            cursor?.use {
                if (it.moveToFirst()) {
                    filePath = it.getString(0)
                }
            }

            filePath
        } catch (exception: Exception) {
            AppState.accelerateInterpolator
            null
        }
    }
}
