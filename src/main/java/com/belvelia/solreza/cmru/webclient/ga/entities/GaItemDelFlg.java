/*
 * Typed string flag with two predefined values, "0" as disable and "1" as enable; the public
 * constructor also accepts other strings.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class GaItemDelFlg extends WebApiSafetyEnum<String> {

    public static final GaItemDelFlg GA_ITEM_DEL_FLG_DISABLE = new GaItemDelFlg("0");
    public static final GaItemDelFlg GA_ITEM_DEL_FLG_ENABLE = new GaItemDelFlg("1");

    public GaItemDelFlg(String value) {
        super(value);
    }
}
