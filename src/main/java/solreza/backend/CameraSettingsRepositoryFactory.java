/*
 * Supplies a new CameraSettingsRepository on each get, built from whatever Context contextProvider
 * returns at that moment.
 */
package solreza.backend;

import android.content.Context;

public final class CameraSettingsRepositoryFactory implements dagger.internal.Factory {
   /**
    * Fixed true, so the constructor's null check never throws, and a null contextProvider fails
    * only when get dereferences it.
    */
   private static final boolean assertionsDisabled = true;
   public final javax.inject.Provider contextProvider;

   public CameraSettingsRepositoryFactory(DependencyModule module, javax.inject.Provider contextProvider) {
      if(!assertionsDisabled && contextProvider == null) {
         throw new AssertionError();
      } else {
         this.contextProvider = contextProvider;
      }
   }

   public final Object get() {
      return new CameraSettingsRepository((Context)this.contextProvider.get());
   }
}
