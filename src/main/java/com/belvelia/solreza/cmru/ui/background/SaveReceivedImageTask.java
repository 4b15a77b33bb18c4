/*
 * Reads the object info and transfer mode recorded on the controller for the handle and works out
 * a time group from the latest stored image. It then fills a new image record and saves the bytes
 * through a freshly opened image model, which it closes before reporting to the controller.
 * Everything it needs comes from controller fields read at run time, so mTransferModeInfo,
 * mContext and mCamDeviceName must be set before the task runs.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;

import java.util.ArrayList;

/**
 * Saves received image bytes, choosing the size format from formatType and the object's PTP format
 * code.
 */
class SaveReceivedImageTask implements Runnable
{
  private CameraModelController controller;
  private NkLObjectHandle handle;
  private int formatType;
  private NkLImageObject imageObject;

  /**
   * Only stores the arguments. The transfer-mode entry for the handle is looked up when run
   * executes, not here.
   */
  SaveReceivedImageTask(CameraModelController controller, NkLObjectHandle handle, int formatType, NkLImageObject imageObject)
  {
    this.controller = controller;
    this.handle = handle;
    this.formatType = formatType;
    this.imageObject = imageObject;
  }

  @Override
  public void run() {
    // The handle is boxed as a Long and then narrowed with intValue for the map key, so only its
    // low 32 bits select the entry.
    Long objKey = Long.valueOf(handle.getHandle());
    // Index 0 holds the object info and index 1 the transfer mode. A missing entry throws.
    ArrayList saveImeage = controller.mTransferModeInfo.get(objKey.intValue());
    NkLObjectInfo objectInfo = (NkLObjectInfo)saveImeage.get(0);
    NkLImageInfo.NKL_TRANSFER_MODE mode = (NkLImageInfo.NKL_TRANSFER_MODE)saveImeage.get(1);
    NkLImageInfo savedInfo = new NkLImageInfo();
    NkLImageModel model = new NkLImageModel();
    // A new model is opened for each run, so no model state is shared between tasks. It is
    // terminated after the save below.
    model.initializeImageModel(controller.mContext);
    model.setContextNullWhenTerminated(false);
    // The time group of the latest stored image is the starting point. A null result means nothing
    // is stored yet and gives group 0.
    NkLImageInfo oldInfo = model.getImageInfo(NkLImageInfo.NKL_FILE_PATH, 0, 0);
    int oldTimeGroup = 0;
    if (oldInfo != null) {
      oldTimeGroup = oldInfo.getTimeGroup();
      String oldDateTime = oldInfo.getTransferDateTime();
      // start a new time group when at least an hour has passed since the last transfer
      long timeDif = System.currentTimeMillis() - controller.decodeTimeDate(oldDateTime);
      // Truncates to whole hours: a 59-minute gap yields 0 and keeps the previous time group.
      timeDif /= 1000L;
      timeDif /= 3600L;
      // Example: a gap of 2 h 10 min gives 7,800 s and then 2 h, so the group rises by exactly
      // one, never by two.
      if (timeDif > 0L)
        ++oldTimeGroup;
    }
    else {
      oldTimeGroup = 0;
    }

    // A null object info still leads to a save, with an empty file name and, when formatType is 0,
    // no size format.
    String filename = objectInfo != null ? objectInfo.getFilename() : "";
    savedInfo.setCameraName(controller.mCamDeviceName);
    savedInfo.setSaveFileName(filename);
    savedInfo.setTimeGroup(oldTimeGroup);
    // The mode stored for the handle is copied as it is, null included.
    savedInfo.setTransferMode(mode);

    // 1 marks a reduced 2MP JPEG and 0 the original file. Any other value, or 0 with null object
    // info, leaves the size format unset.
    switch (formatType) {
    case 1:
      savedInfo.setSizeFormat(NkLImageInfo.NKL_SIZE_FORMAT.NKL_2MP_JPEG);
      break;
    case 0:
      if (objectInfo != null) {
        int format = objectInfo.getObjectFormat();
        // These object format codes are stored as original movie; every other code is stored as
        // original JPEG.
        if ((format == 12301) || (format == 12299) || (format == -18046))
          savedInfo.setSizeFormat(NkLImageInfo.NKL_SIZE_FORMAT.NKL_ORI_MOVE);
        else
          savedInfo.setSizeFormat(NkLImageInfo.NKL_SIZE_FORMAT.NKL_ORI_JPEG);
      }
      break;
    }

    // Every image saved here is marked as not uploaded to NIS.
    savedInfo.setIsNISUpload(false);
    // The model is terminated whether or not saving succeeded, before the result is reported.
    boolean success = model.saveImageData(savedInfo, this.imageObject.getByteObject());

    model.terminateImageModel();

    // 1 is reported for success and 0 for failure, only while a received image is pending.
    if (controller.mIsImageRcvd) {
      controller.onTransferingProcess(100);
      // Progress is reported as 100 before the result, so listeners see the transfer finish first.
      // The 121 is passed on as given.
      int result = !success ? 0 : 1;
      controller.onReceivedImageSucceed(121, result, this.handle);
    } else {
      // With no received image pending, the save result is dropped and only post-view is stopped.
      controller.onPostViewStop(true);
    }
  }
}
