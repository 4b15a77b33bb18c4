package solreza.backend;

/**
 * Wraps a RegisteredCameraRepository in a new ListenerRegistrar on each get.
 */
public final class SourceProvider implements K3.b_2 {
   private static final boolean assertionsOff;
   public final L3.a_2 sourceProvider;

   public SourceProvider(DependencyModule module, L3.a_2 sourceProvider) {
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
      // Always true, so the null check on the source provider never fires.
      assertionsOff = true;
   }
}
