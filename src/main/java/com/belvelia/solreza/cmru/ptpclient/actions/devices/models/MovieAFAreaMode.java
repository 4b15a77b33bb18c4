package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * MovieAFAreaMode enum
 */
public enum MovieAFAreaMode {

    /** SINGLE_POINT_AF */
    SINGLE_POINT_AF,
    /** AUTO_AREA_AF */
    AUTO_AREA_AF,
    /** WIDE_AREA_AF_S */
    WIDE_AREA_AF_S,
    /** WIDE_AREA_AF_L */
    WIDE_AREA_AF_L,
    /** WIDE_AREA_AF_L_CHARACTER */
    WIDE_AREA_AF_L_CHARACTER,
    /** WIDE_AREA_AF_L_ANIMAL */
    WIDE_AREA_AF_L_ANIMAL,
    /** AUTO_AREA_AF_L_CHARACTER */
    AUTO_AREA_AF_L_CHARACTER,
    /** AUTO_AREA_AF_L_ANIMAL */
    AUTO_AREA_AF_L_ANIMAL,
    /** UNKNOWN */
    UNKNOWN

}
