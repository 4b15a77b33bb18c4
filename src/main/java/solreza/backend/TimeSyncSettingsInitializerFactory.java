/*
 * Dependency factory that builds a new TimeSyncSettingsInitializer on each get call, using the
 * Context the injected provider returns at that time.
 */
package solreza.backend;

import android.content.Context;

public final class TimeSyncSettingsInitializerFactory
    implements dagger.internal.Factory
{
    private static final boolean $assertionsOff;
    public final javax.inject.Provider contextProvider;

    public TimeSyncSettingsInitializerFactory(DependencyModule dependencymodule, javax.inject.Provider provider)
    {
        if (!$assertionsOff && provider == null)
        {
            throw new AssertionError();
        } else
        {
            contextProvider = provider;
            return;
        }
    }

    @Override
    public final Object get()
    {
        // The provider must supply an Android Context; it is resolved on each call and not cached
        // by this factory.
        Context context = (Context)contextProvider.get();
        return new TimeSyncSettingsInitializer(context);
    }

    static 
    {
        $assertionsOff = true;
    }
}
