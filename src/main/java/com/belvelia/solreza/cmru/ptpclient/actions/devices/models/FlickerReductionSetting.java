package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * FlickerReductionSetting enum
 */
public enum FlickerReductionSetting {

    /** OFF */
    OFF,
    /** ON */
    ON,
    /** UNKNOWN */
    UNKNOWN
}
