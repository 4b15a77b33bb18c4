/*
 * The movie counterpart of the image save task. It reads the object info and transfer mode
 * recorded for the handle and works out the time group the same way. It then stores the movie
 * through the image model from the file at moviePath rather than from bytes in memory. The size
 * format is always original movie, whatever the object format code.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;

import java.util.ArrayList;

/**
 * Saves a received movie file to the image store and then reports the transfer result back to the
 * controller.
 */
class SaveReceivedMovieTask implements Runnable
{
  private CameraModelController controller;
  private NkLObjectHandle handle;
  private String moviePath;

  /**
   * moviePath is only stored here and is passed to saveMovieData when run executes.
   */
  SaveReceivedMovieTask(CameraModelController controller, NkLObjectHandle handle, String moviePath)
  {
    this.controller = controller;
    this.handle = handle;
    this.moviePath = moviePath;
  }

  @Override
  public void run() {
    // Boxed as a Long and narrowed with intValue, so only the low 32 bits of the handle form the
    // key.
    Long objKey = Long.valueOf(handle.getHandle());
    // The entry for this handle holds the object info at index 0 and the transfer mode at index 1.
    // A missing entry makes this throw.
    ArrayList saveImeage = controller.mTransferModeInfo.get(objKey.intValue());
    NkLObjectInfo objectInfo = (NkLObjectInfo)saveImeage.get(0);
    NkLImageInfo.NKL_TRANSFER_MODE mode = (NkLImageInfo.NKL_TRANSFER_MODE)saveImeage.get(1);
    NkLImageInfo savedInfo = new NkLImageInfo();
    NkLImageModel model = new NkLImageModel();
    // A fresh model is opened for each run and terminated right after the save, whether or not the
    // save succeeded.
    model.initializeImageModel(controller.mContext);
    model.setContextNullWhenTerminated(false);
    // The time group of the latest stored image is reused, so transfers close together share a
    // group.
    NkLImageInfo oldInfo = model.getImageInfo(NkLImageInfo.NKL_FILE_PATH, 0, 0);
    int oldTimeGroup = 0;
    if (oldInfo != null) {
      oldTimeGroup = oldInfo.getTimeGroup();
      String oldDateTime = oldInfo.getTransferDateTime();
      // start a new time group when at least an hour has passed since the last transfer
      long timeDif = System.currentTimeMillis() - controller.decodeTimeDate(oldDateTime);
      // Integer division to whole hours, e.g. 5,399,000 ms becomes 5399 s and then 1 h. Any gap
      // under an hour gives 0 and keeps the group.
      timeDif /= 1000L;
      timeDif /= 3600L;
      if (timeDif > 0L)
        ++oldTimeGroup;
    }
    else {
      // With nothing stored yet, the first group is 0.
      oldTimeGroup = 0;
    }

    // A null object info still gets saved, under an empty file name.
    String filename = objectInfo != null ? objectInfo.getFilename() : "";
    savedInfo.setCameraName(controller.mCamDeviceName);
    savedInfo.setSaveFileName(filename);
    savedInfo.setTimeGroup(oldTimeGroup);
    savedInfo.setTransferMode(mode);
    // Fixed to original movie: unlike the image task, no format code or formatType is checked.
    savedInfo.setSizeFormat(NkLImageInfo.NKL_SIZE_FORMAT.NKL_ORI_MOVE);
    savedInfo.setIsNISUpload(false);

    // The movie is saved from its file path, together with the record built above.
    boolean success = model.saveMovieData(this.moviePath, savedInfo);
    model.terminateImageModel();

    // The result (1 saved, 0 failed) is only reported while a received image is pending; otherwise
    // post-view is stopped.
    if (controller.mIsImageRcvd) {
      // Progress is set to 100 before the result goes to onReceivedImageSucceed.
      controller.onTransferingProcess(100);
      int result = !success ? 0 : 1;
      controller.onReceivedImageSucceed(121, result, this.handle);
    } else {
      controller.onPostViewStop(true);
    }
  }
}
