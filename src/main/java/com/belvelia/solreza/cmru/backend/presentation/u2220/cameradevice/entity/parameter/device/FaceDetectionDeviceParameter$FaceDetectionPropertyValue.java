/*
 * Maps each subject-detection choice to a byte code from 0 to 3. The codes happen to equal
 * ordinal(), but getValue is what stays fixed if the constants are reordered.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

public enum FaceDetectionDeviceParameter$FaceDetectionPropertyValue {
    DISABLED((byte) 0),
    FACE((byte) 1),
    FACE_PUPIL((byte) 2),
    ANIMAL((byte) 3);
    
    private final byte value;

    FaceDetectionDeviceParameter$FaceDetectionPropertyValue(byte value) {
        this.value = value;
    }

    public final byte getValue() {
        return this.value;
    }
}
