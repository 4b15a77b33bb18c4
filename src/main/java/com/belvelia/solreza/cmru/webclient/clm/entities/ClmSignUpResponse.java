/*
 * Result of member sign-up, built by Jackson from the result, token, mdata and account_duration
 * keys and exposed only through getters.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * メンバー登録(signup)レスポンス
 */
public class ClmSignUpResponse extends ClmResponse {

    /**
     * 共通レスポンス結果
     */
    @JsonProperty("result")
    private final ClmResponseResult result;

    /**
     * 新しいトークン
     */
    @JsonProperty("token")
    private final String token;

    /**
     * mdata文字列
     */
    @JsonProperty("mdata")
    private final String mdata;

    /**
     * アカウント期限日
     */
    @JsonProperty("account_duration")
    private final int accountDuration;

    /**
     * コンストラクタ
     * @param result 共通レスポンス結果
     * @param token 新しいトークン
     * @param mdata mdata文字列
     * @param accountDuration アカウント期限日
     */
    public ClmSignUpResponse(@JsonProperty("result") final ClmResponseResult result,
            @JsonProperty("token") final String token,
            @JsonProperty("mdata") final String mdata,
            @JsonProperty("account_duration") final int accountDuration) {
        this.result = result;
        this.token = token;
        this.mdata = mdata;
        // accountDuration is a primitive int, so with default Jackson settings an absent
        // account_duration arrives as 0 instead of null; the combined sign-up-and-link response
        // keeps the same key as a nullable Integer instead.
        this.accountDuration = accountDuration;
    }

    public int getAccountDuration() {
        return accountDuration;
    }

    public String getMdata() {
        return mdata;
    }

    public ClmResponseResult getResult() {
        return result;
    }

    /**
     * Returns the token string from this response, or null when the key was absent.
     */
    public String getToken() {
        return token;
    }
}
