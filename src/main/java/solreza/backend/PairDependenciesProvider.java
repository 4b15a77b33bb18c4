/*
 * Creates a new PairDependencies on each get(). It combines the PairingDataSource from the
 * injected provider with the TimeoutConfigFactory from the timeout config provider. The module
 * argument is accepted but not stored.
 */
package solreza.backend;

public final class PairDependenciesProvider implements dagger.internal.Factory {
   public final javax.inject.Provider provider;
   public final TimeoutConfigFactoryProvider timeoutConfigProvider;

   public PairDependenciesProvider(BackendServiceModule module, javax.inject.Provider provider, TimeoutConfigFactoryProvider timeoutConfigProvider) {
      // Checked only when assertions are enabled.
      assert provider != null;
      this.provider = provider;
      this.timeoutConfigProvider = timeoutConfigProvider;
   }

   @Override
   public final Object get() {
      return new PairDependencies((PairingDataSource)this.provider.get(), (TimeoutConfigFactory)this.timeoutConfigProvider.get());
   }
}
