/*
 * Starts a release request and picks its first step from the camera's mode. In live view,
 * ExecuteReleaseCommon.judgeAf reads the cached live-view image info. Depending on its verdict,
 * this step queues a capture, queues an AF drive, hands control to main state 6, or fails at once.
 * Outside live view it reads property 0xF011 or, failing that, 0x500A. If neither is supported, it
 * moves straight to the next step. Each branch stores a different procedure state, so the reply
 * handler knows which request it is answering.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * 撮影実行処理
 *
 */
class ReqExecuteRelease implements NkLEventProc {

    /**
     * 関数テーブルから “プロシージャに入る” ときに呼ばれる共通関数
     *
     * @param mainThread      メインスレッドオブジェクト
     * @param procState       プロシージャステートオブジェクト
     * @param eventCode       イベントコード
     * @param data            固有データ
     * @return 処理が終了した場合は true
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object data) {

        boolean bEnd = false;

        //オペレーション NKL_CHANGE_AF_AREA の対応チェック (結果は使用しない)
        NkLProcCommon.checkSupportOpereation(mainThread.getMainData(), NkLCoreConstructs.NKL_CHANGE_AF_AREA);

        // The mode is checked first because only the live-view path consults the AF judgement.
        if (mainThread.isLiveViewMode()) {

            // AF判定にはキャッシュ内のライブビュー情報を利用する
            NkLLiveViewImage liveView = mainThread.getMainData().getLiveViewImageInfo();

            //AF実行要否を判断する
            ExecuteReleaseCommon common = new ExecuteReleaseCommon();
            // judgeAf results 1, 2 and 3 each pick a branch below. Any other value falls to
            // default and ends the request with an error.
            int afJudge = common.judgeAf(liveView);
            switch (afJudge) {
                case 1:
                    // Verdict 1 captures without driving AF. The capture command gets -1 as its
                    // first parameter, unlike the other requests here, and the reply is awaited in
                    // state 3.
                    int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA,
                            -1, 0, 0, 0, null);
                    procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA);
                    procState.setTransactionID(transactionId);
                    procState.setState(3);
                    break;
                case 2:
                    // Verdict 2 drives AF first, and the AF reply is awaited in state 1.
                    int transactionId2 = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_AF_DRIVE,
                            0, 0, 0, 0, null);
                    procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_AF_DRIVE);
                    procState.setTransactionID(transactionId2);
                    procState.setState(1);
                    break;
                case 3:
                    // Verdict 3 queues no command. It switches the main thread to state 6, parks
                    // this procedure in state 2 and returns false, so the procedure resumes only
                    // when later called in state 2.
                    mainThread.setMainState(6);
                    procState.setState(2);
                    break;
                default:
                    // An unrecognised verdict reports NKL_RES_EXECUTE_RELEASE with result 2, if
                    // the caller interface still exists, and returns true.
                    NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
                    if (ptpCameraIF != null) {
                        ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, 2, null);
                    }
                    procState.setState(0);
                    bEnd = true;
                    break;
            }
        } else {
            //対応していればプロパティ 0xF011 を取得
            if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -4079)) {
                int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                        61457, 0, 0, 0, null);

                // The cast (short) -4079 and the int 61457 are the same code, 0xF011. Its reply is
                // awaited in state 5, so it is kept apart from the 0x500A path.
                procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                procState.setTransactionID(transactionId);
                procState.setState(5);
            } else if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 20490)) {
                //対応していればプロパティ 0x500A を取得

                int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                        20490, 0, 0, 0, null);

                // Both the 0x500A path and the unsupported path end in state 6, so the next step
                // sees the same state whether or not this property was read.
                procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                procState.setTransactionID(transactionId);
                procState.setState(6);
            } else {
                //どちらも無い場合は次の処理へ進む
                procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                // No transaction ID is set, because no command was queued. executeNextProc runs
                // the next step within this call, and its result becomes the return value.
                procState.setState(6);
                bEnd = NkLProcCommon.executeNextProc(mainThread, procState);
            }
        }

        return bEnd;
    }
}
