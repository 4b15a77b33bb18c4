package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * ActiveDLighting enum
 */
public enum ActiveDLighting {

    /** NOT */
    NOT,
    /** WEAKENING */
    WEAKENING,
    /** STANDARD */
    STANDARD,
    /** STRENGTHENING */
    STRENGTHENING,
    /** STRONGER */
    STRONGER,
    /** AUTO */
    AUTO,
    /** UNKNOWN */
    UNKNOWN
}
