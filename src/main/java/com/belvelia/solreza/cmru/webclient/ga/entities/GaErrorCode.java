/*
 * String-backed WebApiSafetyEnum for the errorCode field of GA responses; codes other than the two
 * constants can also be wrapped.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class GaErrorCode extends WebApiSafetyEnum<String> {
    public GaErrorCode(String errorCode) { super(errorCode); }

    public static final GaErrorCode GA_ERROR_CODE_SUCCESS = new GaErrorCode("");
    public static final GaErrorCode GA_ERROR_CODE_INVALID_MDATA = new GaErrorCode("100");
}
