/*
 * Typed wrapper for the mail news reception flag, with DISABLE wrapping "0" and ENABLE wrapping
 * "1".
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

/**
 * Mail news reception status.
 *
 */
public class ClmMailNewsStatus extends WebApiSafetyEnum<String> {

    public static final ClmMailNewsStatus DISABLE = new ClmMailNewsStatus("0");
    public static final ClmMailNewsStatus ENABLE = new ClmMailNewsStatus("1");

    /**
     * Public, so any string can be wrapped, not only the two constants.
     */
    public ClmMailNewsStatus(String value) {
        super(value);
    }
}
