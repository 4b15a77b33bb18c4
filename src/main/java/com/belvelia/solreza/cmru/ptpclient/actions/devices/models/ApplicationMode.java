package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * ApplicationMode enum
 */
public enum ApplicationMode {

    /** OFF */
    OFF,
    /** ON */
    ON,
    /** UNKNOWN */
    UNKNOWN
}
