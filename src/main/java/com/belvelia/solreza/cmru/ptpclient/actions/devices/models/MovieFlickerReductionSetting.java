package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * MovieFlickerReductionSetting enum
 */
public enum MovieFlickerReductionSetting {

    /** HZ_50 */
    HZ_50,
    /** HZ_60 */
    HZ_60,
    /** AUTO */
    AUTO,
    /** AUTO_Z50 */
    AUTO_Z50,
    /** UNKNOWN */
    UNKNOWN
}
