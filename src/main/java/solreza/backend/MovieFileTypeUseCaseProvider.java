/*
 * Injection factory: each get call fetches an IReceiveResultProvider from the stored provider and
 * wraps it in a new MovieFileTypeUseCase. The constructor's null check never throws, because
 * assertionsOff is set to true.
 */
package solreza.backend;

public final class MovieFileTypeUseCaseProvider implements dagger.internal.Factory {
   private static final boolean assertionsOff;
   public final ProviderHolder provider;

   static {
      assertionsOff = true;
   }

   public MovieFileTypeUseCaseProvider(DependencyContainer container, ProviderHolder provider) {
      if(!assertionsOff && provider == null) {
         throw new AssertionError();
      }

      this.provider = provider;
   }

   @Override
   public final Object get() {
      IReceiveResultProvider resultProvider = (IReceiveResultProvider)this.provider.get();
      return new MovieFileTypeUseCase(resultProvider);
   }
}
