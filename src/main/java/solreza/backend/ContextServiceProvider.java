/*
 * Dagger factory for BleScanController2. Its get() pulls the Android Context, a BluetoothListener
 * and a ListenerRegistry from the three stored sources, then constructs a new controller from them
 * on every call. The constructor only stores those sources; nothing is created until get() runs.
 */
package solreza.backend;

import android.content.Context;

public final class ContextServiceProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider contextProvider;
    public final BleScanControllerFactory bluetoothListenerProvider;
    public final ListenerRegistryFactory listenerRegistryProvider;

    public ContextServiceProvider(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider, BleScanControllerFactory connectionRepositoryProvider4, ListenerRegistryFactory sessionProviderFactory2) {
        // The flag is the constant true, so the null checks in this constructor never run. The
        // first condition always holds, and all three sources are assigned as passed.
        if ($assertionsDisabled || dependencyProvider != null) {
            this.contextProvider = dependencyProvider;
            if (!$assertionsDisabled) {
                if (connectionRepositoryProvider4 == null) {
                    throw new AssertionError();
                }
            }
            this.bluetoothListenerProvider = connectionRepositoryProvider4;
            this.listenerRegistryProvider = sessionProviderFactory2;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // All three dependencies are fetched anew on each call. Whether they are shared instances
        // depends on the factories behind them.
        Context context = (Context) this.contextProvider.get();
        BluetoothListener bluetoothListener = (BluetoothListener) this.bluetoothListenerProvider.get();
        // The constructor arguments follow a fixed order: context, then the Bluetooth listener,
        // then the registry.
        return new BleScanController2(context, bluetoothListener, (ListenerRegistry) this.listenerRegistryProvider.get());
    }
}
