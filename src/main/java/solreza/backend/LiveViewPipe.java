/*
 * Streams live-view frames into an Android pipe. openPipe creates the descriptor pair and a single
 * worker thread, submitLiveViewData runs each frame write on that thread, and closePipe tears both
 * down. Each frame is written as a length-prefixed serialized CameraLiveViewData chunk, then a
 * length-prefixed image chunk if one is present, then a flush. Writes do nothing until
 * outputStream has been assigned, since it starts null here.
 */
package solreza.backend;

import android.os.ParcelFileDescriptor;

import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewData;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class LiveViewPipe {
   public static final BackendLogger logger = new BackendLogger(LiveViewPipe.class);
   /**
    * Set only by a successful openPipe. Indexes 0 and 1 hold the two ends returned by createPipe,
    * and closePipe closes both.
    */
   public ParcelFileDescriptor[] pipe;
   public DataOutputStream outputStream = null;
   public ExecutorService executor = null;

   public LiveViewPipe() {
   }

   /**
    * Returns null if createPipe fails, leaving pipe and executor unchanged, so callers must check
    * the result before using the descriptors.
    */
   public final ParcelFileDescriptor[] openPipe() {
      ParcelFileDescriptor[] descriptors = null;

      try {
         descriptors = ParcelFileDescriptor.createPipe();
      } catch (IOException e) {
         logger.e("Live view update error [Failed ParcelFileDescriptor.createPipe]");
      }

      if(descriptors != null) {
         logger.t("LIVE VIEW SET PIPE");
         this.pipe = descriptors;
         this.executor = Executors.newSingleThreadExecutor();
         return descriptors;
      } else {
         logger.e("Live view update error [Failed ParcelFileDescriptor.createPipe is null]");
         return descriptors;
      }
   }

   public final void closePipe() {
      try {
         if(this.pipe != null) {
            this.pipe[0].close();
            this.pipe[1].close();
         }

         if(this.outputStream != null) {
            this.outputStream.close();
         }

         if(this.executor != null) {
            // shutdownNow interrupts a write still in progress. The executor is then cleared, so
            // submitLiveViewData needs another openPipe before it can run again.
            this.executor.shutdownNow();
            this.executor = null;
         }
      } catch (IOException e) {
         logger.e("Live view update error [Failed destroy ParcelFileDescriptor]");
      }

   }

   public final void submitLiveViewData(CameraLiveViewData liveViewData, byte[] imageData) throws InterruptedException, ExecutionException, TimeoutException {
      // Blocks the caller for up to 3000 ms while the write runs on the worker thread; a slower
      // write raises TimeoutException. executor must be non-null, so openPipe has to be called
      // first.
      this.executor.submit(new LiveViewFrameWriteTask(this, liveViewData, imageData)).get(3000L, TimeUnit.MILLISECONDS);
   }

   public final boolean writeChunk(byte[] chunk) throws IOException {
      try {
         // DataOutputStream writes the length as a 4-byte big-endian int, so a 1200-byte chunk
         // puts 1204 bytes on the pipe. A null outputStream is caught and reported as false, while
         // an IOException reaches the caller.
         this.outputStream.writeInt(chunk.length);
         this.outputStream.write(chunk);
         return true;
      } catch (NullPointerException e) {
         logger.e("LiveView write data error null");
         return false;
      }
   }

   public final void updateLiveView(CameraLiveViewData liveViewData, byte[] imageData) throws IOException {
      if(this.outputStream == null) {
         logger.d("LiveView output stream is not yet created.");
      } else {
         byte[] serializedData = null;

         try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
              ObjectOutputStream objectStream = new ObjectOutputStream(byteStream)) {
            objectStream.writeObject(liveViewData);
            serializedData = byteStream.toByteArray();
         } catch (IOException e) {
            logger.e("CameraLiveViewData create error");
         } catch (NullPointerException e) {
            logger.e("LiveViewInfo null error");
         }

         // Serialization failures are already logged above; returning here keeps a frame with no
         // metadata chunk off the pipe.
         if(serializedData == null) {
            logger.e("Live view update failed [Failed create CameraLiveViewData]");
            return;
         }

         if(!this.writeChunk(serializedData)) {
            return;
         }

         if(imageData != null && !this.writeChunk(imageData)) {
            return;
         }

         try {
            this.outputStream.flush();
         } catch (IOException e) {
            logger.e("Live view flush pipe error");
         }
      }
   }
}
