/*
 * Dagger factory that wraps one CameraConnectionRepository, taken from the stored provider, in a
 * new CameraConnectionFacade on each get() call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class CameraConnectionProvider8 implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider connectionRepository;

    public CameraConnectionProvider8(DependencyModule module,
                                     javax.inject.Provider f) {
        // Never throws: the flag is the constant true, so a null provider is only noticed when
        // get() uses it.
        if (!$assertionsDisabled && f == null) {
            throw new AssertionError();
        }
        connectionRepository = f;
    }

    @Override
    public final Object get() {
        CameraConnectionRepository cameraConnectionRepository = (CameraConnectionRepository) connectionRepository.get();

        return new CameraConnectionFacade(cameraConnectionRepository);
    }
}
