package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

/**
 * Builds a new CameraStorageFinder on every get call from the supplied image repository.
 */
public final class ImageManagementProvider3 implements K3.b_2 {
    public final L3.a_2 dependencyProvider;

    public ImageManagementProvider3(BackendModule module, L3.a_2 dependencyProvider) {
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new CameraStorageFinder((CameraImageRepository) this.dependencyProvider.get());
    }
}
