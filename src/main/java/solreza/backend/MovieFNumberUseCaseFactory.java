package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFNumberRepository;

/**
 * Provider for the movie f-number use case, which wraps the repository source.
 */
public final class MovieFNumberUseCaseFactory
    implements K3.b_2
{
    private static final boolean $assertionsOff;
    public final L3.a_2 repositoryProvider;

    public MovieFNumberUseCaseFactory(DependencyModule dependencymodule, L3.a_2 provider)
    {
        // $assertionsOff is always true, so this null check never runs.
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
        MovieFNumberRepository repository = (MovieFNumberRepository)repositoryProvider.get();
        // A new use case is built around the repository on every call.
        return new MovieFNumberUseCaseImpl(repository);
    }

    static 
    {
        $assertionsOff = true;
    }
}
