/*
 * Lists auto white balance variants, with UNKNOWN declared as the last constant.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

public enum WbAutoType {
    ATMOSPHERE,
    LIGHT_BULB,
    WHITE,
    UNKNOWN
}
