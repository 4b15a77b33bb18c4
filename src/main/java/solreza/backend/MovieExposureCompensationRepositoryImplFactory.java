/*
 * Waits until get to fetch the remote custom setting callback, so each repository gets the
 * provider's value at that call; the DependencyModule argument is not stored.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteCustomSettingCallback;

/**
 * Builds a MovieExposureCompensationRepositoryImpl around the remote custom setting callback.
 */
public final class MovieExposureCompensationRepositoryImplFactory extends Object implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    /**
     * The cast in get needs this provider to yield a RemoteCustomSettingCallback, or it throws
     * ClassCastException.
     */
    public final javax.inject.Provider remoteProvider;

    public MovieExposureCompensationRepositoryImplFactory(DependencyModule module, javax.inject.Provider remoteProvider2) {
        // With the flag always true, a null provider is stored rather than rejected.
        if ($assertionsDisabled || remoteProvider2 != null) {
            this.remoteProvider = remoteProvider2;
            return;
        }
        // This is reachable only when the flag is false and remoteProvider2 is null.
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // A new repository instance is created on every call.
        return new MovieExposureCompensationRepositoryImpl((RemoteCustomSettingCallback) this.remoteProvider.get());
    }
}
