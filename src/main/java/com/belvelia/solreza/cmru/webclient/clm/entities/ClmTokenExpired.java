/*
 * Token-expiry flag carried in sign-in responses; two shared instances wrap "0" (still valid) and
 * "1" (expired).
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

/**
 * トークン有効期限切れ判定フラグ
 */
public class ClmTokenExpired extends WebApiSafetyEnum<String> {
    /**
     * 有効期間内
     */
    public static final ClmTokenExpired UNEXPIRED = new ClmTokenExpired("0");

    /**
     * 有効期限切れ
     */
    public static final ClmTokenExpired EXPIRED = new ClmTokenExpired("1");

    /**
     * Public so that any other string from the server can be wrapped too.
     */
    public ClmTokenExpired(final String value) {
        super(value);
    }
}
