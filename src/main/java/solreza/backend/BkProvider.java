/*
 * Builds a new CameraRequestPair on each get() from fresh values of two injected providers: a
 * camera task marker and a timeout config factory.
 */
package solreza.backend;

import javax.inject.Provider;
import javax.inject.Provider;

public final class BkProvider implements Provider {
    private static final boolean $assertionsOff = true;
    public final Provider cameraTaskMarkerProvider;
    public final TimeoutConfigFactoryProvider timeoutConfigFactoryProvider;

    public BkProvider(DependencyModule module, Provider dependencyProvider, TimeoutConfigFactoryProvider timeoutConfigFactoryProvider) {
        // The flag is fixed at true, so this condition is always false and the constructor never
        // throws here.
        if (!$assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.cameraTaskMarkerProvider = dependencyProvider;
        this.timeoutConfigFactoryProvider = timeoutConfigFactoryProvider;
    }

    @Override
    public final Object get() {
        // Both providers are asked on every call, and the casts throw ClassCastException if they
        // supply other types.
        return new CameraRequestPair((CameraTaskMarkerInterface) this.cameraTaskMarkerProvider.get(), (TimeoutConfigFactory) this.timeoutConfigFactoryProvider.get());
    }
}
