/*
 * Reads the RemoteProgramCallback lazily, touching the provider only when get is called, so
 * building the factory obtains no callback.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteProgramCallback;

/**
 * Factory that wraps the provided RemoteProgramCallback in a new MovieExposureIndexErrorMapper on
 * each get().
 */
public final class MovieExposureIndexErrorMapperFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    /**
     * This is filled from dependencyProvider; a null value passes through and fails as a
     * NullPointerException in get.
     */
    public final javax.inject.Provider remoteRepositoryProvider;

    /**
     * The module argument is ignored; with assertionsOff true the null check never fires.
     */
    public MovieExposureIndexErrorMapperFactory(DependencyModule dependencyModule, javax.inject.Provider dependencyProvider) {
        if (!assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        } else {
            this.remoteRepositoryProvider = dependencyProvider;
        }
    }

    @Override
    public final Object get() {
        // A ClassCastException here means the provider is bound to a type other than
        // RemoteProgramCallback.
        RemoteProgramCallback remoteProgramCallback = (RemoteProgramCallback)this.remoteRepositoryProvider.get();
        return new MovieExposureIndexErrorMapper(remoteProgramCallback);
    }
}
