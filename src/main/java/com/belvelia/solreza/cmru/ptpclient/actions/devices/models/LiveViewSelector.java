package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * LiveViewSelector
 */
public enum LiveViewSelector {

    /** STILL_IMAGE */
    STILL_IMAGE,
    /** MOVIE */
    MOVIE,
    /** UNKNOWN */
    UNKNOWN
}
