/*
 * Camera-service task that resizes a cache to the size given at construction. It returns TRUE on
 * success and FALSE if anything throws. The held BulbTaskMarker is cast to ServiceHolder and its
 * cacheStore to CacheStore, so an object of another type ends in the FALSE path instead of an
 * exception reaching the caller.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ResizeCacheTask extends BaseCameraServiceTask {

   public static final BackendLogger LOGGER = new BackendLogger(ResizeCacheTask.class);
   public final BulbTaskMarker cache;
   public final int cacheSize;

   public ResizeCacheTask(BulbTaskMarker iCache, int size) {
      this.cache = iCache;
      this.cacheSize = size;
   }

   @Override
   public final int getPriority() {
      return CameraServiceTask.Priority.MIDDLE.value;
   }

   @Override
   public final Object call() {
      this.running = true;
      LOGGER.t("resizeCache call.");

      Boolean result;
      try {
         BulbTaskMarker cache = this.cache;
         int size = this.cacheSize;
         ServiceHolder serviceHolder = (ServiceHolder)cache;
         ServiceHolder.LOGGER.t("resizeCache : %d", size);
         ((CacheStore)serviceHolder.cacheStore).resize(size);
         result = Boolean.TRUE;
      } catch (Exception e) {
         LOGGER.e(e, "onError");
         result = Boolean.FALSE;
      }

      return result;
   }

}
