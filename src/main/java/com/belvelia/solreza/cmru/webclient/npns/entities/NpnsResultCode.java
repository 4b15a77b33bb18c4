/*
 * String-valued result code on WebApiSafetyEnum; SUCCESS wraps "0", and the public constructor
 * wraps any other value.
 */
package com.belvelia.solreza.cmru.webclient.npns.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class NpnsResultCode extends WebApiSafetyEnum<String> {

    public static final NpnsResultCode SUCCESS = new NpnsResultCode("0");

    public NpnsResultCode(String value) {
        super(value);
    }
}
