/*
 * Dagger factory that builds a ServiceBinding2 from an ExtensionMarker3 and a
 * TimeoutConfigFactory. Both are taken from providers on each get call, so every call returns a
 * new instance.
 */
package solreza.backend;

public final class ServiceBinding2Provider implements dagger.internal.Factory
{
    private static final boolean assertionsOff = true;

    public final javax.inject.Provider extensionProvider;
    public final TimeoutConfigFactoryProvider timeoutConfigFactoryProvider;

    public ServiceBinding2Provider(DependencyModule2 module, javax.inject.Provider extensionProvider, TimeoutConfigFactoryProvider timeoutConfigFactoryProvider)
    {
        // With assertionsOff fixed at true this check never throws, and
        // timeoutConfigFactoryProvider is stored without any check.
        if(!assertionsOff && extensionProvider == null)
        {
            throw new AssertionError();
        } else
        {
            this.extensionProvider = extensionProvider;
            this.timeoutConfigFactoryProvider = timeoutConfigFactoryProvider;
            return;
        }
    }

    @Override
    public final Object get()
    {
        ExtensionMarker3 uninstall = (ExtensionMarker3) extensionProvider.get();
        TimeoutConfigFactory config = (TimeoutConfigFactory) timeoutConfigFactoryProvider.get();
        return new ServiceBinding2(uninstall, config);
    }
}
