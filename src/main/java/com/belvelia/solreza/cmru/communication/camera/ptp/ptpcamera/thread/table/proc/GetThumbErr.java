/*
 * Handles an error reply to a GetThumb request. NkLProcCommon.convertResponse turns the
 * NkLCoreEventData into the result code, which is sent with null data under NKL_RES_GET_THUMBNAIL.
 * The process is then reset to state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * GetThumb要求に対してエラー応答を受信した場合に、 <br>
 * PTPカメラ層プロセスの初期状態へ遷移する処理.
 */
class GetThumbErr implements NkLEventProc {

  @Override
  public boolean proc(
      final NkLMainThread mainThread,
      final NkLProcState procState,
      final int eventCode,
      final Object eventData
  ) {
    // PTPCoreリターン値を解析し、応答コードを返す.
    final NkLPTPCameraIF ptpCameraIF =
        mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
    // The event data is cast and converted only when an interface exists.
    if (ptpCameraIF != null) {
      final NkLResponse response =
          ptpCameraIF.getResponse();
      // eventData must be an NkLCoreEventData here. The computed code, not a constant, becomes the
      // result.
      response.responseResult(NkLEventCode.NKL_RES_GET_THUMBNAIL,
          NkLProcCommon.convertResponse((NkLCoreEventData) eventData),
          null
      );
    }

    // B: PTPカメラ層プロセスの初期状態へ遷移する.
    procState.setState(0);
    // The reset above runs on both branches, so the process always leaves this step in state 0.
    return true;
  }
}
