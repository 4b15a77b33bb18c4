/*
 * Typed string flag for the soft token setting, with "0" predefined as disable and "1" as enable;
 * the public constructor admits other values.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class GaSoftTokenEnableFlg extends WebApiSafetyEnum<String> {

    public static final GaSoftTokenEnableFlg GA_SOFT_TOKEN_ENABLE_FLG_DISABLE = new GaSoftTokenEnableFlg("0");
    public static final GaSoftTokenEnableFlg GA_SOFT_TOKEN_ENABLE_FLG_ENABLE = new GaSoftTokenEnableFlg("1");

    public GaSoftTokenEnableFlg(String value) {
        super(value);
    }
}
