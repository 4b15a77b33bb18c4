/*
 * One step of the live-view start sequence, which decides from the core result whether to finish
 * or to fetch the shutter speed. When convertCoreDataToInt yields 1, the main state becomes 5 and
 * NKL_RES_START_LIVE_VIEW is reported with result code 1. Otherwise the step does one of two
 * things. It queues a device-property read and waits. Or, when the property is unsupported, it
 * stores 65537 as the shutter speed in the NkLStartLiveView state and runs the next step at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLStartLiveView;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * LiveView開始処理において、シャッター速度を取得する処理.
 */
class GetShutterSpeed implements NkLEventProc {

  @Override
  public boolean proc(
      final NkLMainThread mainThread,
      final NkLProcState procState,
      final int eventCode,
      final Object eventData
  ) {
    // Stays false only on the path that queues a command, meaning that path ends by waiting for
    // the reply.
    boolean result = false;

    final int retVal = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) eventData);

    // Any converted value other than 1 falls through to the property branch.
    if (1 == retVal) {
      // メイン状態を更新し、LiveView開始の応答通知を行う.
      final NkLPTPCameraIF ptpCameraIF =
          mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
      if (ptpCameraIF != null) {
        final NkLResponse response =
            ptpCameraIF.getResponse();
        // Main state 5 is set only when an interface exists, and it is set before the response
        // goes out.
        mainThread.setMainState(5);
        response.responseResult(NkLEventCode.NKL_RES_START_LIVE_VIEW,
            1,
            null
        );
      }

      result = true;

    } else {
      // プロパティ(0xD100)に対応している場合は、その値をカメラへ要求して応答を待つ.
      if (NkLProcCommon.checkSupportProperty(
          mainThread.getMainData(), (short) -12032)) {

        // (short) -12032 and 53504 are the same 16-bit value 0xD100 (65536 − 12032 = 53504): once
        // as a short for the support check, once as an int for the command.
        final int transID = mainThread.getPTPCore().setCommandQueue(
            NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53504,
            0, 0, 0, null);

        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        // The transaction ID returned by setCommandQueue is kept on the process state, alongside
        // the awaited event code and state 2.
        procState.setTransactionID(transID);
        procState.setState(2);
      } else {
        // 非対応の場合は既定値を設定し、コマンドを送信せずに次処理へ進む.
        ((NkLStartLiveView) procState)
            .setShutterSpeed(65537);
        // The same wait code and state 2 are set even though nothing is queued. The state then
        // matches the queued path except for the transaction ID, which keeps its previous value.
        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        procState.setState(2);

        // C: 次処理を実行する.
        result = NkLProcCommon.executeNextProc(mainThread, procState);

      }
    }
    // The result is true after the live-view response, false after queuing, and otherwise whatever
    // executeNextProc returned.
    return result;
  }
}
