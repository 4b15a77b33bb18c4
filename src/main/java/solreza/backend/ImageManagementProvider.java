/*
 * Dagger factory that, on each get(), pulls a CameraImageRepository and a
 * CameraConnectionRepository from its two providers and passes both to a new CameraImageFinder.
 * Provider order matters: the first constructor provider must yield the image repository and the
 * second the connection repository, or the casts in get() throw ClassCastException.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

public final class ImageManagementProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider imageProvider;
    public final javax.inject.Provider connectionProvider;

    static {
        assertionsOff = true;
    }

    public ImageManagementProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2) {
        // Never executed, because assertionsOff is fixed true, so neither provider is checked for
        // null.
        if (!assertionsOff) {
            boolean bl = dependencyProvider != null;
            if (!bl) {
                throw new AssertionError();
            }
        }
        this.imageProvider = dependencyProvider;
        if (!assertionsOff) {
            boolean bl = dependencyProvider2 != null;
            if (!bl) {
                throw new AssertionError();
            }
        }
        this.connectionProvider = dependencyProvider2;
    }

    @Override
    public final Object get() {
        // The image repository is resolved first and the connection repository second, matching
        // CameraImageFinder's argument order.
        CameraImageRepository cameraImageRepository = (CameraImageRepository)this.imageProvider.get();
        CameraConnectionRepository cameraConnectionRepository = (CameraConnectionRepository)this.connectionProvider.get();
        return new CameraImageFinder(cameraImageRepository, cameraConnectionRepository);
    }
}
