/*
 * Builds a new StorageHolder from the Context that the injected context provider returns, once for
 * each get() call.
 */
package solreza.backend;

import android.content.Context;

import javax.inject.Provider;
import javax.inject.Provider;

public final class ContextUxProvider
implements Provider
{
    private static final boolean $assertionsOff;
    public final Provider contextProvider;
    
    static {
        // Set to true, so the constructor's null check is never applied.
        $assertionsOff = true;
    }
    
    public ContextUxProvider (final DependencyModule module, final Provider contextProvider)
    {
        if (!ContextUxProvider.$assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }
    
    @Override
    public final Object get ()
    {
        return new StorageHolder((Context)contextProvider.get());
    }
}
