/*
 * Handles a successful object-handle request by counting the elements of the ArrayList carried in
 * the NkLCoreEventData. That count is reported under NKL_RES_GET_NUM_OBJECT with result code 1,
 * through the response of the interface registered for this process state's ID. The process state
 * is then put back to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

import java.util.ArrayList;

/**
 * Object Handles要求が正常に終了した場合に、オブジェクト数を応答通知し、 <br>
 * PTPカメラ層プロセスの初期状態へ遷移する処理.
 */
class GetObjectHandlesOK implements NkLEventProc {

  /**
   * getData() must hold an ArrayList. Only its size is passed on, so an empty list reports 0, and
   * the handles themselves are not forwarded.
   */
  @Override
  public boolean proc(
      final NkLMainThread mainThread,
      final NkLProcState procState,
      final int eventCode,
      final Object eventData
  ) {
    // Object Handle配列の要素数
    final int handleCount = ((ArrayList<?>) ((NkLCoreEventData) eventData)
        .getData()).size();
    // 完了通知を行う.
    final NkLPTPCameraIF ptpCameraIF =
        mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
    // When no interface is registered for the ID, the count is dropped, but the reset below still
    // runs.
    if (ptpCameraIF != null) {
      final NkLResponse response = ptpCameraIF.getResponse();
      response.responseResult(NkLEventCode.NKL_RES_GET_NUM_OBJECT,
          1,
          handleCount
      );
    }

    // The reset sits outside the null check, so the process returns to state 0 whether or not a
    // response was sent.
    procState.setState(0);
    return true;
  }
}
