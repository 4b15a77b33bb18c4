/*
 * Exposes BackendService construction to the dependency graph. It holds a provider of the
 * ClmCredentialStore and passes that store into each service it builds.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider that builds a BackendService from the credential store supplied by the wrapped
 * provider.
 */
public final class BackendServiceFactory
    implements Factory
{
    private static final boolean $assertionsOff;
    /**
     * Its result is cast to ClmCredentialStore in get(); a provider of any other type fails with
     * ClassCastException.
     */
    public final Provider credentialStoreProvider;

    public BackendServiceFactory(DependencyModule2 module, Provider provider)
    {
        // $assertionsOff is always true, so this null check never runs.
        if (!$assertionsOff && provider == null)
        {
            throw new AssertionError();
        } else
        {
            credentialStoreProvider = provider;
            return;
        }
    }

    @Override
    public final Object get()
    {
        // A new service is built on every get call.
        ClmCredentialStore clmcredentialstore = (ClmCredentialStore)credentialStoreProvider.get();
        return new BackendService(clmcredentialstore);
    }

    /**
     * Runs at class load, so the flag is already true when any constructor reads it.
     */
    static 
    {
        $assertionsOff = true;
    }
}
