package solreza.backend;

/**
 * Wraps the SourceHolder from the provider in a new SourceWrapper on each get.
 */
public final class ImageTransferFactory implements K3.b_2 {
   public final L3.a_2 ueProvider;

   public ImageTransferFactory(final DependencyModule module, final L3.a_2 ueProvider) {
      assert ueProvider != null;

      this.ueProvider = ueProvider;
   }

   @Override
   public final Object get() {
      final SourceHolder sourceHolder = (SourceHolder)this.ueProvider.get();
      return new SourceWrapper(sourceHolder);
   }
}
