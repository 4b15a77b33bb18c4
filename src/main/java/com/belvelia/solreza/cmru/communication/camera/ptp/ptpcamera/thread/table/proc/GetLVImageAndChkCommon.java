/*
 * Shared helpers for the live-view handlers: three frame-number schedules decide which camera
 * property to read after a frame, and one method copies a decoded live-view data set into the
 * image object given to listeners. Each check method reads the live-view frame number from the
 * main data. When a check is due, it queues a property read, sets the wait code, transaction ID
 * and next state, and returns true to signal that a reply is now pending. If the camera lacks the
 * property, it sets the same wait code and state but queues nothing, and lets
 * NkLProcCommon.executeNextProc run the next step. Callers invert the returned flag into their own
 * exit flag.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLAfAreaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImageAndCheckFocus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLLiveViewObjectDataSet;

import java.util.ArrayList;

class GetLVImageAndChkCommon {

    /**
     * Runs at most one of the frame checks per call, and the 100-frame condition check takes
     * priority over the 15-frame and 5-frame checks.
     */
    public boolean checkDscConditionFrameNumProc(NkLMainThread thread, NkLProcState state) {

        boolean exitFlag = false;

        int frameNum = thread.getMainData().getLiveViewFrameNum();
        // Example: frame 100 takes only this branch even though it is also a multiple of 5; frame
        // 0 lands here as well.
        if (0 == frameNum % 100) {
            NkLGetLiveViewImageAndCheckFocus lstate = (NkLGetLiveViewImageAndCheckFocus) state;
            // firstCheck is set when the stored battery remaining is 0 and cleared otherwise,
            // before the new condition value is requested.
            if (0 == thread.getMainData().getDscCondition().getBatteryRemaining()) {
                lstate.setFirstCheck(true);
            } else {
                lstate.setFirstCheck(false);
            }

            // デバイス機種情報設定データにDSC_CONDITIONがサポートされているとき
            if (true == NkLProcCommon.checkSupportProperty(thread.getMainData(), (short) 0x5001)) {
                // カメラの状態確認
                int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 0x5001, 0x00000000, 0x00000000, 0x00000000, null);
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setTransactionID(transactionID);
                // ライブビューイメージ取得ステータス設定
                state.setState(2);

                exitFlag = true;
            } else {
                // カメラの状態確認完了待ち
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                // ライブビューイメージ取得ステータス設定
                state.setState(2);

                // A false result from executeNextProc means the next step is still waiting, so
                // this method reports the sequence as pending by returning true.
                if (false == NkLProcCommon.executeNextProc(thread, state)) {
                    exitFlag = true;
                }
            }
        } else {
            // Example: frame 30 runs the 15-frame check first, and the 5-frame status check runs
            // only if that one left nothing pending; frame 7 matches neither, so false goes back
            // to the caller.
            exitFlag = checkLvPowerOffFrameNumProc(thread, state);
            if (false == exitFlag) {
                exitFlag = checkLVStatusFrameNumProc(thread, state);
            }
        }
        return exitFlag;
    }

    /**
     * Queues the 0x5007 property read on every fifth frame and enters state 5; on other frames it
     * returns false and leaves the state untouched.
     */
    public boolean checkLVStatusFrameNumProc(NkLMainThread thread, NkLProcState state) {

        boolean exitFlag = false;

        int frameNum = thread.getMainData().getLiveViewFrameNum();
        if (0 == frameNum % 5) {

            // カメラのライブビューステータス確認
            int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 0x5007, 0x00000000, 0x00000000, 0x00000000, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            state.setTransactionID(transactionID);
            // ライブビューイメージ取得ステータス設定
            state.setState(5);

            exitFlag = true;
        }

        return exitFlag;
    }

    /**
     * On every fifteenth frame, queues the 0xD1A2 property read and enters state 13, or skips the
     * read when the camera does not list that property.
     */
    public boolean checkLvPowerOffFrameNumProc(NkLMainThread thread, NkLProcState state) {

        boolean exitFlag = false;

        int frameNum = thread.getMainData().getLiveViewFrameNum();
        if (0 == frameNum % 15) {

            // デバイス機種情報設定データに該当プロパティがサポートされているとき
            if (true == NkLProcCommon.checkSupportProperty(thread.getMainData(), (short) 0xD1A2)) {
                // ライブビューオフチェック
                int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 0xD1A2, 0x00000000, 0x00000000, 0x00000000, null);
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setTransactionID(transactionID);
                // ライブビューイメージ取得ステータス設定
                state.setState(13);

                exitFlag = true;
            } else {
                // ライブビューオフチェック完了待ち
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                // ライブビューイメージ取得ステータス設定
                state.setState(13);

                if (false == NkLProcCommon.executeNextProc(thread, state)) {
                    exitFlag = true;
                }
            }
        }

        return exitFlag;
    }

    /**
     * On every tenth frame, zeroes both exposure remaining values, then queues the 0xD148 property
     * read and enters state 16.
     */
    public boolean checkRemainingFrameNumProc(NkLMainThread thread, NkLProcState state) {

        boolean exitFlag = false;

        int frameNum = thread.getMainData().getLiveViewFrameNum();
        if (0 == frameNum % 10) {

            thread.getMainData().getLiveViewStatus().setExposureRemaining(0);
            thread.getMainData().getLiveViewStatus().setExposureRemainingNum(0);

            // デバイス機種情報設定データに該当プロパティがサポートされているとき
            if (true == NkLProcCommon.checkSupportProperty(thread.getMainData(), (short) 0xD148)) {
                // 残数確認
                int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 0xD148, 0x00000000, 0x00000000, 0x00000000, null);
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setTransactionID(transactionID);
                // ライブビューイメージ取得ステータス設定
                state.setState(16);

                exitFlag = true;
            } else {
                // Without the property, exposure remaining is set to 0xFFFF instead of being read,
                // while the remaining count stays at the 0 set above.
                thread.getMainData().getLiveViewStatus().setExposureRemaining(0xFFFF);
                // 残数確認完了待ち
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                // ライブビューイメージ取得ステータス設定
                state.setState(16);

                if (false == NkLProcCommon.executeNextProc(thread, state)) {
                    exitFlag = true;
                }
            }
        }

        return exitFlag;
    }


    /**
     * Copies the data set's fields into liveViewImage, turning each numeric flag into a boolean
     * that is true for any nonzero value. dataSet and its nested size structures must be non-null;
     * afFrame2 is the only one allowed to be null.
     */
    public void setLiveViewImage(NkLLiveViewImage liveViewImage, NkLLiveViewObjectDataSet dataSet, boolean is_req_image) {
        liveViewImage.setImageSizeHorizon(dataSet.jpegImage.Width);
        liveViewImage.setImageSizeVertical(dataSet.jpegImage.Height);

        liveViewImage.setOverallSizeHorizon(dataSet.total.Width);
        liveViewImage.setOverallSizeVertical(dataSet.total.Height);

        liveViewImage.setDispAreaSizeHorizon(dataSet.displayArea.Width);
        liveViewImage.setDispAreaSizeVertical(dataSet.displayArea.Height);

        liveViewImage.setDispCenterPointX(dataSet.displayCenter.Width);
        liveViewImage.setDispCenterPointY(dataSet.displayCenter.Height);

        liveViewImage.setAfAreaSizeHorizon(dataSet.afFrame.frameSize.Width);
        liveViewImage.setAfAreaSizeVertical(dataSet.afFrame.frameSize.Height);

        liveViewImage.setAfAreaCenterPointX(dataSet.afFrame.CenterPos.Width);
        liveViewImage.setAfAreaCenterPointY(dataSet.afFrame.CenterPos.Height);

        liveViewImage.setSelectFocusArea(dataSet.focusArea);

        liveViewImage.setRotationDirection(dataSet.rotationDir);

        if (0 == dataSet.afStatus) {
            liveViewImage.setAfStatus(false);
        } else {
            liveViewImage.setAfStatus(true);
        }

        liveViewImage.setCountDown(dataSet.countdownTime);

        liveViewImage.setFocusJudge(dataSet.focusResult);

        if (0 == dataSet.afEnable) {
            liveViewImage.setCanAfDrive(false);
        } else {
            liveViewImage.setCanAfDrive(true);
        }

        liveViewImage.setRecordRemainingTime(dataSet.movieTimeLeft);

        if (0 == dataSet.movieStatus) {
            liveViewImage.setMovieRecordStatus(false);
        } else {
            liveViewImage.setMovieRecordStatus(true);
        }

        if (0 == dataSet.faceDetectAfMode) {
            liveViewImage.setFacialAfModeStatus(false);
        } else {
            liveViewImage.setFacialAfModeStatus(true);
        }

        liveViewImage.setFacialRecognitionNum(dataSet.faceDetectNum);

        liveViewImage.setAfAreaIndex(dataSet.afAreaIndex);

        // AF枠リストを設定
        ArrayList<NkLAfAreaInfo> afAreaInfoList = new ArrayList<NkLAfAreaInfo>();
        // A null afFrame2 produces an empty list, so the image always gets a non-null AF area
        // list, in the same order as the array.
        if (null != dataSet.afFrame2) {
            for (int i = 0; i < dataSet.afFrame2.length; i++) {
                NkLAfAreaInfo afAreaInfo = new NkLAfAreaInfo();
                afAreaInfo.setAfAreaSizeHorizon(dataSet.afFrame2[i].frameSize.Width);
                afAreaInfo.setAfAreaSizeVertical(dataSet.afFrame2[i].frameSize.Height);
                afAreaInfo.setAfAreaCenterPointX(dataSet.afFrame2[i].CenterPos.Width);
                afAreaInfo.setAfAreaCenterPointY(dataSet.afFrame2[i].CenterPos.Height);
                afAreaInfoList.add(afAreaInfo);
            }
        }

        liveViewImage.setAfAreaList(afAreaInfoList);

        liveViewImage.setIndicatorPeakNumL(dataSet.peak.L);
        liveViewImage.setIndicatorPeakNumR(dataSet.peak.R);

        liveViewImage.setIndicatorCurrentNumL(dataSet.current.L);
        liveViewImage.setIndicatorCurrentNumR(dataSet.current.R);

        liveViewImage.setLiveViewImageSize(dataSet.imageDataSize);

        // The image bytes are wrapped only when is_req_image is true; otherwise the image object
        // is null, although the size from imageDataSize is still set.
        if (is_req_image == true) {
            liveViewImage.setImageObject(new NkLImageObject(dataSet.imageData));
        } else {
            liveViewImage.setImageObject(null);
        }
    }

}
