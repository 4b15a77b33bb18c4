/*
 * Factory that assembles a BackendComponent from six injected providers. Each get() asks every
 * provider for a value in a fixed order, casts it to the expected type, and passes all six to a
 * new BackendComponent. Whether those values are shared instances depends on the providers
 * themselves. The module argument is accepted but not stored.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegistryProvider implements Factory {
    private static final boolean assertionsOff;
    public final Provider webServiceClientProvider;
    public final Provider cameraComponentsProvider;
    public final Provider backendHolderProvider;
    public final Provider nmsNpnsWebClientProvider;
    public final Provider npnsUpdateContextProvider;
    public final Provider cameraConnectionStateProvider;

    static {
        // Set to true, so none of the six null checks in the constructor run and null providers
        // are stored as given; a null provider fails only later, in get().
        assertionsOff = true;
    }

    public RegistryProvider(DependencyModule2 dependencyModule2, Provider providerHolder, Provider providerHolder2, Provider providerHolder3, Provider providerHolder4, Provider providerHolder5, Provider providerHolder6) {
        boolean off = assertionsOff;
        if (!off && providerHolder == null) {
            throw new AssertionError();
        }
        this.webServiceClientProvider = providerHolder;
        if (!off && providerHolder2 == null) {
            throw new AssertionError();
        }
        this.cameraComponentsProvider = providerHolder2;
        if (!off && providerHolder3 == null) {
            throw new AssertionError();
        }
        this.backendHolderProvider = providerHolder3;
        if (!off && providerHolder4 == null) {
            throw new AssertionError();
        }
        this.nmsNpnsWebClientProvider = providerHolder4;
        if (!off && providerHolder5 == null) {
            throw new AssertionError();
        }
        this.npnsUpdateContextProvider = providerHolder5;
        if (!off && providerHolder6 == null) {
            throw new AssertionError();
        }
        this.cameraConnectionStateProvider = providerHolder6;
    }

    @Override
    public final Object get() {
        // Providers are called in constructor order, so each dependency is created before the
        // next. A value of the wrong type from any provider throws ClassCastException here.
        WebServiceClient webServiceClient = (WebServiceClient) this.webServiceClientProvider.get();
        CameraComponents cameraComponents = (CameraComponents) this.cameraComponentsProvider.get();
        BackendHolder backendHolder = (BackendHolder) this.backendHolderProvider.get();
        NmsNpnsWebClient nmsNpnsWebClient = (NmsNpnsWebClient) this.nmsNpnsWebClientProvider.get();
        NpnsUpdateContext npnsUpdateContext = (NpnsUpdateContext) this.npnsUpdateContextProvider.get();
        CameraConnectionState2 cameraConnectionState = (CameraConnectionState2) this.cameraConnectionStateProvider.get();
        return new BackendComponent(webServiceClient, cameraComponents, backendHolder, nmsNpnsWebClient, npnsUpdateContext, cameraConnectionState);
    }
}
