/*
 * Immutable result of the CLM sign-in call, built by Jackson through the constructor whose
 * parameters carry the JSON key names; each key fills one final field that a getter returns
 * unchanged. Nothing is validated or copied. Absent object or string keys leave null, and both
 * terms-of-service versions are kept as the raw strings sent. The product map is stored and handed
 * out as the same reference.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * CLMログイン情報
 */
public class ClmSignInClmResponse extends ClmResponse {

    /**
     * 共通レスポンス結果
     */
    @JsonProperty("result")
    private final ClmResponseResult result;

    /**
     * トークン期限フラグ
     */
    @JsonProperty("token_expired")
    private final ClmTokenExpired tokenExpired;

    /**
     * 最新の使用許諾契約書バージョン
     */
    @JsonProperty("latest_tos_version")
    private final String latestTosVersion;

    /**
     * 使用許諾契約書同意済みバージョン
     */
    @JsonProperty("agreed_tos_version")
    private final String agreedTosVersion;

    /**
     * アカウント期限日
     */
    @JsonProperty("account_duration")
    private final int accountDuration;

    /**
     * 登録済み商品群
     */
    @JsonProperty("users_products")
    private final Map<String, ClmProduct> usersProducts;

    /**
     * mdata文字列
     */
    @JsonProperty("mdata")
    private final String mdata;

    /**
     * 新しいトークン
     */
    @JsonProperty("token")
    private final String token;

    /**
     * コンストラクタ
     * @param result 共通レスポンス結果
     * @param tokenExpired トークン期限フラグ
     * @param latestTosVersion 最新の使用許諾契約書バージョン
     * @param agreedTosVersion 使用許諾契約書同意済みバージョン
     * @param accountDuration アカウント期限日
     * @param usersProducts 登録済み商品群
     * @param mdata mdata文字列
     * @param token 新しいトークン
     */
    public ClmSignInClmResponse(
            @JsonProperty("result") final ClmResponseResult result
            , @JsonProperty("token_expired") final ClmTokenExpired tokenExpired
            , @JsonProperty("latest_tos_version") final String latestTosVersion
            , @JsonProperty("agreed_tos_version") final String agreedTosVersion
            , @JsonProperty("account_duration") final int accountDuration
            , @JsonProperty("users_products") final Map<String, ClmProduct> usersProducts
            , @JsonProperty("mdata") final String mdata
            , @JsonProperty("token") final String token) {
        this.result = result;
        this.tokenExpired = tokenExpired;
        this.latestTosVersion = latestTosVersion;
        this.agreedTosVersion = agreedTosVersion;
        // accountDuration is a primitive int, so with the mapper settings shown in WebJsonApi a
        // missing account_duration arrives as 0 rather than null, and a caller cannot tell an
        // absent key from a sent 0.
        this.accountDuration = accountDuration;
        // The map reference is kept as given, so changes made through getUsersProducts() are seen
        // by every later reader of this object.
        this.usersProducts = usersProducts;
        this.mdata = mdata;
        this.token = token;
    }

    public int getAccountDuration() {
        return accountDuration;
    }

    public String getAgreedTosVersion() {
        return agreedTosVersion;
    }

    public String getLatestTosVersion() {
        return latestTosVersion;
    }

    public String getMdata() {
        return mdata;
    }

    public ClmResponseResult getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    /**
     * The flag is a ClmTokenExpired whose value is "0" or "1" for the two named constants; since
     * its constructor is public, any other string the server sends is wrapped as well.
     */
    public ClmTokenExpired getTokenExpired() {
        return tokenExpired;
    }

    public Map<String, ClmProduct> getUsersProducts() {
        return usersProducts;
    }
}
