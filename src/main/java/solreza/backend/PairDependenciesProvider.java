package solreza.backend;

public final class PairDependenciesProvider implements K3.b_2 {
   public final L3.a_2 provider;
   public final TimeoutConfigFactoryProvider timeoutConfigProvider;

   public PairDependenciesProvider(BackendServiceModule module, L3.a_2 provider, TimeoutConfigFactoryProvider timeoutConfigProvider) {
      assert provider != null;
      this.provider = provider;
      this.timeoutConfigProvider = timeoutConfigProvider;
   }

   @Override
   public final Object get() {
      return new PairDependencies((PairingDataSource)this.provider.get(), (TimeoutConfigFactory)this.timeoutConfigProvider.get());
   }
}
