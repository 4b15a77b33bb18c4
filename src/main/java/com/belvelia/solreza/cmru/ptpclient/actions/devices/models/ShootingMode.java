/*
 * Lists shooting modes, picture or movie, with UNKNOWN declared last.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

public enum  ShootingMode {
    PICTURE,
    MOVIE,
    UNKNOWN
}
