/*
 * Typed string flag for release status, with "0" predefined as not released and "1" as released;
 * other strings can still be constructed.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class GaReleaseStatusFlg extends WebApiSafetyEnum<String> {

    public static final GaReleaseStatusFlg NCAS_NOT_RELEASED = new GaReleaseStatusFlg("0");
    public static final GaReleaseStatusFlg NCAS_RELEASED = new GaReleaseStatusFlg("1");

    public GaReleaseStatusFlg(String value) {
        super(value);
    }
}
