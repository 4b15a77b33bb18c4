package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * IsoAutoControl enum
 */
public enum IsoAutoControl {

    /** OFF */
    OFF,
    /** ON */
    ON,
    /** UNKNOWN */
    UNKNOWN
}
