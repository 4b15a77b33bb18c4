package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLAfAreaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLLiveViewObjectDataSet;

import java.util.ArrayList;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing
 * Common checks by frame count, and setting LiveView Image from the data set
 */
class GetLVImageCommon {

    //-------------------------------------------------------------------------------------------------
    /**
     * Check DSC Condition with specified frame number
     *
     * @param thread       Thread Context
     * @param state        Current state status
     * @return Execute result
     */
    public boolean checkDscConditionFrameNumProc(final NkLMainThread thread, final NkLProcState state) {
        // A true result means the caller should stop here, either because a command was queued or
        // because the follow-on step reports it is done.
        boolean nextParamFlg = false;

        // LiveView Number Determination
        if (0 == (thread.getMainData().getLiveViewFrameNum() % 100)) {
            // Camera state check processing
            NkLGetLiveViewImage stateData = (NkLGetLiveViewImage)state;
            // Check battery power
            if (0 == thread.getMainData().getDscCondition().getBatteryRemaining()) {
                // Battery consumption (0%)
                stateData.setFirstCheck(true);
            } else {
                // The battery has remaining power.
                stateData.setFirstCheck(false);
            }
            // Determining property support
            if (NkLProcCommon.checkSupportProperty(thread.getMainData(), (short) 20481)) {
                // Transmitting the PTP commands to Core Thread
                int tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 20481, 0, 0, 0, null);

                // Update the NkLProcStatus
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setTransactionID(tID);
                state.setState(2);

                // True because a response to this property read is now awaited.
                nextParamFlg = true;
            } else {
                // With the property unsupported, the state is still moved to 2 so the next step
                // runs as though the property's response had come in.
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setState(2);

                // Property not supported
                if (!NkLProcCommon.executeNextProc(thread, state)) {
                    nextParamFlg = true;
                }
            }
        }
        else{
            // No Camera state check processing
            // Check power off
            nextParamFlg = checkLvPowerOffFrameNumProc(thread, state);
            // On frames that are multiples of both 15 and 5, such as frame 30, power-off is
            // checked first; LV status is checked only if the power-off step queued nothing.
            if (!nextParamFlg) {
                nextParamFlg = checkLVStatusFrameNumProc(thread, state);
            }
        }
        return nextParamFlg;
    }



    //-------------------------------------------------------------------------------------------------
    /**
     * LV Status Check Processing
     *
     * @param thread       Thread Context
     * @param state        Current state status
     * @return Execute result
     */
    public boolean checkLVStatusFrameNumProc(final NkLMainThread thread, final NkLProcState state) {

        // True only when the status request was queued. Frames that are not multiples of 5 return
        // false and queue nothing.
        boolean nextParamFlg = false;

        // LiveView Number Determination
        if (0 == (thread.getMainData().getLiveViewFrameNum() % 5)) {
            // Not checking PTP support
            int tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 20487, 0, 0, 0, null);

            // Update the NkLProcStatus
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            state.setTransactionID(tID);
            state.setState(5);

            nextParamFlg = true;
        }
        return nextParamFlg;
    }

    //-------------------------------------------------------------------------------------------------
    /**
     * LVPowerOff Check Processing
     *
     * @param thread       Thread Context
     * @param state        Current state status
     * @return Execute result
     */
    public boolean checkLvPowerOffFrameNumProc(final NkLMainThread thread, final NkLProcState state) {

        boolean nextParamFlg = false;

        // LiveView Number Determination
        if (0 == (thread.getMainData().getLiveViewFrameNum() % 15)) {

            if (NkLProcCommon.checkSupportProperty(thread.getMainData(), (short) -11870)) {
                int tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53666, 0, 0, 0, null);

                // Update the NkLProcStatus
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setTransactionID(tID);
                state.setState(13);

                nextParamFlg = true;
            }
            else {
                // Unsupported: state 13 is set anyway and the next step runs right away, with its
                // result inverted as the return value.
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setState(13);

                if (!NkLProcCommon.executeNextProc(thread, state)) {
                    nextParamFlg = true;
                }
            }
        }
        return nextParamFlg;
    }

    //-------------------------------------------------------------------------------------------------
    /**
     * Remaining Check Processing
     *
     * @param thread       Thread Context
     * @param state        Current state status
     * @return Execute result
     */
    public boolean checkRemainingFrameNumProc(final NkLMainThread thread, final NkLProcState state) {

        boolean nextParamFlg = false;

        // LiveView Number Determination
        if (0 == (thread.getMainData().getLiveViewFrameNum() % 10)) {

            // Update NkLLiveViewStatus
            thread.getMainData().getLiveViewStatus().setExposureRemaining(0);
            thread.getMainData().getLiveViewStatus().setExposureRemainingNum(0);

            if (NkLProcCommon.checkSupportProperty(thread.getMainData(), (short) -11960)) {
                int tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53576, 0, 0, 0, null);

                // Update the NkLProcStatus
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setTransactionID(tID);
                state.setState(16);

                nextParamFlg = true;
            }
            else {
                // Without property support, 0xFFFF is written in place of the 0 set above, unlike
                // the supported path.
                thread.getMainData().getLiveViewStatus().setExposureRemaining(0xFFFF);

                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setState(16);

                if (!NkLProcCommon.executeNextProc(thread, state)) {
                    nextParamFlg = true;
                }
            }
        }
        return nextParamFlg;
    }

    //-------------------------------------------------------------------------------------------------
    /**
     * Set LiveView Image Imformation
     *
     * @param outLiveViewImage        Output data of LiveView Image Imformation
     * @param liveViewInfo            Input data of LiveView Image Imformation
     * @param withImageData           Whether to set the image data
     */
    public void setLiveViewImage(NkLLiveViewImage outLiveViewImage, NkLLiveViewObjectDataSet liveViewInfo,
            boolean withImageData) {
        // Imformation Get
        outLiveViewImage.setImageSizeHorizon(liveViewInfo.jpegImage.Width);              // Image size Horizon
        outLiveViewImage.setImageSizeVertical(liveViewInfo.jpegImage.Height);            // Image size Vertical
        outLiveViewImage.setOverallSizeHorizon(liveViewInfo.total.Width);                // Overall size Horizon
        outLiveViewImage.setOverallSizeVertical(liveViewInfo.total.Height);              // Overall size Vertical
        outLiveViewImage.setDispAreaSizeHorizon(liveViewInfo.displayArea.Width);         // Display area size Horizon
        outLiveViewImage.setDispAreaSizeVertical(liveViewInfo.displayArea.Height);       // Display area size Vertical
        outLiveViewImage.setDispCenterPointX(liveViewInfo.displayCenter.Width);          // Display centrepoint X
        outLiveViewImage.setDispCenterPointY(liveViewInfo.displayCenter.Height);         // Display centrepoint Y
        outLiveViewImage.setAfAreaSizeHorizon(liveViewInfo.afFrame.frameSize.Width);     // AF area size Horizon
        outLiveViewImage.setAfAreaSizeVertical(liveViewInfo.afFrame.frameSize.Height);   // AF area size Vertical
        outLiveViewImage.setAfAreaCenterPointX(liveViewInfo.afFrame.CenterPos.Width);    // AF area centrepoint X
        outLiveViewImage.setAfAreaCenterPointY(liveViewInfo.afFrame.CenterPos.Height);   // AF area centrepoint Y
        outLiveViewImage.setSelectFocusArea(liveViewInfo.focusArea);                     // Select focus area
        outLiveViewImage.setRotationDirection(liveViewInfo.rotationDir);                // Rotation direction
        if (liveViewInfo.afStatus == 0)
        {
            outLiveViewImage.setAfStatus(false);          // AF status (false)
        }
        else {
            outLiveViewImage.setAfStatus(true);          // AF status (true)
        }
        outLiveViewImage.setCountDown(liveViewInfo.countdownTime);                       // Count down
        outLiveViewImage.setFocusJudge(liveViewInfo.focusResult);                        // Focus judge
        if (liveViewInfo.afEnable == 0)
        {
            outLiveViewImage.setCanAfDrive(false);      // AF drive enable (false)
        }
        else {
            outLiveViewImage.setCanAfDrive(true);      // AF drive enable (true)
        }
        outLiveViewImage.setRecordRemainingTime(liveViewInfo.movieTimeLeft);             // Record remaining time
        if (liveViewInfo.movieStatus == 0)
        {
            outLiveViewImage.setMovieRecordStatus(false);  // Movie record status (false)
        }
        else{
            outLiveViewImage.setMovieRecordStatus(true);  // Movie record status (true)
        }
        if (liveViewInfo.faceDetectAfMode == 0) {
            outLiveViewImage.setFacialAfModeStatus(false);  // Facial AF mode status (false)
        }
        else {
            outLiveViewImage.setFacialAfModeStatus(true);  // Facial AF mode status (true)
        }
        outLiveViewImage.setFacialRecognitionNum(liveViewInfo.faceDetectNum);            // Facial recognition number
        outLiveViewImage.setAfAreaIndex(liveViewInfo.afAreaIndex);                       // AF area index

        // A new list is built every time, so a null afFrame2 leaves an empty list rather than
        // null.
        ArrayList<NkLAfAreaInfo> outAfAreaList = new ArrayList<NkLAfAreaInfo>();
        if (null != liveViewInfo.afFrame2) {
            for (int loop = 0; loop < liveViewInfo.afFrame2.length; loop++) {
                NkLAfAreaInfo info = new NkLAfAreaInfo();
                info.setAfAreaSizeHorizon(liveViewInfo.afFrame2[loop].frameSize.Width);      //AF area size Horizon
                info.setAfAreaSizeVertical(liveViewInfo.afFrame2[loop].frameSize.Height);    //AF area size Vertical
                info.setAfAreaCenterPointX(liveViewInfo.afFrame2[loop].CenterPos.Width);     //AF area centrepoint X
                info.setAfAreaCenterPointY(liveViewInfo.afFrame2[loop].CenterPos.Height);    //AF area centrepoint Y
                outAfAreaList.add(info);                 // AF area frame
            }
        }
        outLiveViewImage.setAfAreaList(outAfAreaList);                                    // AF area
        outLiveViewImage.setIndicatorPeakNumL(liveViewInfo.peak.L);                      // Indicator peak number L
        outLiveViewImage.setIndicatorPeakNumR(liveViewInfo.peak.R);                      // Indicator peak number R
        outLiveViewImage.setIndicatorCurrentNumL(liveViewInfo.current.L);                // Indicator current number L
        outLiveViewImage.setIndicatorCurrentNumR(liveViewInfo.current.R);                // Indicator current number R
        outLiveViewImage.setLiveViewImageSize(liveViewInfo.imageDataSize);               // Live View image size
        // Without image data, the image object is set to null, while the stated image size is
        // still copied above.
        if (withImageData) {
            outLiveViewImage.setImageObject(new NkLImageObject(liveViewInfo.imageData));                          // Image data
        } else {
            outLiveViewImage.setImageObject(null);                          // Image data
        }
    }

}
