/*
 * Creates a new DorvoLioResultMapper on each get(), built from whatever ImageTransferObserver the
 * injected provider returns at that moment.
 */
package solreza.backend;

public final class DorvoLioResultMapperProvider implements dagger.internal.Factory {
   public final javax.inject.Provider provider;

   public DorvoLioResultMapperProvider(DependencyModule module, javax.inject.Provider provider) {
      // Checked only when assertions are enabled; otherwise a null provider fails later, in get().
      assert provider != null;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      return new DorvoLioResultMapper((ImageTransferObserver)this.provider.get());
   }
}
