package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * BasePictureControl enum
 */
public enum BasePictureControl {

    /** NOT_USED */
    NOT_USED,
    /** STANDARD */
    STANDARD,
    /** NEUTRAL */
    NEUTRAL,
    /** VIVID */
    VIVID,
    /** MONOCHROME */
    MONOCHROME,
    /** PORTRAIT */
    PORTRAIT,
    /** SCENERY */
    SCENERY,
    /** FLAT */
    FLAT,
    /** AUTO */
    AUTO,
    /** DREAM */
    DREAM,
    /** MORNING */
    MORNING,
    /** POP */
    POP,
    /** SUNDAY */
    SUNDAY,
    /** SOMBER */
    SOMBER,
    /** DRAMA */
    DRAMA,
    /** SILENCE */
    SILENCE,
    /** BLEACH */
    BLEACH,
    /** MELANCHOLIC */
    MELANCHOLIC,
    /** PURE */
    PURE,
    /** DENIM */
    DENIM,
    /** TOY */
    TOY,
    /** SEPIA */
    SEPIA,
    /** BLUE */
    BLUE,
    /** RED */
    RED,
    /** PINK */
    PINK,
    /** CHARCOAL */
    CHARCOAL,
    /** GRAPHITE */
    GRAPHITE,
    /** BINARY */
    BINARY,
    /** CARBON */
    CARBON,
    /** UNKNOWN */
    UNKNOWN
}
