/*
 * Dagger factory that builds a new CameraMasterSaver on each get, from the repository hub that the
 * provider supplies; the module argument is not kept.
 */
package solreza.backend;

public final class CameraMasterSaverProvider
	implements dagger.internal.Factory
{
	public final RepositoryHubProvider provider;

	public CameraMasterSaverProvider(ModuleComponent moduleComponent, RepositoryHubProvider provider) {
		this.provider = provider;
	}

	@Override
	public final Object get()
	{
		return new CameraMasterSaver((RepositoryHub) provider.get());
	}
}
