/*
 * Holds a single RegisteredCameraRepository reference, fixed when the holder is constructed.
 */
package solreza.backend;

public final class CameraSettingsHolder {
    public final RegisteredCameraRepository settings;

    public CameraSettingsHolder(RegisteredCameraRepository registeredCameraRepo) {
        this.settings = registeredCameraRepo;
    }
}
