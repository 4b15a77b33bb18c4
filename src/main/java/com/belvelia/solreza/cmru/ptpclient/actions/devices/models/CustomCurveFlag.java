package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * CustomCurveFlag
 */
public enum CustomCurveFlag {

    /** OFF */
    OFF,
    /** ON */
    ON,
    /** UNKNOWN */
    UNKNOWN
}
