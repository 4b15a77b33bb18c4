package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * AfModeAtLiveView enum
 */
public enum AfModeAtLiveView {

    /** UNKNOWN */
    UNKNOWN,
    /** AF_S */
    AF_S,
    /** AF_C */
    AF_C,
    /** AF_F */
    AF_F,
    /** MF_FIXED */
    MF_FIXED,
    /** MF_SELECTED */
    MF_SELECTED,
    /** AF_A */
    AF_A
}
