package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * Capability enum
 */
public enum Capability {

    /** NOT_SELECTABLE */
    NOT_SELECTABLE,
    /** SELECTABLE */
    SELECTABLE,
    /** AUTO */
    AUTO,
    /** SELECTABLE_AUTO */
    SELECTABLE_AUTO,
    /** UNKNOWN */
    UNKNOWN
}
