/*
 * Dagger factory that holds one provider and produces a new PowerZoomHandler on each get call,
 * built from the RemoteStateCallback that the provider returns at that moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteStateCallback;

/**
 * Each get call wraps the remote repository's current value in a new PowerZoomHandler.
 */
public final class PowerZoomHandlerFactory implements dagger.internal.Factory {

	private static final boolean assertionsDisabled = true;

	public final javax.inject.Provider remoteRepository;

	public PowerZoomHandlerFactory(final DependencyModule dependencyModule,
								 final javax.inject.Provider provider) {
		// Never throws, because assertionsDisabled is always true.
		if (!assertionsDisabled && provider == null) {
			throw new AssertionError();
		}
		remoteRepository = provider;
	}

	@Override
	public final Object get() {
		// The provider is called afresh on every call, and the cast throws ClassCastException if
		// it yields anything other than a RemoteStateCallback.
		RemoteStateCallback repository = (RemoteStateCallback) remoteRepository.get();
		return new PowerZoomHandler(repository);
	}
}
