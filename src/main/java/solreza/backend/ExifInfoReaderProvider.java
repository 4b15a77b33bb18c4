package solreza.backend;

/**
 * Hands out a new ExifInfoReader on every get(). The container argument is not used.
 */
public final class ExifInfoReaderProvider implements ProviderApi.Provider {

   public ExifInfoReaderProvider(DependencyContainer container) {
   }

   @Override
   public final Object get() {
      return new ExifInfoReader();
   }
}
