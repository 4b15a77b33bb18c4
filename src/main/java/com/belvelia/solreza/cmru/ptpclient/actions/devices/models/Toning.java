/*
 * Lists toning colours used by PictureControl, which defaults to UNKNOWN, the last constant.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

public enum Toning {
    BLACK_AND_WHITE,
    SEPIA,
    CYANOTYPE,
    RED,
    YELLOW,
    GREEN,
    BLUE_GREEN,
    BLUE,
    PURPLE_BLUE,
    RED_PURPLE,
    UNKNOWN
}
