/*
 * Typed wrapper for the Terms of Service agreement flag sent in the agreement registration
 * request, where NO wraps "0" and YES wraps "1".
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

/**
 * Agreement status of the Terms of Service.
 *
 */
public class ClmAgreementStatus extends WebApiSafetyEnum<String> {

    public static final ClmAgreementStatus NO = new ClmAgreementStatus("0");
    public static final ClmAgreementStatus YES = new ClmAgreementStatus("1");

    /**
     * Public, so any string can be wrapped, not only the two constants.
     */
    public ClmAgreementStatus(String value) {
        super(value);
    }
}
