/*
 * Wraps one CameraRepositoryHolder, fixed at construction and exposed as info.
 */
package solreza.backend;

public final class CameraInfoHolder {
    public final CameraRepositoryHolder info;

    public CameraInfoHolder(CameraRepositoryHolder cameraRepositoryHolder) {
        this.info = cameraRepositoryHolder;
    }
}
