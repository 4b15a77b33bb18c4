/*
 * Result of one call, pairing the HTTP status code with the converted success body, the converted
 * error body and the raw error text; all four are fixed at construction and only read through
 * getters.
 */
package com.belvelia.solreza.cmru.webclient.commons;

public class WebApiResult<T extends WebApiResponse, U extends WebApiResponse> {

    private final int code;
    private final T body;
    private final U errorBody;
    private final String rawErrorBody;

    /**
     * The constructor accepts nulls for any of the three objects without checks.
     */
    public WebApiResult(final int code, final T body, final U errorBody, final String rawErrorBody) {
        this.code = code;
        this.body = body;
        this.errorBody = errorBody;
        this.rawErrorBody = rawErrorBody;
    }

    /**
     * 変換されたレスポンスオブジェクト
     */
    public final T getBody() {
        return body;
    }

    /**
     * HTTPレスポンスコード
     */
    public final int getCode() {
        return code;
    }

    /**
     * 変換されたエラーレスポンスオブジェクト
     */
    public final U getErrorBody() {
        return errorBody;
    }

    /**
     * 変換前のエラーレスポンス文字列
     */
    public final String getRawErrorBody() {
        return rawErrorBody;
    }
}
