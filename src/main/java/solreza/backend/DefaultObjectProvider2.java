package solreza.backend;

public final class DefaultObjectProvider2
	implements dagger.internal.Factory
{
	public DefaultObjectProvider2(DependencyModule dependencyModule) {}

	@Override
	public final Object get()
	{
		// Returns a new object on every call; nothing is cached.
		return new DefaultObject();
	}
}
