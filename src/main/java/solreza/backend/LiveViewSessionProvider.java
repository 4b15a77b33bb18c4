package solreza.backend;

import android.content.Context;

public final class LiveViewSessionProvider implements K3.b_2 {
   private static final boolean assertionsDisabled = true;
   public final L3.a_2 contextProvider;

   public LiveViewSessionProvider(DependencyModule module, L3.a_2 contextProvider) {
      if(!assertionsDisabled && contextProvider == null) {
         throw new AssertionError();
      } else {
         this.contextProvider = contextProvider;
      }
   }

   public final Object get() {
      // the context is still resolved, but the holder does not take it
      Context context = (Context)this.contextProvider.get();
      return new BackendLogHolder();
   }
}
