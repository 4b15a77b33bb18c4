package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * FilterEffects enum
 */
public enum FilterEffects {

    /** OFF */
    OFF,
    /** YELLOW */
    YELLOW,
    /** ORANGE */
    ORANGE,
    /** RED */
    RED,
    /** GREEN */
    GREEN,
    /** UNKNOWN */
    UNKNOWN
}
