/*
 * Builds the thumbnail reply once the core layer has returned image bytes. The byte array becomes
 * an NkLImageObject. When the NkLGetThumbnail state's resize flag is set, that image is replaced
 * by one resized through the interface's GUI API methods. The image is paired with the object
 * handle kept in that state and sent as an NkLThumbnail under NKL_RES_GET_THUMBNAIL with result
 * code 1. The process then resets to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLThumbnail;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetThumbnail;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * GetThumb要求が正常に終了した場合に、PTPカメラ層プロセスの初期状態へ遷移し、応答通知を行う処理.
 */
class GetThumbOK implements NkLEventProc {

  @Override
  public boolean proc(
      final NkLMainThread mainThread,
      final NkLProcState procState,
      final int eventCode,
      final Object eventData
  ) {
    // procState must be an NkLGetThumbnail, because both the resize flag and the object handle are
    // read from it.
    final NkLGetThumbnail getThumb = (NkLGetThumbnail) procState;

    // The event data must carry a byte array, which is wrapped as is unless it is resized below.
    final byte[] rawImageData = (byte[]) ((NkLCoreEventData) eventData).getData();

    final NkLThumbnail thumbnailObject = new NkLThumbnail();
    NkLImageObject imageObject = new NkLImageObject(rawImageData);

    // リサイズフラグONの場合、GUIAPIを通じて画像のリサイズを行う.
    if (getThumb.isResize() && mainThread
        .getPtpCameraIF(procState.getPtpCameraIFID()) != null) {
      // The interface is looked up a second time here; the null check in the condition above
      // guards this lookup. resizeImage's result replaces the image object, with 1 as its second
      // argument.
      imageObject = mainThread.getPtpCameraIF(procState.getPtpCameraIFID()).
          getGuiApiMethods().resizeImage(imageObject, 1);
    }

    // The handle comes from the process state, not from the event data.
    thumbnailObject.setObjectHandle(getThumb.getObjectHandle());
    thumbnailObject.setImageObject(imageObject);

    // 完了通知(NkLGetThumb 応答通知)を行う.
    final NkLPTPCameraIF ptpCameraIF =
        mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
    // Without an interface, the thumbnail is discarded and no resize was attempted, but the state
    // is still reset.
    if (ptpCameraIF != null) {
      final NkLResponse response =
          ptpCameraIF.getResponse();
      response.responseResult(NkLEventCode.NKL_RES_GET_THUMBNAIL,
          1,
          thumbnailObject
      );
    }

    procState.setState(0);
    return true;
  }
}
