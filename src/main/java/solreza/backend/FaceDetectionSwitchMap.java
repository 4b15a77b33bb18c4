/*
 * Builds two ordinal-indexed tables that give enum constants 1-based case numbers, so a switch can
 * branch on table[value.ordinal()]. Slots for constants not listed stay 0. Each assignment catches
 * NoSuchFieldError, so a constant absent at run time leaves its slot 0 instead of failing class
 * initialization. FACE_PUPIL maps to 3 in the property-value table and to 4 in the FaceDetection
 * table.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.FaceDetectionDeviceParameter$FaceDetectionPropertyValue;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FaceDetection;

// Ordinal lookup tables for switches over the face detection enums.
public abstract class FaceDetectionSwitchMap {
    public static final int[] faceDetectionPropertyValueSwitchMap;
    public static final int[] faceDetectionSwitchMap;

    static {
        // Sized by values().length, so every ordinal of the enum indexes inside the array.
        int[] propertyValues = new int[FaceDetectionDeviceParameter$FaceDetectionPropertyValue.values().length];
        try {
            propertyValues[FaceDetectionDeviceParameter$FaceDetectionPropertyValue.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            propertyValues[FaceDetectionDeviceParameter$FaceDetectionPropertyValue.FACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            propertyValues[FaceDetectionDeviceParameter$FaceDetectionPropertyValue.FACE_PUPIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            propertyValues[FaceDetectionDeviceParameter$FaceDetectionPropertyValue.ANIMAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        faceDetectionPropertyValueSwitchMap = propertyValues;
        // This table numbers UNKNOWN first, so its case numbers are one higher than the
        // property-value table's for the same-named constants.
        int[] faceDetections = new int[FaceDetection.values().length];
        try {
            faceDetections[FaceDetection.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            faceDetections[FaceDetection.NOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            faceDetections[FaceDetection.FACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            faceDetections[FaceDetection.FACE_PUPIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            faceDetections[FaceDetection.ANIMAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        faceDetectionSwitchMap = faceDetections;
    }
}
