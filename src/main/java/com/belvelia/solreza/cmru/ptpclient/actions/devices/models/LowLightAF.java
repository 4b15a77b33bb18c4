package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * LowLightAF enum
 */
public enum LowLightAF {

    /** OFF */
    OFF,
    /** ON */
    ON,
    /** UNKNOWN */
    UNKNOWN
}
