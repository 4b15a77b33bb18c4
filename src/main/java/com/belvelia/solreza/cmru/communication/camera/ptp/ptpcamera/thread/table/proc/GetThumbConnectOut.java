/*
 * Reacts to a lost connection after a GetThumb request. If an interface is still registered for
 * this process, it reports NKL_RES_GET_THUMBNAIL with result code 2 and null data, then puts the
 * process back in state 0. The event data is ignored.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * GetThumb要求後に接続断イベントが発生した場合に、 <br>
 * PTPカメラ層プロセスの初期状態へ遷移する処理.
 */
class GetThumbConnectOut implements NkLEventProc {

  @Override
  public boolean proc(
      final NkLMainThread mainThread,
      final NkLProcState procState,
      final int eventCode,
      final Object eventData
  ) {
    // A: GetThumb応答の接続断通知を行う.
    final NkLPTPCameraIF ptpCameraIF =
        mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
    // A missing interface skips the notification only.
    if (ptpCameraIF != null) {
      final NkLResponse response =
          ptpCameraIF.getResponse();
      // These arguments match those of GetThumbSessionClose exactly.
      response.responseResult(NkLEventCode.NKL_RES_GET_THUMBNAIL,
          2,
          null
      );
    }

    // B: PTPカメラ層プロセスの初期状態へ遷移する.
    procState.setState(0);
    return true;
  }
}
