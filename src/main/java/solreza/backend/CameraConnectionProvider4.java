/*
 * Dagger factory that builds a new CameraConnectionHolder2 on each get call, from the repository
 * supplied by the injected provider; the module argument is not stored.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class CameraConnectionProvider4 implements Factory {
    /**
     * Fixed true, so the constructor's null check is always skipped.
     */
    private static final boolean assertionsDisabled = true;
    public final Provider factory;

    public CameraConnectionProvider4(DependencyModule cameraModule, Provider provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.factory = provider;
    }

    @Override
    public final Object get() {
        // The provider's value must be a CameraConnectionRepository, or the cast throws.
        return new CameraConnectionHolder2((CameraConnectionRepository) this.factory.get());
    }
}
