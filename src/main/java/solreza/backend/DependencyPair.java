/*
 * Pairs a RegisteredCameraRepository with a CameraSettingsTransactionRepository. Both references
 * are final and set once by the constructor.
 */
package solreza.backend;

public final class DependencyPair implements Marker13 {
    public final RegisteredCameraRepository primary;
    public final CameraSettingsTransactionRepository secondary;

    public DependencyPair(RegisteredCameraRepository registeredCameraRepository, CameraSettingsTransactionRepository cameraSettingsTransactionRepository) {
        this.primary = registeredCameraRepository;
        this.secondary = cameraSettingsTransactionRepository;
    }
}
