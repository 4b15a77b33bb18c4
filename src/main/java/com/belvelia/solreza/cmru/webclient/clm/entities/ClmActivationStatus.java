/*
 * Typed wrapper for a user's activation status flag, read from the activate_status key of both
 * presence responses, with INACTIVE wrapping "0" and ACTIVE wrapping "1".
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

/**
 * Activation status of a user.
 *
 */
public class ClmActivationStatus extends WebApiSafetyEnum<String> {

    public static final ClmActivationStatus INACTIVE = new ClmActivationStatus("0");
    public static final ClmActivationStatus ACTIVE = new ClmActivationStatus("1");

    /**
     * Public, so any string can be wrapped, not only the two constants.
     */
    public ClmActivationStatus(String value) {
        super(value);
    }
}
