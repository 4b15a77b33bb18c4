package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * MovieActiveDLighting enum
 */
public enum MovieActiveDLighting {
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
    /** SAME_STILL_IMAGE */
    SAME_STILL_IMAGE,
    /** UNKNOWN */
    UNKNOWN
}
