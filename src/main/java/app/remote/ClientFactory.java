/*
 * Builds one of two view models on each get call, chosen by the index given at construction. Index
 * 0 yields a RemoteControlViewModel and any other index a RemoteSettingsViewModel.
 */
package app.remote;

import app.provider.ProviderApi;
import app.provider.ProviderKit;
import app.remotecontrol.BleRemoteControllerUseCase;

public final class ClientFactory implements ProviderApi.Provider {
    public final ContextFactory contextFactory;
    public final int factoryIndex;
    public final ProviderKit.ProviderHolder providerHolder;

    public ClientFactory(ProviderKit.ProviderHolder providerHolder, ContextFactory contextFactory, int factoryIndex) {
        this.factoryIndex = factoryIndex;
        this.providerHolder = providerHolder;
        this.contextFactory = contextFactory;
    }

    @Override
    public final Object get() {
        // Both branches call get on the provider holder and on the context factory at the moment
        // of the call. They cast the results to the use case and callback types, so a mismatched
        // object throws ClassCastException.
        switch(factoryIndex) {
            case 0:
                return new RemoteControlViewModel((BleRemoteControllerUseCase) providerHolder.get(), (RemoteControlCallback) contextFactory.get());
            default:
                return new RemoteSettingsViewModel((BleRemoteControllerUseCase) providerHolder.get(), (RemoteControlCallback) contextFactory.get());
        }
    }
}
