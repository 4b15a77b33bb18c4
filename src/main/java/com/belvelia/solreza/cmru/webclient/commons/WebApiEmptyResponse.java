/*
 * Response type for an empty body, whose dump text is always the empty string.
 */
package com.belvelia.solreza.cmru.webclient.commons;

/**
 * ボディ部が空の場合のレスポンス用Body
 */
public class WebApiEmptyResponse extends WebApiResponse {

    @Override
    public String toDumpString() {
        return "";
    }
}
