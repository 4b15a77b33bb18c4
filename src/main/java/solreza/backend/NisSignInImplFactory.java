/*
 * Dependency factory that creates a NisSignInImpl from a CameraEventListener taken from a javax
 * provider and a TimeoutConfigFactory taken from the TimeoutConfigProvider. Both values are
 * resolved again on each get call.
 */
package solreza.backend;

public final class NisSignInImplFactory
    implements dagger.internal.Factory
{
    private static final boolean $assertionsOff;
    public final javax.inject.Provider listenerProvider;
    public final TimeoutConfigProvider timeoutConfigProvider;

    public NisSignInImplFactory(DependencyModule module, javax.inject.Provider provider, TimeoutConfigProvider timeoutconfigprovider)
    {
        if (!$assertionsOff && provider == null)
        {
            throw new AssertionError();
        } else
        {
            listenerProvider = provider;
            timeoutConfigProvider = timeoutconfigprovider;
            return;
        }
    }

    @Override
    public final Object get()
    {
        // The casts assume the providers return exactly these types; a mismatch surfaces here as
        // ClassCastException, not at construction.
        CameraEventListener cameraeventlistener = (CameraEventListener)listenerProvider.get();
        TimeoutConfigFactory timeoutconfigfactory = (TimeoutConfigFactory)timeoutConfigProvider.get();
        return new NisSignInImpl(cameraeventlistener, timeoutconfigfactory);
    }

    static 
    {
        $assertionsOff = true;
    }
}
