package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * ModifiedFlag enum
 */
public enum ModifiedFlag {

    /** REGISTER */
    REGISTER,
    /** UPDATE */
    UPDATE,
    /** UNKNOWN */
    UNKNOWN
}
