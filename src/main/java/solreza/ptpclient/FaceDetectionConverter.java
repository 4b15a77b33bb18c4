/*
 * Maps FaceDetection values to and from one wire byte: NOT is 0, FACE is 1, FACE_PUPIL is 2 and
 * ANIMAL is 3.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FaceDetection;

public abstract class FaceDetectionConverter {
    public static byte toByte(FaceDetection faceDetection){
        switch(faceDetection){
            case NOT:
                return (byte)0x00;
            case FACE:
                return (byte)0x01;
            case FACE_PUPIL:
                return (byte)0x02;
            case ANIMAL:
                return (byte)0x03;
            // Any other constant, such as UNKNOWN, becomes 0xFF; a null argument throws
            // NullPointerException from the switch.
            default:
                return (byte)0xFF;
        }
    }

    public static FaceDetection toFaceDetection(byte value){
        switch (value) {
            case 0:
                return FaceDetection.NOT;
            case 1:
                return FaceDetection.FACE;
            case 2:
                return FaceDetection.FACE_PUPIL;
            case 3:
                return FaceDetection.ANIMAL;
            default:
                // Bytes outside 0 to 3 give UNKNOWN; for example 0xFF arrives as -1 and lands
                // here.
                return FaceDetection.UNKNOWN;
        }

    }
}
