/*
 * Typed string code for the referrer source, with five predefined constants numbered "0" to "4",
 * where "0" is OTHERS; other strings can also be constructed.
 */
package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class NisReferrer extends WebApiSafetyEnum<String> {

    public static final NisReferrer OTHERS = new NisReferrer("0");
    public static final NisReferrer FACEBOOK = new NisReferrer("1");
    public static final NisReferrer TWITTER = new NisReferrer("2");
    public static final NisReferrer GOOGLE = new NisReferrer("3");
    public static final NisReferrer MAIL = new NisReferrer("4");

    public NisReferrer(String value) {
        super(value);
    }
}
