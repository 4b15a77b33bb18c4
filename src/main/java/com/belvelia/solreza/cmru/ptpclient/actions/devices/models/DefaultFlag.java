package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * DefaultFlag enum
 */
public enum DefaultFlag {

    /** CURRENT */
    CURRENT,
    /** DEFAULT */
    DEFAULT,
    /** UNKNOWN */
    UNKNOWN
}
