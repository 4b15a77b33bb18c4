package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * CompressionSetting enum
 */
public enum CompressionSetting {

    /** UNKNOWN */
    UNKNOWN,
    /** JPEG (BASIC) */
    JPEG_BASIC,
    /** JPEG (BASIC) STAR image quality */
    JPEG_BASIC_STAR,
    /** JPEG (NORMAL) */
    JPEG_NORMAL,
    /** JPEG (NORMAL) STAR image quality */
    JPEG_NORMAL_STAR,
    /** JPEG (FINE) */
    JPEG_FINE,
    /** JPEG (FINE) STAR image quality */
    JPEG_FINE_STAR,
    /** TIFF */
    TIFF,
    /** RAW */
    RAW,
    /** RAW + JPEG (BASIC) */
    RAW_JPEG_BASIC,
    /** RAW + JPEG (BASIC) STAR image quality */
    RAW_JPEG_BASIC_STAR,
    /** RAW + JPEG (NORMAL) */
    RAW_JPEG_NORMAL,
    /** RAW + JPEG (NORMAL) STAR image quality */
    RAW_JPEG_NORMAL_STAR,
    /** RAW + JPEG (FINE) */
    RAW_JPEG_FINE,
    /** RAW + JPEG (FINE) STAR image quality */
    RAW_JPEG_FINE_STAR

}
