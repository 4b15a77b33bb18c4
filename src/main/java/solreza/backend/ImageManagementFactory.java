package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

/**
 * Factory that wraps the repository from its provider in a new CameraImageDetailFetcher on each
 * get().
 */
public final class ImageManagementFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider imageManagementRepositoryProvider;


    /**
     * The module argument is ignored; with assertionsOff true a null provider is stored without
     * complaint.
     */
    public ImageManagementFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        } else {
            this.imageManagementRepositoryProvider = dependencyProvider;
        }
    }

    @Override
    public final Object get() {
        CameraImageRepository repository = (CameraImageRepository)this.imageManagementRepositoryProvider.get();
        return new CameraImageDetailFetcher(repository);
    }


}
