/*
 * String-backed WebApiSafetyEnum for the accountType field of the profile response. The three
 * constants are the named codes, and the public constructor lets any other code be wrapped as
 * well.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class GaAccountType extends WebApiSafetyEnum<String> {
    public GaAccountType(String accountType) {
        super(accountType);
    }

    public static final GaAccountType GA_ACCOUNT_TYPE_BASIC_ACCOUNT = new GaAccountType("20");
    public static final GaAccountType GA_ACCOUNT_TYPE_SPECIAL_ACCOUNT = new GaAccountType("21");
    public static final GaAccountType GA_ACCOUNT_TYPE_NIKON_ID_PLAN = new GaAccountType("22");

}
