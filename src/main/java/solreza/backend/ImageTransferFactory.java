package solreza.backend;

/**
 * Dagger factory that, on each get, wraps the SourceHolder taken from its provider in a new
 * SourceWrapper; the module argument is not kept.
 */
public final class ImageTransferFactory implements dagger.internal.Factory {
   public final javax.inject.Provider ueProvider;

   public ImageTransferFactory(final DependencyModule module, final javax.inject.Provider ueProvider) {
      assert ueProvider != null;

      this.ueProvider = ueProvider;
   }

   @Override
   public final Object get() {
      final SourceHolder sourceHolder = (SourceHolder)this.ueProvider.get();
      return new SourceWrapper(sourceHolder);
   }
}
