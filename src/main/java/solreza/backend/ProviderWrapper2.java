package solreza.backend;

/**
 * Provider that builds a BackendService from the credential store supplied by the wrapped
 * provider.
 */
public final class ProviderWrapper2
    implements K3.b_2
{
    private static final boolean $assertionsOff;
    public final L3.a_2 credentialStoreProvider;

    public ProviderWrapper2(ServiceModule module, L3.a_2 provider)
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

    static 
    {
        $assertionsOff = true;
    }
}
