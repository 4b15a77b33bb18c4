/*
 * Reads and writes the auto-transfer image size through a settings store reached by casting the
 * injected BackendMarker4 to AutoTransferSettingsInitializer, mapping the stored string to an enum
 * value on read.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;

public final class AutoTransferImageSizeSetting {
    public final BackendMarker4 store;

    public AutoTransferImageSizeSetting(BackendMarker4 backendMarker4) {
        this.store = backendMarker4;
    }

    public final CameraImageAutoTransferImageSize getAutoTransferImageSize() {
        // A missing key defaults to IMAGE_OFF, so a never-set preference yields null instead of an
        // exception.
        String string = ((AutoTransferSettingsInitializer) this.store).store.preferences.getString("RemoteImageAutoTransferSetting", "IMAGE_OFF");
        switch (string) {
            case "IMAGE_8MP":
                return CameraImageAutoTransferImageSize.IMAGE_8MP;
            case "IMAGE_ORIGINAL":
                return CameraImageAutoTransferImageSize.IMAGE_ORIGINAL;
            case "IMAGE_2MP":
                return CameraImageAutoTransferImageSize.IMAGE_2MP;
            // IMAGE_OFF maps to null, so callers must treat null as no size selected.
            case "IMAGE_OFF":
                return null;
            // Any other stored string is logged and then rejected with IllegalArgumentException.
            default:
                RemoteImageAutoTransferSettings.logger.e("this size is an illegal argument. : %s", string);
                throw new IllegalArgumentException("this size is an illegal argument.");
        }
    }

    /**
     * Delegates to saveImageSize on the same store object whose preferences the getter reads.
     */
    public final void setAutoTransferImageSize(CameraImageAutoTransferImageSize cameraImageAutoTransferImageSize) {
        ((AutoTransferSettingsInitializer) this.store).store.saveImageSize(cameraImageAutoTransferImageSize);
    }
}
