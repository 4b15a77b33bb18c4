package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * HdrMode
 */
public enum HdrMode {

    /** UNKNOWN */
    UNKNOWN,
    /** Not used */
    OFF,
    /** Used */
    ON
}
