/*
 * Builds a new ExposureProgramModeUseCaseImpl on each get from two providers, one cast to
 * RemoteIsoCallback and the other to RemoteDeviceCallback.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteDeviceCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteIsoCallback;

public final class ExposureProgramModeUseCaseImplFactory implements dagger.internal.Factory {
   /**
    * Constant true, so neither nested null check in the constructor throws, and null providers are
    * stored as given.
    */
   private static final boolean assertionsDisabled = true;
   public final javax.inject.Provider remoteProvider;
   public final javax.inject.Provider remoteStatusProvider;

   public ExposureProgramModeUseCaseImplFactory(DependencyModule module, javax.inject.Provider remoteProvider, javax.inject.Provider remoteStatusProvider) {
      if(!assertionsDisabled && remoteProvider == null) {
         throw new AssertionError();
      } else {
         this.remoteProvider = remoteProvider;
         if(!assertionsDisabled && remoteStatusProvider == null) {
            throw new AssertionError();
         } else {
            this.remoteStatusProvider = remoteStatusProvider;
         }
      }
   }

   /**
    * Both providers are read on every call, remoteProvider first; if either is bound to another
    * type, a ClassCastException follows.
    */
   public final Object get() {
      return new ExposureProgramModeUseCaseImpl((RemoteIsoCallback)this.remoteProvider.get(), (RemoteDeviceCallback)this.remoteStatusProvider.get());
   }
}
