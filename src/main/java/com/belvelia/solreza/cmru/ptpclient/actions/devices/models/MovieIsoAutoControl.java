package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * MovieIsoAutoControl enum
 */
public enum MovieIsoAutoControl {

    /** OFF */
    OFF,
    /** ON */
    ON,
    /** UNKNOWN */
    UNKNOWN
}
