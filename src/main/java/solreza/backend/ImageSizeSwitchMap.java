/*
 * Maps each CameraImageAutoTransferImageSize constant's ordinal to a small case number, 2MP to 1,
 * 8MP to 2 and ORIGINAL to 3, so that a switch can branch on an int. Each assignment catches
 * NoSuchFieldError, so a constant that is absent at runtime leaves its slot at 0 instead of
 * failing class initialisation.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;

public abstract class ImageSizeSwitchMap {
    /**
     * Sized to the enum's constant count; slots that are not assigned stay 0, which matches no
     * case.
     */
    public static final int[] cameraImageAutoTransferImageSizeSwitchMap = new int[CameraImageAutoTransferImageSize.values().length];

    static {
        try {
            cameraImageAutoTransferImageSizeSwitchMap[CameraImageAutoTransferImageSize.IMAGE_2MP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cameraImageAutoTransferImageSizeSwitchMap[CameraImageAutoTransferImageSize.IMAGE_8MP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cameraImageAutoTransferImageSizeSwitchMap[CameraImageAutoTransferImageSize.IMAGE_ORIGINAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
