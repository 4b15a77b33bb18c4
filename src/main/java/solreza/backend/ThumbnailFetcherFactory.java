/*
 * Dagger factory that stores an image-repository provider and a cache provider. On every get call
 * it resolves both and builds a new ThumbnailFetcher from them.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

/**
 * Provider that combines the image repository and the cache source into a new ThumbnailFetcher.
 */
public final class ThumbnailFetcherFactory
        implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled;

    static {
        // Assigned in a static initialiser; because the field is final, the value never changes
        // afterwards.
        $assertionsDisabled = true;
    }

    /**
     * Stored from the constructor's f argument; it must yield a CameraImageRepository.
     */
    public final javax.inject.Provider imageManagementRepository;
    /**
     * Stored from f2; it must yield a MarkerInterface6, which get stores in a local variable named
     * imageCacheRepository.
     */
    public final javax.inject.Provider imageSource;

    public ThumbnailFetcherFactory(DependencyModule module,
                                    javax.inject.Provider f,
                                    javax.inject.Provider f2) {
        // The flag is true, so neither check throws; a null source fails only once get() is
        // called.
        if (!$assertionsDisabled && f == null) {
            throw new AssertionError();
        }
        imageManagementRepository = f;

        if (!$assertionsDisabled && f2 == null) {
            throw new AssertionError();
        }
        imageSource = f2;
    }

    @Override
    public final Object get() {
        // Resolved before the cache source, so a failing repository provider stops get before
        // imageSource is asked.
        CameraImageRepository cameraImageManagementRepository = (CameraImageRepository) imageManagementRepository.get();
        MarkerInterface6 imageCacheRepository = (MarkerInterface6) imageSource.get();

        // The repository comes first and the cache second, matching the fetcher's parameter order.
        return new ThumbnailFetcher(cameraImageManagementRepository, imageCacheRepository);
    }
}
