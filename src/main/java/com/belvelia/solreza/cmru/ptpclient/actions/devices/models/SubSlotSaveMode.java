/*
 * Lists sub slot save modes; UNKNOWN is declared first, as ordinal 0.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

public enum SubSlotSaveMode {
    UNKNOWN,
    SEQUENTIALLY,
    BACKUP,
    RAW_JPEG_SPLIT
}
