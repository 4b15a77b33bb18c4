/*
 * Builds, once at class load, two ordinal-indexed tables for use as switch case labels. One maps
 * WebNpnsStaticFileAccessFwSection constants to 1 and 2, the other maps
 * WebNpnsStaticFileAccessInterfaceId constants to 1 through 6. Constants not listed keep 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsStaticFileAccessFwSection;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsStaticFileAccessInterfaceId;

public abstract class WebNpnsStaticFileAccessSwitchMap {
    /**
     * Sized from values().length, so every constant has a slot even when it is not mapped.
     */
    public static final int[] webNpnsStaticFileAccessFwSectionSwitchMap = new int[WebNpnsStaticFileAccessFwSection.values().length];
    public static final int[] webNpnsStaticFileAccessInterfaceIdSwitchMap;

    static {
        try {
            // Each catch of NoSuchFieldError lets the remaining entries load when a constant is
            // missing from the enum at run time; that constant's slot stays 0.
            webNpnsStaticFileAccessFwSectionSwitchMap[WebNpnsStaticFileAccessFwSection.CAMERA_BODY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            webNpnsStaticFileAccessFwSectionSwitchMap[WebNpnsStaticFileAccessFwSection.DISTORTION_CORRECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Example: CAMERA_IMAGE_RULE_BOOK's slot, wherever its ordinal falls, ends up holding 5.
        webNpnsStaticFileAccessInterfaceIdSwitchMap = new int[WebNpnsStaticFileAccessInterfaceId.values().length];
        try {
            webNpnsStaticFileAccessInterfaceIdSwitchMap[WebNpnsStaticFileAccessInterfaceId.DOWNLOAD_TERMS_OF_SERVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            webNpnsStaticFileAccessInterfaceIdSwitchMap[WebNpnsStaticFileAccessInterfaceId.VERSION_UPGRADE_TERMS_OF_SERVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            webNpnsStaticFileAccessInterfaceIdSwitchMap[WebNpnsStaticFileAccessInterfaceId.VERSION_UPGRADE_REQUIREMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            webNpnsStaticFileAccessInterfaceIdSwitchMap[WebNpnsStaticFileAccessInterfaceId.CATEGORY_IMAGE_RULE_BOOK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            webNpnsStaticFileAccessInterfaceIdSwitchMap[WebNpnsStaticFileAccessInterfaceId.CAMERA_IMAGE_RULE_BOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            webNpnsStaticFileAccessInterfaceIdSwitchMap[WebNpnsStaticFileAccessInterfaceId.CHANNEL_BANNER_IMAGE_RULE_BOOK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
