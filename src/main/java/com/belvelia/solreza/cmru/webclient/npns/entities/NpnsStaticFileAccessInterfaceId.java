/*
 * String-valued interface id sent with static file access requests; each named constant wraps a
 * code string, and the public constructor wraps codes that have no constant.
 */
package com.belvelia.solreza.cmru.webclient.npns.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class NpnsStaticFileAccessInterfaceId extends WebApiSafetyEnum<String> {

    public static final NpnsStaticFileAccessInterfaceId DOWNLOAD_TERMS_OF_SERVICE = new NpnsStaticFileAccessInterfaceId("IF01");
    public static final NpnsStaticFileAccessInterfaceId VERSION_UPGRADE_TERMS_OF_SERVICE = new NpnsStaticFileAccessInterfaceId("IF02");
    public static final NpnsStaticFileAccessInterfaceId VERSION_UPGRADE_REQUIREMENT = new NpnsStaticFileAccessInterfaceId("IF03");
    /**
     * IF34 and IF35 are declared ahead of IF06, so the codes are not in numeric order; only the
     * string identifies an interface, so the declaration order can change freely.
     */
    public static final NpnsStaticFileAccessInterfaceId CATEGORY_IMAGE_RULE_BOOK = new NpnsStaticFileAccessInterfaceId("IF34");
    public static final NpnsStaticFileAccessInterfaceId CAMERA_IMAGE_RULE_BOOK = new NpnsStaticFileAccessInterfaceId("IF35");
    public static final NpnsStaticFileAccessInterfaceId CHANNEL_BANNER_IMAGE_RULE_BOOK = new NpnsStaticFileAccessInterfaceId("IF06");

    public NpnsStaticFileAccessInterfaceId(String value) {
        super(value);
    }
}
