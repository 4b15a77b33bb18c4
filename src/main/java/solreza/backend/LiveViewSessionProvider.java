/*
 * Dagger factory that builds a new BackendLogHolder on every get() call; the module argument is
 * not kept.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class LiveViewSessionProvider implements Factory {
   /**
    * Always true, so the constructor's null check never throws, and a null contextProvider is
    * stored as is.
    */
   private static final boolean assertionsDisabled = true;
   public final Provider contextProvider;

   public LiveViewSessionProvider(DependencyModule module, Provider contextProvider) {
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
