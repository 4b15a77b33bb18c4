package solreza.backend;

public final class DorvoLioResultMapperProvider implements K3.b_2 {
   public final L3.a_2 provider;

   public DorvoLioResultMapperProvider(DependencyModule module, L3.a_2 provider) {
      assert provider != null;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      // Each call builds a new mapper around the provider's current ImageTransferObserver.
      return new DorvoLioResultMapper((ImageTransferObserver)this.provider.get());
   }
}
