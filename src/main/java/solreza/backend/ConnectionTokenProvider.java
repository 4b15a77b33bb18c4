/*
 * Dagger factory that builds a new BleClientDeviceNameWriter on every get() from two injected
 * providers. One yields a ConnectionToken, the other a BleLibConnectionRepository. The constructor
 * stores the providers in argument order, and get() resolves them in that same order before
 * passing both to the writer.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

public final class ConnectionTokenProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider cameraProvider;
    public final javax.inject.Provider imageProvider;

    static {
        assertionsOff = true;
    }

    public ConnectionTokenProvider(DependencyModule dependencyModule, javax.inject.Provider cameraProvider, javax.inject.Provider imageProvider) {
        // Both checks are skipped because assertionsOff is fixed true, so null providers are
        // stored unchecked.
        if (!assertionsOff) {
            boolean bl = cameraProvider != null;
            if (!bl) {
                throw new AssertionError();
            }
        }
        this.cameraProvider = cameraProvider;
        if (!assertionsOff) {
            boolean bl = imageProvider != null;
            if (!bl) {
                throw new AssertionError();
            }
        }
        this.imageProvider = imageProvider;
    }

    @Override
    public final Object get() {
        ConnectionToken connectionToken = (ConnectionToken) this.cameraProvider.get();
        // Despite its name, imageProvider must yield a BleLibConnectionRepository. Any other type
        // throws ClassCastException here.
        BleLibConnectionRepository bleLibConnectionRepository = (BleLibConnectionRepository) this.imageProvider.get();
        return new BleClientDeviceNameWriter(connectionToken, bleLibConnectionRepository);
    }
}
