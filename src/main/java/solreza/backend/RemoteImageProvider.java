/*
 * Dagger factory that builds a LiveViewAutoFocusController from three parts: a
 * RemoteShootingTokenJ obtained from a RemoteShootingTokenFactory, plus a live-view callback and a
 * focus callback, each taken from its own injected provider. The constructor only stores these
 * sources and fetches nothing. Get pulls all three afresh and returns a new controller each time.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteFocusCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteLiveViewCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingTokenJ;

public final class RemoteImageProvider implements dagger.internal.Factory {

    private static final boolean assertionsDisabled;

    public final RemoteShootingTokenFactory jmProviderFactory;
    public final javax.inject.Provider liveViewCallbackProvider;
    public final javax.inject.Provider focusCallbackProvider;

    static {
        assertionsDisabled = true;
    }

    public RemoteImageProvider(
            final DependencyModule module, final RemoteShootingTokenFactory jmProviderFactory, final javax.inject.Provider liveViewCallbackProvider,
            final javax.inject.Provider focusCallbackProvider
    ) {
        // With assertionsDisabled false, the sources are checked in constructor order and the
        // first null one raises AssertionError; otherwise all three are stored as given.
        if (!assertionsDisabled) {
            if (jmProviderFactory != null) {
                this.jmProviderFactory = jmProviderFactory;
                if (liveViewCallbackProvider != null) {
                    this.liveViewCallbackProvider = liveViewCallbackProvider;
                    if (focusCallbackProvider != null) {
                        this.focusCallbackProvider = focusCallbackProvider;
                    } else {
                        throw new AssertionError();
                    }
                } else {
                    throw new AssertionError();
                }
            } else {
                throw new AssertionError();
            }
        } else {
            this.jmProviderFactory = jmProviderFactory;
            this.liveViewCallbackProvider = liveViewCallbackProvider;
            this.focusCallbackProvider = focusCallbackProvider;
        }
    }

    @Override
    public final Object get() {
        // Arguments are fetched left to right, the token first, and passed in the controller's
        // constructor order; a source that returns the wrong type fails its cast.
        return new LiveViewAutoFocusController(
                (RemoteShootingTokenJ) jmProviderFactory.get(),
                (RemoteLiveViewCallback) liveViewCallbackProvider.get(),
                (RemoteFocusCallback) focusCallbackProvider.get()
        );
    }
}
