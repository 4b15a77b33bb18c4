package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * MovieFocusMode enum
 */
public enum MovieFocusMode {

    /** AF_S */
    AF_S,
    /** AF_C */
    AF_C,
    /** AF_F */
    AF_F,
    /** MF */
    MF,
    /** UNKNOWN */
    UNKNOWN
}
