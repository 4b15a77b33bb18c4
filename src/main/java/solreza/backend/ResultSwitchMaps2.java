/*
 * Holds three ordinal-to-case tables for StorageInfo.AccessCapability,
 * ThreadErrorActionResult.Reason and CameraReceiveImageSize, filled once in the static
 * initializer. Here the arrays are created directly in the static fields and filled in place. Any
 * constant not set, or missing at run time and caught as NoSuchFieldError, keeps 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.StorageInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;

/* Ordinal lookup tables used by switch statements over these enums. */
public abstract class ResultSwitchMaps2 {
    /**
     * READ_WRITE 1, READ_ONLY_WITHOUT_OBJECT_DELETION 2, READ_ONLY_WITH_OBJECT_DELETION 3; other
     * capabilities 0.
     */
    public static final int[] accessCapabilitySwitchMap = new int[StorageInfo.AccessCapability.values().length];
    /**
     * Only CANCELLED gets a case, 1; every other Reason reads 0.
     */
    public static final int[] reasonSwitchMap;
    /**
     * IMAGE_2MP 1, IMAGE_8MP 2, IMAGE_ORIGINAL 3.
     */
    public static final int[] cameraReceiveImageSizeSwitchMap;

    static {
        try {
            accessCapabilitySwitchMap[StorageInfo.AccessCapability.READ_WRITE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            accessCapabilitySwitchMap[StorageInfo.AccessCapability.READ_ONLY_WITHOUT_OBJECT_DELETION.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            accessCapabilitySwitchMap[StorageInfo.AccessCapability.READ_ONLY_WITH_OBJECT_DELETION.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        reasonSwitchMap = new int[ThreadErrorActionResult.Reason.values().length];
        try {
            reasonSwitchMap[ThreadErrorActionResult.Reason.CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        cameraReceiveImageSizeSwitchMap = new int[CameraReceiveImageSize.values().length];
        try {
            cameraReceiveImageSizeSwitchMap[CameraReceiveImageSize.IMAGE_2MP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            cameraReceiveImageSizeSwitchMap[CameraReceiveImageSize.IMAGE_8MP.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            cameraReceiveImageSizeSwitchMap[CameraReceiveImageSize.IMAGE_ORIGINAL.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
