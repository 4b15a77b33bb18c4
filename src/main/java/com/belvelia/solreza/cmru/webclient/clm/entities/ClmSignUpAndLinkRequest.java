/*
 * Request body for the call that registers an account and links a camera in one step; the caller
 * fills every value once through the constructor and nothing can change it afterwards. The
 * JsonProperty names on the fields, not the Java names, are the keys a Jackson writer emits.
 * Renaming a field therefore leaves the JSON unchanged, while editing an annotation changes it. It
 * carries the same nine keys as ClmSignUpRequest.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * デバイス登録・会員登録同時実行リクエスト
 */
public class ClmSignUpAndLinkRequest extends ClmRequest {

    /**
     * アカウントのメールアドレス
     */
    @JsonProperty("email")
    private final String email;

    /**
     * アカウントのパスワード
     */
    @JsonProperty("password")
    private final String password;

    /**
     * 居住国名
     */
    @JsonProperty("country_of_residence")
    private final String countryOfResidence;

    /**
     * タイムゾーン
     */
    @JsonProperty("timezone")
    private final String timezone;

    /**
     * 言語
     */
    @JsonProperty("language")
    private final String language;

    /**
     * カメラの型番
     */
    @JsonProperty("model_number")
    private final String modelNumber;

    /**
     * カメラのシリアル番号
     */
    @JsonProperty("serial_number")
    private final String serialNumber;

    /**
     * CLMよりご案内メール設定
     */
    @JsonProperty("mail_news")
    private final ClmMailNewsStatus mailNewsStatus;

    /**
     * NISよりご案内メール設定
     */
    @JsonProperty("mail_news_nis")
    private final ClmMailNewsStatus mailNewsStatusNis;

    /**
     * コンストラクタ
     * @param email アカウントのメールアドレス
     * @param password アカウントのパスワード
     * @param countryOfResidence 居住国名
     * @param timezone タイムゾーン
     * @param language 言語
     * @param modelNumber カメラの型番
     * @param serialNumber カメラのシリアル番号
     * @param mailNewsStatus CLMよりご案内メール設定
     * @param mailNewsStatusNis NISよりご案内メール設定
     */
    public ClmSignUpAndLinkRequest(final String email
            , final String password
            , final String countryOfResidence
            , final String timezone
            , final String language
            , final String modelNumber
            , final String serialNumber
            , final ClmMailNewsStatus mailNewsStatus
            , final ClmMailNewsStatus mailNewsStatusNis) {
        // Values are stored as passed with no checks; a null argument stays null, and a writer set
        // to omit nulls, as the WebJsonApi mapper is, then leaves that key out of the body
        // entirely.
        this.email = email;
        this.password = password;
        this.countryOfResidence = countryOfResidence;
        this.timezone = timezone;
        this.language = language;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        // The two mail settings are separate flags, mail_news for CLM mailings and mail_news_nis
        // for NIS mailings; both share one type, so passing them in swapped order still compiles.
        this.mailNewsStatus = mailNewsStatus;
        this.mailNewsStatusNis = mailNewsStatusNis;
    }

    public String getCountryOfResidence() {
        return countryOfResidence;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public ClmMailNewsStatus getMailNewsStatus() {
        return mailNewsStatus;
    }

    public ClmMailNewsStatus getMailNewsStatusNis() {
        return mailNewsStatusNis;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTimezone() {
        return timezone;
    }
}
