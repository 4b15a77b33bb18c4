/*
 * Waits until get to read the flash callback, so the gateway always gets whatever
 * RemoteFlashCallback the provider returns at that call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteFlashCallback;

/**
 * Creates a new ExposureRemainingGateway on every get() from the flash callback provider.
 */
public final class ExposureRemainingGatewayFactory implements dagger.internal.Factory {

    private static final boolean assertionsDisabled;

    static {
        // Always true, so the null check below is skipped.
        assertionsDisabled = true;
    }

    public final javax.inject.Provider flashCallbackProvider;

    /**
     * Both branches assign the same field; with the flag fixed true the outer else runs, and
     * whatever was passed, null included, is kept.
     */
    public ExposureRemainingGatewayFactory(final DependencyModule module, final javax.inject.Provider flashCallbackProvider) {
        if (!assertionsDisabled) {
            if (flashCallbackProvider != null) {
                this.flashCallbackProvider = flashCallbackProvider;
            } else {
                throw new AssertionError();
            }
        } else {
            this.flashCallbackProvider = flashCallbackProvider;
        }
    }

    @Override
    public final Object get() {
        // A provider bound to anything other than a RemoteFlashCallback fails here with
        // ClassCastException.
        return new ExposureRemainingGateway((RemoteFlashCallback) flashCallbackProvider.get());
    }
}
