/*
 * Typed string status code with "0" predefined as success and "1" as failure; any other string can
 * also be wrapped.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class GaStatusCode extends WebApiSafetyEnum<String> {

    public static final GaStatusCode GA_STATUS_CODE_SUCCESS = new GaStatusCode("0");
    public static final GaStatusCode GA_STATUS_CODE_FAILURE = new GaStatusCode("1");

    public GaStatusCode(String value) {
        super(value);
    }
}
