/*
 * Request body for plain member sign-up; the caller supplies account, locale and camera details
 * once through the constructor, and the object is read-only afterwards. Fields keep their JSON key
 * names in JsonProperty annotations, which a Jackson writer uses in place of the Java names. The
 * field set and keys match ClmSignUpAndLinkRequest exactly.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * メンバー登録(signup)リクエスト
 */
public class ClmSignUpRequest extends ClmRequest {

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
    public ClmSignUpRequest(final String email, final String password, final String countryOfResidence,
            final String timezone, final String language, final String modelNumber, final String serialNumber,
            final ClmMailNewsStatus mailNewsStatus, final ClmMailNewsStatus mailNewsStatusNis) {
        // Arguments are stored unchecked and in the order given; all seven string parameters share
        // one type, so a swapped pair such as timezone and language compiles and is sent under the
        // wrong keys.
        this.email = email;
        this.password = password;
        this.countryOfResidence = countryOfResidence;
        this.timezone = timezone;
        this.language = language;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        // Both mail settings use ClmMailNewsStatus; mail_news holds the CLM preference and
        // mail_news_nis the NIS one, and a null for either is kept as null.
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

    /**
     * The password is returned as the same plain String the constructor received.
     */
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
