/*
 * Dagger factory that takes a RegisteredCameraRepository from the injected provider and wraps it
 * in a new ListenerRegistrar on each get(); the module is ignored.
 */
package solreza.backend;

public final class SourceProvider implements dagger.internal.Factory {
   private static final boolean assertionsOff;
   public final javax.inject.Provider sourceProvider;

   public SourceProvider(DependencyModule module, javax.inject.Provider sourceProvider) {
      // The static block sets assertionsOff to true, so this check never throws, and a null
      // provider only fails once get() calls it.
      if (!assertionsOff && sourceProvider == null) {
         throw new AssertionError();
      } else {
         this.sourceProvider = sourceProvider;
      }
   }

   @Override
   public final Object get() {
      RegisteredCameraRepository repository = (RegisteredCameraRepository)this.sourceProvider.get();
      return new ListenerRegistrar(repository);
   }

   static {
      assertionsOff = true;
   }
}
