/*
 * Creates a new NpnsCameraCategoryStore on every get call. The module passed to the constructor is
 * not stored.
 */
package solreza.backend;

import javax.inject.Provider;

public final class NpnsCameraCategoryStoreProvider implements Provider
{
    public NpnsCameraCategoryStoreProvider(final DependencyModule2 module)
    {
    }

    @Override
    public final Object get()
    {
        return new NpnsCameraCategoryStore();
    }
}
