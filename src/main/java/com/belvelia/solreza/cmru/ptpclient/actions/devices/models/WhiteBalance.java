/*
 * Lists white balance presets; UNKNOWN is declared first, so its ordinal is 0.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

public enum WhiteBalance {
    UNKNOWN,
    AUTO,
    FINE,
    FLUORESCENT_LAMP,
    LIGHT_BULB,
    FLASH,
    CLOUDY,
    SHADE,
    COLOR_TEMPERATURE_SETTING,
    PRESET_MANUAL,
    NATURAL_AUTO_FLASH,
}
