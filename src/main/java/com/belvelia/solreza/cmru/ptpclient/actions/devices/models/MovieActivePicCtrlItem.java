package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * MovieActivePicCtrlItem enum
 */
public enum MovieActivePicCtrlItem {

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
    /** FLAT_MONOCHROME */
    FLAT_MONOCHROME,
    /** DEEP_TONE_MONOCHROME */
    DEEP_TONE_MONOCHROME,
    /** RICH_TONE_PORTRAIT */
    RICH_TONE_PORTRAIT,
    /** SAME_STILL_IMAGE */
    SAME_STILL_IMAGE,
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
    /** CUSTOM1 */
    CUSTOM_PICTURE_CONTROL1,
    /** CUSTOM2 */
    CUSTOM_PICTURE_CONTROL2,
    /** CUSTOM3 */
    CUSTOM_PICTURE_CONTROL3,
    /** CUSTOM4 */
    CUSTOM_PICTURE_CONTROL4,
    /** CUSTOM5 */
    CUSTOM_PICTURE_CONTROL5,
    /** CUSTOM6 */
    CUSTOM_PICTURE_CONTROL6,
    /** CUSTOM7 */
    CUSTOM_PICTURE_CONTROL7,
    /** CUSTOM8 */
    CUSTOM_PICTURE_CONTROL8,
    /** CUSTOM9 */
    CUSTOM_PICTURE_CONTROL9,
    /** UNKNOWN */
    UNKNOWN
}
