/*
 * Wraps the status found in the result field of the CLM success response types, where only
 * success, the string "0", has a named constant.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

/**
 * Response result from CLM Servers.
 *
 */
public class ClmResponseResult extends WebApiSafetyEnum<String> {

    public static final ClmResponseResult SUCCESS = new ClmResponseResult("0");

    /**
     * Public, so result values other than "0" can still be represented.
     */
    public ClmResponseResult(String value) {
        super(value);
    }
}
