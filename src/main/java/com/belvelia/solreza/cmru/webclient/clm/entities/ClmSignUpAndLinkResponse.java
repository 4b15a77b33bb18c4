/*
 * Result of the combined register-and-link call, built by Jackson from the four keys named in the
 * constructor parameters and exposed read-only.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * デバイス登録・会員登録同時実行レスポンス
 */

public class ClmSignUpAndLinkResponse extends ClmResponse {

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
     *アカウント期限日
     */
    @JsonProperty("account_duration")
    private final Integer accountDuration;

    /**
     * コンストラクタ
     * @param result 共通レスポンス結果
     * @param token 新しいトークン
     * @param mdata mdata文字列
     * @param accountDuration アカウント期限日
     */
    public ClmSignUpAndLinkResponse(
            @JsonProperty("result") final ClmResponseResult result,
            @JsonProperty("token")final String token,
            @JsonProperty("mdata") final String mdata,
            @JsonProperty("account_duration") final Integer accountDuration) {
        this.result = result;
        // token is the new token string from the response, kept exactly as received or null when
        // absent.
        this.token = token;
        this.mdata = mdata;
        // accountDuration is a boxed Integer, so a missing or null account_duration stays null
        // here; unboxing getAccountDuration() into an int then throws NullPointerException, unlike
        // ClmSignUpResponse whose int field reads 0.
        this.accountDuration = accountDuration;
    }

    public Integer getAccountDuration() {
        return accountDuration;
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
}
