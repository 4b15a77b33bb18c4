/*
 * Supplies CameraReceiveImagesUseCaseImpl instances built from a camera image repository and a
 * command marker. The constructor takes the image repository source before the connection source,
 * and get() follows the same order. get() resolves all three sources, although the connection
 * listener is dropped. Every call produces a new use case.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;

/**
 * Builds a CameraReceiveImagesUseCaseImpl from the image repository and command marker providers.
 */
public final class CameraReceiveImagesUseCaseImplFactory implements dagger.internal.Factory {
   /**
    * Always true after class initialization, so the constructor's null checks are skipped.
    */
   private static final boolean assertionsOff;
   /**
    * Its result is cast to CameraConnectionListener, so a value of another type fails in get()
    * even though that value is then discarded.
    */
   public final javax.inject.Provider connectionRepositoryProvider;
   /**
    * Used as a source of CommandMarker values.
    */
   public final SyncDependencyProvider commandMarkerProvider;
   public final javax.inject.Provider imageRepositoryProvider;

   /**
    * The module is ignored. Arguments are stored in the order they appear, each one only after the
    * previous one is set.
    */
   public CameraReceiveImagesUseCaseImplFactory(DependencyModule module, javax.inject.Provider imageRepositoryProvider, javax.inject.Provider connectionRepositoryProvider, SyncDependencyProvider commandMarkerProvider) {
      if (!assertionsOff && imageRepositoryProvider == null) {
         throw new AssertionError();
      } else {
         this.imageRepositoryProvider = imageRepositoryProvider;
         if (!assertionsOff && connectionRepositoryProvider == null) {
            throw new AssertionError();
         } else {
            this.connectionRepositoryProvider = connectionRepositoryProvider;
            if (!assertionsOff && commandMarkerProvider == null) {
               throw new AssertionError();
            } else {
               this.commandMarkerProvider = commandMarkerProvider;
            }
         }
      }
   }

   @Override
   public final Object get() {
      CameraImageRepository imageRepository = (CameraImageRepository)this.imageRepositoryProvider.get();
      // The listener is fetched but not passed on, so the provider is still resolved on each get.
      CameraConnectionListener connectionListener = (CameraConnectionListener)this.connectionRepositoryProvider.get();
      CommandMarker commandMarker = (CommandMarker)this.commandMarkerProvider.get();
      // Only the repository and command marker reach the use case.
      return new CameraReceiveImagesUseCaseImpl(imageRepository, commandMarker);
   }

   static {
      // Assigned during class initialization, so it is true before any constructor runs.
      assertionsOff = true;
   }
}
