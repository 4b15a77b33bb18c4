/*
 * Supplies BluetoothDisconnectReceiver objects wired with a Context and an
 * AutoTransferUseCaseHolder. The holder comes from an AutoTransferUseCaseHolderFactory, so each
 * receiver gets a holder built from that factory's repository sources at call time.
 */
package solreza.backend;

import android.content.Context;

/**
 * Creates a new BluetoothDisconnectReceiver from the provided context and use case holder on each
 * get().
 */
public final class BluetoothDisconnectReceiverFactory
        implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    /**
     * Its get() builds a new holder on each call, so two receivers never share one.
     */
    public final AutoTransferUseCaseHolderFactory dependencyProvider;
    public final javax.inject.Provider contextProvider;

    static {
        // Always true, so the constructor's null checks are never thrown.
        assertionsOff = true;
    }

    /**
     * The context provider arrives before the holder factory, the reverse of the order in which
     * the fields are declared.
     */
    public BluetoothDisconnectReceiverFactory(final DependencyModule dependencies2,
                                 final javax.inject.Provider fragmentActivityProvider,
                                 final AutoTransferUseCaseHolderFactory dependencyFactory) {
        if (!assertionsOff && fragmentActivityProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = fragmentActivityProvider;
        if (!assertionsOff && dependencyFactory == null) {
            throw new AssertionError();
        }
        this.dependencyProvider = dependencyFactory;
    }

    @Override
    public final Object get() {
        // The context is fetched first, so the holder factory and its repository sources run
        // second.
        final Context context = (Context) this.contextProvider.get();
        final AutoTransferUseCaseHolder autoTransferUseCase = (AutoTransferUseCaseHolder) this.dependencyProvider.get();
        return new BluetoothDisconnectReceiver(context, autoTransferUseCase);
    }
}
