/*
 * Typed string flag for terms agreement, with "0" predefined as disagree and "1" as agreed; other
 * strings remain constructible.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class GaTermsAgreeFlg extends WebApiSafetyEnum<String> {

    public static final GaTermsAgreeFlg GA_TERMS_AGREE_FLG_DISAGREE = new GaTermsAgreeFlg("0");
    public static final GaTermsAgreeFlg GA_TERMS_AGREE_FLG_AGREED = new GaTermsAgreeFlg("1");

    public GaTermsAgreeFlg(String value) {
        super(value);
    }
}
