/*
 * Collects the country, language and time zone for a new account, shows the device details, then
 * submits the sign-up and follows it to completion. onCreate reads the registration Bundle and the
 * account from the Intent and asks the background service for the country master. The notify that
 * carries the master builds the screen, fills itemValues through initDefaults and draws six rows.
 * Tapping one of the first three rows opens a single-choice dialog whose OK writes the choice into
 * accountInfo or timezone and into itemValues. The Next menu checks that no row still shows the
 * request-config text, then opens the mail service screen with request code 1, and its result
 * sends the sign-up request. Sign-up and terms notifies end either in saving the account and
 * opening the complete screen, or in an error dialog that may close the flow through confirmExit.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterSignUpClmUser;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceCountryMaster;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLAccountInfo;
import com.belvelia.solreza.cmru.ui.common.NkLBackgroundServiceNotifyActivity;
import com.belvelia.solreza.cmru.ui.common.NkLBackgroundServiceStub;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * ユーザー登録アクティビティ（プロダクト設定）
 *
 */
public class NkLUserRegistrationProductActivity extends NkLBackgroundServiceNotifyActivity
    implements View.OnClickListener
{
    //-----------------------------------------------------------------------------------------------
    // 定数
    //-----------------------------------------------------------------------------------------------

    /** アイテムレイアウト ID （インデックスは項目順） */
    private static final int[] itemLayoutIds       = { R.id.layoutItem_userRegistrationProduct_Location, R.id.layoutItem_userRegistrationProduct_Language, R.id.layoutItem_userRegistrationProduct_Timezone, R.id.layoutItem_userRegistrationProduct_DeviceName, R.id.layoutItem_userRegistrationProduct_SerialNo, R.id.layoutItem_userRegistrationProduct_FirmVer };
    /** アイテムタイトルID （インデックスは項目順） */
    private static final int[] itemTitleIds        = { R.string.IDS_UI_UR4_LOCATION, R.string.IDS_UI_UR4_LANGUAGE, R.string.IDS_UI_T24_TIME_ZONE, R.string.IDS_UI_UR4_DEVICE_NAME, R.string.IDS_UI_UR4_SERIAL_NO, R.string.IDS_UI_UR4_FIRM_VER };

    //-----------------------------------------------------------------------------------------------
    // フィールド
    //-----------------------------------------------------------------------------------------------

    /** 登録画面データ */
    private Bundle                             registrationBundle;
    /** 選択言語ロケール */
    List<Locale>                               languageLocales;
    /** 選択地域ロケール */
    List<Locale>                               countryLocales;
    /** 選択タイムゾーンリスト */
    List<String>                               timezoneList;
    /** 選択タイムゾーン */
    String                                     timezone;
    /** 国マスター */
    private NkLNISServiceCountryMaster         countryMaster;
    /** 項目値文字列の配列（インデックスは項目順） */
    String[]                                   itemValues          = new String[8];
    /** 選択インデックス */
    int                                        selectedIndex;
    /** アカウント情報 */
    NkLAccountInfo                             accountInfo;
    /** アカウントアーカイブ */
    private NkLAccountInfo.NkLAccountArchive accountArchive = new NkLAccountInfo.NkLAccountArchive()
    {
        // Adapter handed to accountInfo.save after a successful registration: loads go through
        // getStringSetting and saves through saveStringPref, so the account is kept in this
        // activity's string settings.
        @Override
        public String loadString(String key)
        {
            return getStringSetting(key);
        }

        @Override
        public void saveString(String key, String value)
        {
            saveStringPref(key, value);
        }
    };

    //-----------------------------------------------------------------------------------------------
    // クラスメソッド
    //-----------------------------------------------------------------------------------------------

    /**
     * ロケールの選択肢読み込み
     * @param viewId
     * @param locales
     * @param locale_values
     * @param default_code
     * @return 選択インデクス
     */
    private int loadChoices(int viewId, List<Locale> locales, List<String> locale_values, String default_code)
    {
        // Fills locales and locale_values in step and returns the position of default_code in
        // them, or 0. Candidates come from the system asset locales and are kept only when their
        // country (Location row) or language (Language row) appears in the country master list.
        int selectedIndex;

        String[] codes = null;

        if(viewId == R.id.layoutItem_userRegistrationProduct_Location)
        {
            codes = countryMaster.getCountries();
        }
        else if(viewId == R.id.layoutItem_userRegistrationProduct_Language)
        {
            codes = countryMaster.getLanguages();
        }

        // A null master list leaves both lists empty and returns 0; onClick then has no items and
        // opens no dialog.
        boolean validSelection = codes != null;

        if(!validSelection)
        {
            selectedIndex = 0;
        }
        else
        {
            // 使用可能なロケール列挙
            for(String lang : Resources.getSystem().getAssets().getLocales())
            {
                if(lang.length() > 0)
                {
                    Locale locale = null;

                    // From Lollipop each entry is parsed as a language tag such as fr-CA. Earlier
                    // versions split it on underscores, so fr_CA gives Locale(fr, CA), and any
                    // other part count leaves locale null, which skips the entry.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        locale = Locale.forLanguageTag(lang);
                    }
                    else
                    {
                        String[] locs = lang.split("_", 0);

                        if(locs.length == 1)
                        {
                            locale = new Locale(locs[0]);
                        }
                        else if(locs.length == 2)
                        {
                            locale = new Locale(locs[0], locs[1]);
                        }
                    }

                    if(locale != null)
                    {
                        // 言語
                        if(viewId == R.id.layoutItem_userRegistrationProduct_Language)
                        {
                            if(containsIgnoreCase(codes, locale.getLanguage()))
                            {
                                String localeValue = locale.getDisplayLanguage();

                                // The display-name check drops later locales with the same
                                // language, e.g. fr-CA after fr-FR, so each name is listed once.
                                if(localeValue.length() > 0 && !locale_values.contains(localeValue))
                                {
                                    locale_values.add(localeValue);
                                    locales.add(locale);
                                }
                            }
                        }

                        // 国
                        if(viewId == R.id.layoutItem_userRegistrationProduct_Location)
                        {
                            if(containsIgnoreCase(codes, locale.getCountry()))
                            {
                                String localeValue = locale.getDisplayCountry();

                                // Countries are de-duplicated the same way: of en-US and es-US,
                                // which share one country, only the one enumerated first is kept.
                                if(localeValue.length() > 0 && !locale_values.contains(localeValue))
                                {
                                    locale_values.add(localeValue);
                                    locales.add(locale);
                                }
                            }
                        }
                    }
                }
            }

            // ロケールリスト並び替え
            Collections.sort(locales, new Comparator<Locale>()
            {
                // Orders by the name the user sees, using String.compareTo, so the order is by
                // character code and not locale-aware collation; the viewId parameter picks which
                // name is compared.
                @Override
                public int compare(Locale lhs, Locale rhs)
                {
                    int cmp;

                    if(viewId == R.id.layoutItem_userRegistrationProduct_Language)
                    {
                        cmp = lhs.getDisplayLanguage().compareTo(rhs.getDisplayLanguage());
                    }
                    else if(viewId == R.id.layoutItem_userRegistrationProduct_Location)
                    {
                        cmp = lhs.getDisplayCountry().compareTo(rhs.getDisplayCountry());
                    }
                    else
                    {
                        cmp = lhs.toString().compareTo(rhs.toString());
                    }

                    return cmp;
                }
            });

            // リスト再構築
            selectedIndex = 0;
            // locale_values was filled in enumeration order, so it is rebuilt from the sorted
            // locales to keep index i of both lists on the same Locale. The dialog's chosen index
            // is later looked up in countryLocales or languageLocales on that basis.
            locale_values.clear();

            for(int i = 0; i < locales.size(); i++)
            {
                Locale locale = locales.get(i);

                if(viewId == R.id.layoutItem_userRegistrationProduct_Location)
                {
                    locale_values.add(locale.getDisplayCountry());

                    // default_code is the ISO code held in accountInfo. For example jp matches a
                    // locale whose getCountry is JP, ignoring case, and the index of the name just
                    // added is returned. If several locales match, the last one wins; if none
                    // match, the result is 0.
                    if(default_code != null && default_code.equalsIgnoreCase(locale.getCountry()))
                    {
                        selectedIndex = locale_values.size() - 1;
                    }
                }
                else if(viewId == R.id.layoutItem_userRegistrationProduct_Language)
                {
                    locale_values.add(locale.getDisplayLanguage());

                    if(default_code != null && default_code.equalsIgnoreCase(locale.getLanguage()))
                    {
                        selectedIndex = locale_values.size() - 1;
                    }
                }
            }
        }

        return selectedIndex;
    }

    /**
     * リストに値が含まれるか（大文字小文字を区別しない）
     */
    private static Boolean containsIgnoreCase(String[] list, String value)
    {
        // Linear scan that stops at the first case-insensitive match. list must not be null, which
        // loadChoices ensures by checking codes first.
        Boolean isEqual = false;

        for(String item : list)
        {
            if(item.equalsIgnoreCase(value))
            {
                isEqual = true;
                break;
            }
        }

        return isEqual;
    }

    //-----------------------------------------------------------------------------------------------
    // インスタンスメソッド
    //-----------------------------------------------------------------------------------------------

    /**
     * 登録画面データからNISを利用可能かを読み取る
     */
    private Boolean isNisAvailable()
    {
        // Bundle.getBoolean gives false for a missing key. registrationBundle is non-null here
        // because onCreate finishes when the Intent carries none.
        return registrationBundle.getBoolean("nkl_key_is_nis_available");
    }

    /**
     * 途中終了確認
     */
    final void confirmExit()
    {
        // On a first open, a dialog is shown; its OK finishes with RESULT_OK and starts the
        // tutorial screen with the same first-open flag. Dismissing that dialog without OK leaves
        // this screen open.
        if (registrationBundle.getBoolean("nkl_key_is_first_open"))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IDS_ALERT_INFORMATION_REGISTER);
            builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    setResult(RESULT_OK);
                    finish();

                    Intent i = new Intent(getApplicationContext(), NkLTutorialActivity.class);
                    i.putExtra("nkl_key_is_first_open", true);
                    startActivity(i);
                }
            });
            builder.create();
            builder.show();
        }
        else
        {
            // Later opens simply close this screen.
            finish();
        }
    }

    /**
     * 項目更新
     * @param index 項目インデックス
     */
    private void refreshItem(int index)
    {
        // index runs from 0 to 5 and selects the same position in itemLayoutIds, itemTitleIds and
        // itemValues; for example, 2 is the time zone row. A row whose layout is not found is
        // skipped.
        int layoutId = itemLayoutIds[index];
        ViewGroup viewGroup = findViewById(layoutId);

        if(viewGroup != null)
        {
            TextView textView = viewGroup.findViewById(R.id.textView_listItem1);

            if(textView != null)
            {
                textView.setText(getString(itemTitleIds[index]));
            }

            textView = viewGroup.findViewById(R.id.textView_listItem2);

            if(textView != null)
            {
                textView.setText(itemValues[index]);
            }

            // Only the location, language and time zone rows react to taps; the device name,
            // serial and firmware rows only display values.
            if((R.id.layoutItem_userRegistrationProduct_Location == layoutId) || (R.id.layoutItem_userRegistrationProduct_Language == layoutId) || (R.id.layoutItem_userRegistrationProduct_Timezone == layoutId))
            {
                viewGroup.setOnClickListener(this);
            }
        }
    }

    /**
     * エラーダイアログ表示
     *
     * @param errorCode エラーコード
     */
    private void showErrorDialog(int errorCode)
    {
        // エラーメッセージ表示
        if (!isNisAvailable())
        {
            // Without NIS every error becomes code 0. That code gives the generic failure message
            // and an OK that leaves the user on this screen.
            errorCode = 0;
        }

        String errorString;

        // Codes are grouped by message. The invalid-email and invalid-password codes are not in
        // the OK switch below, so those errors leave the screen open.
        switch (errorCode)
        {
            case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_EMAIL_ADDRESS:
                errorString = getString(R.string.IDS_ALERT_WRONG_EMAIL);
                break;

            case LSApplicationConst.NKL_CLM_SERVER_ERROR_EMAIL_ALREADY_TAKEN:
            case LSApplicationConst.NKL_CLM_SERVER_ERROR_USER_ALREADY_REGISTERED:
            case LSApplicationConst.NKL_CLM_SERVER_ERROR_EMAIL_ALREADY_TAKEN_NIS:
            case LSApplicationConst.NKL_CLM_SERVER_ERROR_USER_ID_ALREADY_EXIST:
                errorString = getString(R.string.IDS_ALERT_ID_REGISTERED) + getString(R.string.IDS_ALERT_FINISH_REGISTRATION);
                break;

            case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_PASSWORD:
                errorString = getString(R.string.IDS_ALERT_WRONG_PASSWORD2);
                break;

            case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_COUNTRY_CODE:
            case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_TIMEZONE_CODE:
            case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_LANGUAGE_CODE:
                errorString = getString(R.string.IDS_ALERT_ERROR) + getString(R.string.IDS_ALERT_FINISH_REGISTRATION);
                break;

            case LSApplicationConst.NKL_CLM_SERVER_ERROR_UNAVAILABLE:
                errorString = getString(R.string.IDS_ALERT_DISCONNECT_SERVER);
                break;

            default:
                errorString = getString(R.string.IDS_ALERT_FAIL_REGISTER_INFORMATION);
                break;
        }

        // Copied into a final local so the anonymous listener can read the code after the possible
        // reset to 0.
        final int userErrCode = errorCode;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorString);
        builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // These codes end the flow through confirmExit; any other code only closes the
                // dialog.
                switch (userErrCode)
                {
                    case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_COUNTRY_CODE:
                    case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_TIMEZONE_CODE:
                    case LSApplicationConst.NKL_CLM_SERVER_ERROR_INVALID_LANGUAGE_CODE:
                    case LSApplicationConst.NKL_CLM_SERVER_ERROR_EMAIL_ALREADY_TAKEN:
                    case LSApplicationConst.NKL_CLM_SERVER_ERROR_USER_ALREADY_REGISTERED:
                    case LSApplicationConst.NKL_CLM_SERVER_ERROR_EMAIL_ALREADY_TAKEN_NIS:
                    case LSApplicationConst.NKL_CLM_SERVER_ERROR_USER_ID_ALREADY_EXIST:
                    case LSApplicationConst.NKL_CLM_SERVER_ERROR_UNAVAILABLE:
                        confirmExit();
                        break;

                    default:
                        // 何もしない
                        break;
                }
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * デフォルト項目設定
     */
    private void initDefaults()
    {
        // 機器情報の取得
        itemValues[3] = getBleDeviceInfo(2);
        // Slots 3 to 5 hold the device name, serial and firmware texts read through
        // getBleDeviceInfo. Slots 3 and 4 are later sent as model and serial number and joined
        // into the registration-result key.
        itemValues[4] = getBleDeviceInfo(3);
        itemValues[5] = getBleDeviceInfo(5);

        // 国・言語・時刻設定の取得
        Locale device_locale        = Locale.getDefault();
        // Device defaults are accepted only when the country master lists them. On a match the
        // code goes into accountInfo (or timezone) and the row shows the display name; otherwise
        // the row shows the request-config text that onNext rejects. countryMaster must already be
        // set, so this runs only after the master arrives.
        TimeZone device_timezone    = TimeZone.getDefault();
        Boolean isCountryExist      = false;
        Boolean isLanguageExist     = false;
        Boolean isTimezoneExist     = false;
        String[] serverCountries    = countryMaster.getCountries();
        String[] serverLanguages    = countryMaster.getLanguages();
        String[] serverTimezones    = countryMaster.getTimezones();

        // loc_country and loc_language first hold ISO codes for matching and are replaced by
        // display names only on a match.
        String loc_country          = device_locale.getCountry();
        String loc_language         = device_locale.getLanguage();
        String loc_timezone         = device_timezone.getID();

        if (serverCountries != null)
        {
            for (String iso3166 : serverCountries)
            {
                // Example: device locale ja_JP matches master entry jp ignoring case, so
                // accountInfo gets JP and the row shows the localized country name.
                if (iso3166.equalsIgnoreCase(loc_country))
                {
                    isCountryExist      = true;
                    accountInfo.setCountry(loc_country);
                    loc_country         = device_locale.getDisplayCountry();
                    break;
                }
            }
        }

        if (serverLanguages != null)
        {
            for (String iso639 : serverLanguages)
            {
                if (iso639.equalsIgnoreCase(loc_language))
                {
                    isLanguageExist     = true;
                    accountInfo.setLanguage(loc_language);
                    loc_language        = device_locale.getDisplayLanguage();
                    break;
                }
            }
        }

        if (serverTimezones != null)
        {
            for (String serverTimezone : serverTimezones)
            {
                if (serverTimezone.equalsIgnoreCase(loc_timezone))
                {
                    isTimezoneExist     = true;
                    // Time zones match by ID, such as Asia/Tokyo, and the row shows that ID itself
                    // rather than a display name.
                    timezone            = loc_timezone;
                    break;
                }
            }
        }

        if (isCountryExist)
        {
            itemValues[0] = loc_country;
        }
        else
        {
            itemValues[0] = getString(R.string.IDS_UI_UR4_REQUEST_CONFIG);
        }

        if (isLanguageExist)
        {
            itemValues[1] = loc_language;
        }
        else
        {
            itemValues[1] = getString(R.string.IDS_UI_UR4_REQUEST_CONFIG);
        }

        if (isTimezoneExist)
        {
            itemValues[2] = loc_timezone;
        }
        else
        {
            itemValues[2] = getString(R.string.IDS_UI_UR4_REQUEST_CONFIG);
        }
    }

    //-----------------------------------------------------------------------------------------------
    // [イベント]
    //-----------------------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result)
    {
        super.onActivityResult(requestCode, resultCode, result);

        // Request code 1 comes from onNext, and -1 is Activity.RESULT_OK. Any other result, such
        // as a cancelled mail screen, goes to confirmExit.
        if(1 == requestCode && -1 == resultCode)
        {
            Bundle b = result.getExtras();

            // CLMニュースレター購読、NISニュースレター購読を保存
            boolean is_clm_optin = b.getBoolean("nkl_key_clm_optin", false);
            // Slots 6 and 7 keep the opt-ins as the strings 1 or 0, the form passed to
            // setMailNewsCLM and setMailNewsNIS. When the extra is missing, the NIS opt-in
            // defaults to whether NIS is available.
            itemValues[6] = (is_clm_optin ? "1" : "0");
            boolean is_nis_optin = b.getBoolean("nkl_key_nis_optin", isNisAvailable());
            itemValues[7] = (is_nis_optin ? "1" : "0");

            Boolean isSuccess = false;

            // A null app or a RemoteException leaves isSuccess false, which leads to the generic
            // error dialog.
            if(app != null)
            {
                NkLNISParameterSignUpClmUser param = new NkLNISParameterSignUpClmUser();
                param.setEmail(accountInfo.getNikonID());          // Nikon ID（メールアドレス）
                param.setPassword(accountInfo.getPassword());        // パスワード
                param.setCountry(accountInfo.getCountry());        // 選択した地域のISO 3166-1フォーマット
                param.setLanguage(accountInfo.getLanguage());       // 選択した言語のISO 639-1フォーマット（2文字言語コード）
                param.setTimezone(timezone);        // 選択したタイムゾーン
                param.setModelNumber(itemValues[3]);    // 端末モデルNo。
                param.setSerialNumber(itemValues[4]);   // 端末シリアルNo.
                param.setMailNewsCLM(itemValues[6]); // CLMニュースレター購読
                param.setMailNewsNIS(itemValues[7]); // NISニュースレター購読

                // The parameter travels in a map keyed by its class name.
                Map<String, Object> paramMap = new HashMap<String, Object>();
                paramMap.put("NkLNISParameterSignUpClmUser", param);

                try
                {
                    // CLM通信
                    if(isNisAvailable())
                    {
                        // Success means the request was accepted. The real outcome arrives later
                        // through onBackgroundServiceNotify.
                        if (app.reqNisSignUpClmUserWithExistingNisUser(paramMap) == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS)
                        {
                            isSuccess = true;
                        }
                    }
                    else
                    {
                        if (app.reqNisSignUpClmUser(paramMap) == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS)
                        {
                            isSuccess = true;
                        }
                    }
                }
                catch (RemoteException e)
                {
                    NkLExceptionUtil.log("UserRegistrationProduct",e);
                }
            }

            // When the request is accepted, a cancelable progress dialog stays up while the reply
            // is awaited.
            if(isSuccess)
            {
                // コンプリート画面へ遷移
                showCancelableProgress(-1);
            }
            else
            {
                showErrorDialog(0);
            }
        }
        else
        {
            confirmExit();
        }
    }

    @Override
    public void onBackgroundServiceNotify(int notify, int arg1, int arg2, Object obj)
    {
        super.onBackgroundServiceNotify(notify, arg1, arg2, obj);

        switch (notify)
        {
            // A successful sign-up goes on to the terms agreement, whose answer (20014) completes
            // the registration. obj must be an Integer, or the cast fails.
            case LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER:
            case LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER:
            {
                // arg1 0 means the sign-up succeeded, so the terms agreement is requested next.
                // Any other value goes straight to completion, which reports the failure using
                // arg2 as the error code.
                if (arg1 == 0)
                {
                    onCLMRegisterCallback(arg1, (Integer) obj);
                }
                else
                {
                    onCLMRegistrationCompletion(arg1, arg2, (Integer) obj);
                }
                break;
            }
            // Completion decides success or failure from arg1 alone.
            case 20014:
            {
                onCLMRegistrationCompletion(arg1, arg2, (Integer) obj);
                break;
            }
            // 国マスター取得完了
            case LSApplicationConst.NKL_SERVICE_RES_NIS_GET_COUNTRY_MASTER:
            {
                NkLNISServiceCountryMaster countryMaster = (NkLNISServiceCountryMaster) obj;
                // The progress dialog from onCreate is closed whatever the outcome.
                hideProgressDialog();

                if(arg1 == 0)
                {
                    this.countryMaster = countryMaster;

                    // The layout is set only once the master is available, so until then only the
                    // progress dialog shows; every findViewById below depends on it.
                    setContentView(R.layout.activity_nkl_user_registration_product);

                    // アンダーライン設定
                    TextView textView = findViewById(R.id.textView_userRegistrationProductTitle);
                    {
                        String title = textView.getText().toString();
                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(title);
                        UnderlineSpan span = new UnderlineSpan();
                        // The underline spans the whole title, from 0 to its length.
                        spannable.setSpan(span, 0, title.length(), spannable.getSpanFlags(span));
                        textView.setText(spannable, TextView.BufferType.SPANNABLE);
                    }

                    // デフォルト項目設定
                    initDefaults();

                    // 表示更新
                    for (int itemIndex = 0; itemIndex < 6; itemIndex++)
                    {
                        // Drawing all six rows also attaches click listeners to the first three.
                        refreshItem(itemIndex);
                    }
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.IDS_ALERT_DISCONNECT_SERVER));

                    // Both OK and cancel (for example the back key) go to confirmExit, because
                    // without the master the screen has no content.
                    builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            confirmExit();
                        }
                    });

                    builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                    {
                        public void onCancel(DialogInterface dialog)
                        {
                            confirmExit();
                        }
                    });

                    builder.create();
                    builder.show();
                }

                break;
            }
        }
    }

    /**
     * Callback of Registration Account
     * @param arg1
     * @param obj
     */
    public void onCLMRegisterCallback(int arg1, Integer obj)
    {
        // Second step after a sign-up reply with arg1 0: it asks for the terms of service
        // agreement with itemValues[0], the text shown in the Location row, and the Bundle's
        // licence version string. Only a return of 20001 sets isSuccess. Any other return, a null
        // app or a RemoteException shows the generic error, and obj is not used.
        Boolean isSuccess = false;

        if (arg1 == 0)
        {
            if (app != null)
            {
                try
                {
                    if (app.reqNisAgreeTermsOfService(itemValues[0], registrationBundle.getString("nkl_key_licence_version")) == 20001)
                    {
                        isSuccess = true;
                    }
                }
                catch (RemoteException e)
                {
                    NkLExceptionUtil.log("UserRegistrationProduct",e);
                }
            }
        }

        if (!isSuccess)
        {
            showErrorDialog(0);
        }
    }

    /**
     * Callback of CLM
     * @param arg1
     * @param arg2
     * @param obj
     */
    public void onCLMRegistrationCompletion(int arg1, int arg2, Integer obj)
    {
        // 割合(%)表示
        setTotalProgress(101);

        // 登録結果を保存
        setClmRegistrationResult(itemValues[3] + "_" + itemValues[4], arg1 == 0);

        // The result key above joins model and serial with an underscore, so A1 and 0042 give
        // A1_0042, and it is flagged true only when arg1 is 0. On success accountInfo is saved
        // through accountArchive, this screen finishes and the complete screen opens with the same
        // Bundle; on failure arg2 is shown as the error code.
        if (arg1 == 0)
        {
            accountInfo.save(accountArchive);

            finish();

            // 登録完了
            Intent i = new Intent(this, NkLUserRegistrationCompleteActivity.class);
            i.putExtra("nkl_key_registration_bundle", registrationBundle);
            startActivity(i);
        }
        else
        {
            showErrorDialog(arg2);
        }
    }

    @Override
    public void onClick(View view)
    {
        // id is final so that the OK listener can tell which row opened the dialog. The first tap
        // on the location or language row builds and caches the locale list through loadChoices.
        // Later taps only rebuild the names from the cache and pick the index whose ISO code
        // equals the one in accountInfo.
        final int id = view.getId();
        int selectedIndex = 0;
        List<String> itemsList = new ArrayList<String>();

        if (id == R.id.layoutItem_userRegistrationProduct_Location)
        {
            String code = accountInfo.getCountry();

            if (countryLocales == null)
            {
                countryLocales = new ArrayList<Locale>();
                selectedIndex = loadChoices(id, countryLocales, itemsList, code);
            }
            else
            {
                // Positions follow the cached list, so i is also the index that the OK button
                // looks up.
                for (int i = 0; i < countryLocales.size(); i++)
                {
                    Locale locale = countryLocales.get(i);

                    if (locale != null)
                    {
                        itemsList.add(locale.getDisplayCountry());
                        if(code != null && code.equalsIgnoreCase(locale.getCountry()))
                        {
                            selectedIndex = i;
                        }
                    }
                }
            }
        }
        else if (id == R.id.layoutItem_userRegistrationProduct_Language)
        {
            String code = accountInfo.getLanguage();

            if (languageLocales == null)
            {
                languageLocales = new ArrayList<Locale>();
                selectedIndex = loadChoices(id, languageLocales, itemsList, code);
            }
            else
            {
                for (int i = 0; i < languageLocales.size(); i++)
                {
                    Locale locale = languageLocales.get(i);

                    if(locale != null)
                    {
                        itemsList.add(locale.getDisplayLanguage());
                        if(code != null && code.equalsIgnoreCase(locale.getLanguage()))
                        {
                            selectedIndex = i;
                        }
                    }
                }
            }
        }
        else if (id == R.id.layoutItem_userRegistrationProduct_Timezone)
        {
            // The time zone list is built once from the master, sorted in natural String order
            // with null entries left out. selectedIndex becomes the entry equal to the current
            // timezone, or stays 0.
            if (timezoneList == null)
            {
                timezoneList = new ArrayList<String>();

                String[] timezones = countryMaster.getTimezones();

                Arrays.sort(timezones);

                for (String tz : timezones)
                {
                    if (tz != null)
                    {
                        timezoneList.add(tz);
                    }
                }
            }

            for (int i = 0; i < timezoneList.size(); i++)
            {
                String tz = timezoneList.get(i);
                itemsList.add(tz);
                if(timezone != null && timezone.equalsIgnoreCase(tz))
                {
                    selectedIndex = i;
                }
            }
        }

        // No dialog opens when there is nothing to choose.
        if (itemsList.size() > 0)
        {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_list_item_1_checkdtext, itemsList.toArray(new String[itemsList.size()]));
            // The field starts at the current position, so pressing OK without a tap keeps the
            // current value. Single-choice taps overwrite it and OK reads it back.
            this.selectedIndex = selectedIndex;

            new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setSingleChoiceItems(adapter, selectedIndex, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which)
                        {
                            // Only records the tap; nothing changes until OK.
                            NkLUserRegistrationProductActivity.this.selectedIndex = which;
                        }
                    })
                    .setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            int itemIndex = -1;
                            int selectedIndex = NkLUserRegistrationProductActivity.this.selectedIndex;

                            if(id == R.id.layoutItem_userRegistrationProduct_Location)
                            {
                                // Only an index inside the cached list changes anything. Country
                                // and language store the ISO code in accountInfo and the display
                                // name in itemValues, then the row is redrawn.
                                if(selectedIndex >= 0 && selectedIndex < countryLocales.size())
                                {
                                    Locale locale = countryLocales.get(selectedIndex);
                                    accountInfo.setCountry(locale.getCountry());
                                    itemValues[0] = locale.getDisplayCountry();
                                    itemIndex = 0;
                                }
                            }
                            else if(id == R.id.layoutItem_userRegistrationProduct_Language)
                            {
                                if(selectedIndex >= 0 && selectedIndex < languageLocales.size())
                                {
                                    Locale locale = languageLocales.get(selectedIndex);
                                    accountInfo.setLanguage(locale.getLanguage());
                                    itemValues[1] = locale.getDisplayLanguage();
                                    itemIndex = 1;
                                }
                            }
                            else if(id == R.id.layoutItem_userRegistrationProduct_Timezone)
                            {
                                if(selectedIndex >= 0 && selectedIndex < timezoneList.size())
                                {
                                    // The stored time zone is the raw ID that the sign-up request
                                    // later sends.
                                    timezone = timezoneList.get(selectedIndex);
                                    itemValues[2] = timezone;
                                    itemIndex = 2;
                                }
                            }

                            if(itemIndex != -1)
                            {
                                refreshItem(itemIndex);
                            }
                        }
                    })
                    .setNegativeButton(R.string.IDS_COMMON_CANCEL, null)
                    .show();
        }

    }

    // ライフサイクル
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 登録画面データの保存
        {
            // The Bundle and the account come from the Intent extras. Without the Bundle the
            // screen closes at once, because isNisAvailable and confirmExit read it.
            Intent i = getIntent();

            if(i != null)
            {
                registrationBundle = i.getBundleExtra("nkl_key_registration_bundle");
                accountInfo = (NkLAccountInfo)i.getSerializableExtra("nkl_key_account");
            }
        }

        if(registrationBundle == null)
        {
            finish();
            return;
        }

        // アクションバー
        final ActionBar actionBar = getActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        registerHandler();

        // 国マスター取得処理
        Boolean isSuccess = false;

        // The country master is requested asynchronously. If the request is not accepted the
        // activity closes; otherwise the screen waits for the notify handled in
        // onBackgroundServiceNotify.
        if(app != null)
        {
            try
            {
                if(app.reqNisGetCountryMaster() == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS)
                {
                    isSuccess = true;
                }
            }
            catch(RemoteException e)
            {
                NkLExceptionUtil.log("UserRegistrationProduct",e);
            }
        }

        if(!isSuccess)
        {
            finish();
        }
        else
        {
            // A progress dialog is shown until the country master notify arrives.
            showProgressDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_nkl_user_registration_product, menu);
        return true;
    }

    /**
     * [次へ]メニュー選択時処理
     */
    public void onNext()
    {
        // Each selectable row is read back from its displayed text and compared with the
        // request-config text written by initDefaults. A row still showing it sets isError unless
        // NKL_DEBUG_SERVER is true. The language row is checked only when the location row is set.
        Boolean isError = false;
        String default_config   = getString(R.string.IDS_UI_UR4_REQUEST_CONFIG);
        ViewGroup viewGroup     = findViewById(R.id.layoutItem_userRegistrationProduct_Location);

        if (viewGroup != null)
        {
            TextView textView = viewGroup.findViewById(R.id.textView_listItem2);

            if (textView != null)
            {
                String value = textView.getText().toString();

                if (value.equals(default_config))
                {
                    if (!NkLBackgroundServiceStub.NKL_DEBUG_SERVER)
                    {
                        isError = true;
                    }
                }
                else
                {
                    viewGroup = findViewById(R.id.layoutItem_userRegistrationProduct_Language);

                    if (viewGroup != null)
                    {
                        textView = viewGroup.findViewById(R.id.textView_listItem2);
                    }

                    if (textView != null)
                    {
                        value = textView.getText().toString();

                        if (value.equals(default_config))
                        {
                            if (!NkLBackgroundServiceStub.NKL_DEBUG_SERVER)
                            {
                                isError = true;
                            }
                        }
                    }
                }

                // The time zone row is checked whatever the location result was, and a single
                // dialog reports any rows left unset.
                viewGroup = findViewById(R.id.layoutItem_userRegistrationProduct_Timezone);

                if (viewGroup != null)
                {
                    textView = viewGroup.findViewById(R.id.textView_listItem2);
                }

                if (textView != null)
                {
                    value = textView.getText().toString();

                    if (value.equals(default_config))
                    {
                        if (!NkLBackgroundServiceStub.NKL_DEBUG_SERVER)
                        {
                            isError = true;
                        }
                    }
                }

                if (isError)
                {
                    // The error dialog's OK only sets RESULT_OK; the user stays here to finish the
                    // choices.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.IDS_ALERT_SETTING_LOCALE);
                    builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            setResult(RESULT_OK);
                        }
                    });
                    builder.create();
                    builder.show();
                }
                else
                {
                    // ユーザー登録アクティビティ（メール配信サービス）へ
                    Intent i = new Intent(this, NkLUserRegistrationMailServiceActivity.class);
                    // Request code 1 ties the mail screen's answer to onActivityResult.
                    i.putExtra("nkl_key_is_nis_available", isNisAvailable());
                    startActivityForResult(i,1);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Next runs onNext and the Up arrow goes through confirmExit, and both are reported as
        // handled.
        boolean result = true;
        int itemId = item.getItemId();

        if (itemId == R.id.menu_common_next)
        {
            onNext();
        }
        else if(itemId == android.R.id.home)
        {
            confirmExit();
        }
        else
        {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Keeps the screen on only while the activity is visible.
        setKeepScreenOn(true);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        setKeepScreenOn(false);
    }
}
