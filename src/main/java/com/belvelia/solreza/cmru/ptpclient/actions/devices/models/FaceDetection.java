package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

/**
 * FaceDetection enum
 */
public enum FaceDetection {

    /** NOT */
    NOT,
    /** FACE */
    FACE,
    /** FACE_PUPIL */
    FACE_PUPIL,
    /** ANIMAL */
    ANIMAL,
    /** UNKNOWN */
    UNKNOWN
}
