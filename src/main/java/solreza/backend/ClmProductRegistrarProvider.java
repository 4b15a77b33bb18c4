/*
 * Dagger factory that builds a ClmProductRegistrar from a marker, a retry-register-product
 * receiver and a Context, taking each from its provider on every get() call and passing them in
 * constructor order.
 */
package solreza.backend;

import android.content.Context;

public final class ClmProductRegistrarProvider implements dagger.internal.Factory
{
    /**
     * Always true, so the constructor's null assertions never fail.
     */
    private static final boolean assertionsOff;

    static
    {
        assertionsOff = true;
    }

    public final BackendMarkerProvider markerProvider;

    public final javax.inject.Provider receiverProvider;

    public final javax.inject.Provider contextProvider;

    public ClmProductRegistrarProvider(final DependencyModule moduleComponent, final BackendMarkerProvider markerProvider, final javax.inject.Provider receiverProvider, final javax.inject.Provider contextProvider)
    {
        // Stored without the null assertion applied to the other two providers.
        this.markerProvider = markerProvider;
        assert receiverProvider != null || assertionsOff;
        this.receiverProvider = receiverProvider;
        assert contextProvider != null || assertionsOff;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get()
    {
        final BackendMarker2 marker = (BackendMarker2)this.markerProvider.get();
        final RetryRegisterProductReceiver receiver = (RetryRegisterProductReceiver)this.receiverProvider.get();
        final Context context = (Context)this.contextProvider.get();
        // A new registrar is built on each call, with the argument order matching its constructor.
        final ClmProductRegistrar productRegistrar = new ClmProductRegistrar(marker, receiver, context);
        return productRegistrar;
    }
}
