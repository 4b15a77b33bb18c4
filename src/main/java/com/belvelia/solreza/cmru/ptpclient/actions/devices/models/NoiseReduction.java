package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * NoiseReduction enum
 */
public enum NoiseReduction {

    /** OFF */
    OFF,
    /** ON */
    ON,
    /** UNKNOWN */
    UNKNOWN
}
