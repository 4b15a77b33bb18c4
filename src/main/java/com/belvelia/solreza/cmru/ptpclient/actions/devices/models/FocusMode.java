package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * FocusMode enum
 */
public enum FocusMode {

    /** AF_S */
    AF_S,
    /** AF_C */
    AF_C,
    /** MF */
    MF,
    /** AF_A */
    AF_A,
    /** UNKNOWN */
    UNKNOWN
}
