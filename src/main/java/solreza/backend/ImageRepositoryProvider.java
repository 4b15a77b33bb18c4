/*
 * Dagger factory that, on each get(), takes the CameraImageRepository from its provider and
 * returns it wrapped in a new ImageManagementUseCase2.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

public final class ImageRepositoryProvider implements Factory {
    private static final boolean $assertionsDisabled;
    public final Provider delegate;

    static {
        $assertionsDisabled = true;
    }

    /**
     * Because the flag is always true, this stores whatever provider it receives, null included,
     * and never throws AssertionError.
     */
    public ImageRepositoryProvider(DependencyModule module, Provider dependencyProvider) {
        if ($assertionsDisabled || dependencyProvider != null) {
            delegate = dependencyProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        CameraImageRepository cameraImageRepository = (CameraImageRepository) delegate.get();
        return new ImageManagementUseCase2(cameraImageRepository);
    }
}
