package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * MovieVibrationReduction enum
 */
public enum MovieVibrationReduction {

    /** OFF */
    OFF,
    /** NORMAL */
    NORMAL,
    /** SPORTS */
    SPORTS,
    /** SAME_STILL_IMAGE */
    SAME_STILL_IMAGE,
    /** UNKNOWN */
    UNKNOWN
}
