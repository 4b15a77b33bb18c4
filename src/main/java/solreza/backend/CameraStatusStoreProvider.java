/*
 * Dagger factory that creates a new CameraStatusStore on each get() call, using the Context its
 * provider supplies.
 */
package solreza.backend;

import android.content.Context;

public final class CameraStatusStoreProvider implements dagger.internal.Factory {
    private static final boolean ASSERTIONS_DISABLED = true;
    public final javax.inject.Provider contextProvider;

    public CameraStatusStoreProvider(BackendModule module, javax.inject.Provider contextProvider) {
        // This throws only if ASSERTIONS_DISABLED were false. Because that constant is true, a
        // null provider is stored.
        if (!ASSERTIONS_DISABLED && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        return new CameraStatusStore(context);
    }
}
