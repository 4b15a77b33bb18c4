/*
 * Sign-in result for the NIS side that carries only the common result object, which Jackson fills
 * through the annotated constructor.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NISログイン情報
 */
public class ClmSignInNisResponse extends ClmResponse {

    /**
     * 共通レスポンス結果
     */
    @JsonProperty("result")
    public final ClmResponseResult result;

    /**
     * コンストラクタ
     * @param result 共通レスポンス結果
     */
    public ClmSignInNisResponse(@JsonProperty("result") final ClmResponseResult result) {
        this.result = result;
    }

    public ClmResponseResult getResult() {
        return result;
    }
}
