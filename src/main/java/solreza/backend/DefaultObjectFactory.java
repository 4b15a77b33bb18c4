/*
 * Hands out a new DefaultObject on every get and needs no dependencies.
 */
package solreza.backend;

public final class DefaultObjectFactory
	implements dagger.internal.Factory
{
	/**
	 * The module argument is ignored.
	 */
	public DefaultObjectFactory(DependencyModule dependencyModule) {}

	@Override
	public final Object get()
	{
		// Returns a new object on every call; nothing is cached.
		return new DefaultObject();
	}
}
