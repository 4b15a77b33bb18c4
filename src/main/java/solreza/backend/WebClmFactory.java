/*
 * Dagger factory that builds a new ClmAccountGatewayImpl on each get().
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRepositoryMarker;

public final class WebClmFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final javax.inject.Provider hkSource;
    public final javax.inject.Provider clmSource;

    public WebClmFactory(DependencyModule2 moduleComponent, javax.inject.Provider clmSource, javax.inject.Provider hkSource) {
        if (!$assertionsDisabled && clmSource == null) {
            throw new AssertionError();
        }
        this.clmSource = clmSource;
        this.hkSource = hkSource;
    }

    /**
     * The first constructor provider supplies the CLM repository and the second the
     * TimeoutConfigFactory. Both are fetched and cast fresh on each call, in that order, and the
     * module argument is not used.
     */
    @Override // dagger.internal.Factory
    public final Object get() {
        return new ClmAccountGatewayImpl((ClmRepositoryMarker) this.clmSource.get(), (TimeoutConfigFactory) this.hkSource.get());
    }
}
