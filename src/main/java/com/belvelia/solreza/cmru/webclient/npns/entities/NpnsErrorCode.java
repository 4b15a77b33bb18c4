/*
 * String-valued error code type on WebApiSafetyEnum; one named constant exists, and the public
 * constructor wraps any other code string.
 */
package com.belvelia.solreza.cmru.webclient.npns.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class NpnsErrorCode extends WebApiSafetyEnum<String> {
    public static final NpnsErrorCode INTERNAL_SERVER_ERROR = new NpnsErrorCode("C007");

    public NpnsErrorCode(String value) {
        super(value);
    }
}
