package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeZoomRatio;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Device Readyチェック。
 */
class ChangeZoomCheckDeviceReady implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： zoom_change / Err - @n
     * Device Ready応答(Busy)。
     * </P>
     */
    @Override
    public boolean proc(final NkLMainThread thread,     // Session
            final NkLProcState state,                   // Stateクラス
            final int eventCode,                        // EventCode
            final Object optionData) {                  // NkLCoreEventData

        // ret stays false only when the device-ready query is re-armed. Every other outcome ends
        // the zoom request.
        boolean ret = false;
        // optionData must be a non-null NkLCoreEventData; the response code is read without a
        // check.
        int res = ((NkLCoreEventData)optionData).getResponseCode();
        // Only response NKL_ID_DEVICE_BUSY is retried; every other code reports the zoom result at once.
        switch (res) {
        // Response NKL_ID_DEVICE_BUSY triggers a retry until 5 seconds have passed since
        // getStartDeviceReadyTime.
        case NkLCoreConstructs.NKL_ID_DEVICE_BUSY :
            // The retry timing lives in NkLChangeZoomRatio, so this cast requires that state type.
            NkLChangeZoomRatio ps = (NkLChangeZoomRatio)state;
            //待機時間(5秒)をチェック
            long startTime = ps.getStartDeviceReadyTime();
            // The elapsed time is measured with the wall clock, so a change to the system time can
            // shorten or extend the wait.
            long currentTime = System.currentTimeMillis();
            // For example, a start of 1000 and a current time of 6000 give 5000 ms, which ends the
            // wait. A difference of 4999 ms would retry.
            if ((5000L <= (currentTime - startTime))) {
                //NKL_RES_CHANGE_ZOOM_RATIO応答
                //ｺｰﾙﾊﾞｯｸの取得
                NkLPTPCameraIF cbFunc =
                        thread.getPtpCameraIF(state.getPtpCameraIFID());
                //ｺｰﾙﾊﾞｯｸが存在する
                if (cbFunc != null) {
                    // When the wait runs out, the NKL_ID_DEVICE_BUSY response itself is converted and reported
                    // as the zoom result.
                    cbFunc.getResponse().responseResult(
                            NkLEventCode.NKL_RES_CHANGE_ZOOM_RATIO,
                            NkLProcCommon.convertResponse(
                                    (NkLCoreEventData)optionData),
                            null);
                }

                //ｽﾃｰﾀｽを待ち受けへ変更
                state.setState(0);
                // The event is marked handled after the timeout has been reported and the state
                // reset.
                ret = true;
            } else {
                //時間が経っていないので再度クエリを設定
                thread.getMainData().createDeviceReadyTimer(thread);
            }
            // After a re-armed timer, the state is unchanged, so the next device-ready reply comes
            // back here.
            break;
        // Any response other than NKL_ID_DEVICE_BUSY ends the zoom request immediately, without a retry.
        default:
            //NkLEventCode.NKL_RES_CHANGE_ZOOM_RATIO応答
            //ｺｰﾙﾊﾞｯｸの取得
            NkLPTPCameraIF cbFunc =
                    thread.getPtpCameraIF(state.getPtpCameraIFID());
            //ｺｰﾙﾊﾞｯｸが存在する
            if (cbFunc != null) {
                // The camera's response code is passed through as the zoom result.
                cbFunc.getResponse().responseResult(
                        NkLEventCode.NKL_RES_CHANGE_ZOOM_RATIO,
                        NkLProcCommon.convertResponse(
                                (NkLCoreEventData)optionData),
                        null);
            }

            //ｽﾃｰﾀｽを待ち受けへ変更
            state.setState(0);
            // The request is finished, so the state is reset and the event is marked handled.
            ret = true;
            // The break keeps the default branch from running past the switch; ret is already set.
            break;
        }
        // ret is false only after a retry timer was set, which leaves the state in place for the
        // next device-ready reply.
        return ret;
    }
}
