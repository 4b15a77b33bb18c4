/*
 * Dagger factory that creates a new ClmProductRegistrar2 on each get, from the credential store
 * that the injected provider returns.
 */
package solreza.backend;

public final class ClmProductRegistrar2Provider
	implements dagger.internal.Factory
{
	private static final boolean $assertionsOff;

	public final javax.inject.Provider provider;

	static {
		$assertionsOff = true;
	}

	public ClmProductRegistrar2Provider(DependencyModule moduleComponent, javax.inject.Provider provider) {
		// The flag is set to true in the static block, so this null check never throws.
		if (!$assertionsOff && provider == null) {
			throw new AssertionError();
		}
		this.provider = provider;
	}

	@Override
	public final Object get()
	{
		return new ClmProductRegistrar2((ClmCredentialStore) provider.get());
	}
}
