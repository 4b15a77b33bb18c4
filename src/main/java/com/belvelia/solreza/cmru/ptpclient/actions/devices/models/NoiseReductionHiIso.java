package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * NoiseReductionHiIso enum
 */
public enum NoiseReductionHiIso {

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
