package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * Lists power states; UNKNOWN comes last, giving it ordinal 2.
 */
public enum PowerStatus {
    OFF,
    ON,
    UNKNOWN
}
