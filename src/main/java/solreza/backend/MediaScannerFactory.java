/*
 * Waits until get to obtain the Context, giving every MediaScanner the provider's value at that
 * call.
 */
package solreza.backend;

import android.content.Context;

/**
 * Provider that builds a new MediaScanner around the injected Context each time get() is called.
 */
public final class MediaScannerFactory implements dagger.internal.Factory {
    /**
     * This flag is always true, so a null contextProvider is not rejected here.
     */
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider contextProvider;

    public MediaScannerFactory(DependencyModule module, javax.inject.Provider contextProvider) {
        if (!assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Throws ClassCastException if the provider is bound to something other than a Context; a
        // null provider fails here with NullPointerException.
        Context context = (Context) this.contextProvider.get();
        return new MediaScanner(context);
    }
}
