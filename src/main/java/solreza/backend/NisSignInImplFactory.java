package solreza.backend;

/**
 * Provider that builds a NisSignInImpl from a camera event listener and a timeout config factory.
 */
public final class NisSignInImplFactory
    implements K3.b_2
{
    private static final boolean $assertionsOff;
    public final L3.a_2 listenerProvider;
    public final TimeoutConfigProvider timeoutConfigProvider;

    public NisSignInImplFactory(ServiceModule module, L3.a_2 provider, TimeoutConfigProvider timeoutconfigprovider)
    {
        // $assertionsOff is always true, so this check never runs; the timeout config provider is
        // not checked at all.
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
        CameraEventListener cameraeventlistener = (CameraEventListener)listenerProvider.get();
        TimeoutConfigFactory timeoutconfigfactory = (TimeoutConfigFactory)timeoutConfigProvider.get();
        // Each call creates a new instance.
        return new NisSignInImpl(cameraeventlistener, timeoutconfigfactory);
    }

    static 
    {
        $assertionsOff = true;
    }
}
