package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * NewNoiseReductionHiIso enum
 */
public enum NewNoiseReductionHiIso {

    /** NOT */
    NOT,
    /** WEAKENING */
    WEAKENING,
    /** STANDARD */
    STANDARD,
    /** STRENGTHENING */
    STRENGTHENING,
    /** UNKNOWN */
    UNKNOWN
}
