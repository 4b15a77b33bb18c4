/*
 * An injection provider that ignores its module argument and returns a new EmptyPlaceholderClass
 * on each get() call.
 */
package solreza.backend;

import javax.inject.Provider;

public final class EmptyPlaceholderClassProvider implements Provider {

    public EmptyPlaceholderClassProvider(DependencyModule2 module)
    {
    }

    @Override
    public EmptyPlaceholderClass get()
    {
        return new EmptyPlaceholderClass();
    }


}
