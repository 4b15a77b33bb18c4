/*
 * Dagger factory that, on each get, asks the DependencyProvider for a CameraConnectionListener and
 * builds a new CameraSupportChecker from it.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;

public final class CameraSupportCheckerFactory implements dagger.internal.Factory {

    public final DependencyProvider provider;

    public CameraSupportCheckerFactory(DependencyModule dependencyModule, DependencyProvider provider) {
        assert null != provider;

        this.provider = provider;
    }

    @Override
    public Object get() {
        // The cast throws ClassCastException if the provider yields some other type.
        CameraConnectionListener listener = (CameraConnectionListener) provider.get();
        return new CameraSupportChecker(listener);
    }
}
