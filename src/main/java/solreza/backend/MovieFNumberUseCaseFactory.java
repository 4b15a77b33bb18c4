/*
 * Dependency factory that builds a new MovieFNumberUseCaseImpl on each get call. It pulls the
 * repository from the injected provider every time instead of caching it.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFNumberRepository;

public final class MovieFNumberUseCaseFactory
    implements dagger.internal.Factory
{
    private static final boolean $assertionsOff;
    public final javax.inject.Provider repositoryProvider;

    public MovieFNumberUseCaseFactory(DependencyModule dependencymodule, javax.inject.Provider provider)
    {
        if (!$assertionsOff && provider == null)
        {
            throw new AssertionError();
        } else
        {
            repositoryProvider = provider;
            return;
        }
    }

    @Override
    public final Object get()
    {
        // The provider must yield a MovieFNumberRepository; any other type fails this cast with
        // ClassCastException.
        MovieFNumberRepository repository = (MovieFNumberRepository)repositoryProvider.get();
        return new MovieFNumberUseCaseImpl(repository);
    }

    static 
    {
        $assertionsOff = true;
    }
}
