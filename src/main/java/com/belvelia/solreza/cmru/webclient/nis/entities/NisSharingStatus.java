/*
 * Names the sharing-state wire codes "0", "1" and "9" as PUBLIC, SECRET and NONE, each a string
 * held by the shared superclass.
 */
package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

@SuppressWarnings("CanBeFinal")
public class NisSharingStatus extends WebApiSafetyEnum<String> {
    public NisSharingStatus(String value) {
        super(value);
    }

    /**
     * The codes are strings, matching the type argument, so "0" here is text and not the number
     * zero.
     */
    public static final NisSharingStatus
            PUBLIC = new NisSharingStatus("0"),
            SECRET = new NisSharingStatus("1"),
            NONE = new NisSharingStatus("9");
}
