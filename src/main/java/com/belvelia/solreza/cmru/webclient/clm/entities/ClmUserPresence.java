/*
 * User-presence flag; two shared instances wrap "0" for no such user and "1" for an existing one.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

/**
 * ユーザ有無判定フラグ
 */
public class ClmUserPresence extends WebApiSafetyEnum<String> {

    /**
     * ユーザ存在なし
     */
    public static final ClmUserPresence NOT_EXISTS = new ClmUserPresence("0");

    /**
     * ユーザ存在あり
     */
    public static final ClmUserPresence EXISTS = new ClmUserPresence("1");

    /**
     * Public so a value other than those two can still be wrapped.
     */
    public ClmUserPresence(final String value) {
        super(value);
    }
}
