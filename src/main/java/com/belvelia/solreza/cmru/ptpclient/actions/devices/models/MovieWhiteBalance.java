package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * MovieWhiteBalance enum
 */
public enum MovieWhiteBalance {

    /** UNKNOWN */
    UNKNOWN,
    /** AUTO */
    AUTO,
    /** FINE */
    FINE,
    /** FLUORESCENT_LAMP */
    FLUORESCENT_LAMP,
    /** LIGHT_BULB */
    LIGHT_BULB,
    /** CLOUDY */
    CLOUDY,
    /** SHADE */
    SHADE,
    /** COLOR_TEMPERATURE_SETTING */
    COLOR_TEMPERATURE_SETTING,
    /** PRESET_MANUAL */
    PRESET_MANUAL,
    /** NATURAL_AUTO_FLASH */
    NATURAL_AUTO_FLASH,
    /** SAME_STILL_IMAGE */
    SAME_STILL_IMAGE
}
