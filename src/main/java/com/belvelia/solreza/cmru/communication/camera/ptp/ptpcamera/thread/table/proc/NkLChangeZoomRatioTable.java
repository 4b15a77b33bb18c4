/*
 * Selects the handler for each event during a zoom-ratio change, using sTable indexed first by
 * event and then by one of eight states. Following the OK row, the states step through the lens
 * focal min, max and length reads, then the power-zoom request, then a first device-ready step, a
 * re-read of the focal length, and finally changeZoomRatioOk. A NG response in REQ_DEVICE_READY is
 * not an error; it goes to changeZoomCheckDeviceReady, and the device-ready timeout is handled
 * only in that state. Any other NG ends with changeZoomRatioErr. Session close, live-view close
 * and connection loss end the change from any non-INIT state.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * NkLProcTableの<br>
 * Functional Role: PowerZoomReuest状態遷移テーブル<br>
 */
public class NkLChangeZoomRatioTable implements NkLProcTable{
    public static final String TAG = "P_CA proc ChanZmRaTbl";

    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_CHANGE_ZOOM_RATIO = 1;
    public static final int NKL_STATE_REQ_LENS_FOCAL_MIN = 2;
    public static final int NKL_STATE_REQ_LENS_FOCAL_MAX = 3;
    public static final int NKL_STATE_REQ_LENS_FOCAL_LENGTH = 4;
    public static final int NKL_STATE_REQ_POWER_ZOOM_BY_FOCAL_LENGTH = 5;
    public static final int NKL_STATE_REQ_DEVICE_READY = 6;
    public static final int NKL_STATE_REQ_LENS_FOCAL_LENGTH_RE = 7;
    /**
     * Every row has exactly NKL_STATE_MAX (8) entries, so a new state needs one more entry in each
     * row.
     */
    public static final int NKL_STATE_MAX = 8;

    private static final ReqChangeZoomRatio reqChangeZoomRatio
            = new ReqChangeZoomRatio();
    private static final ReqLensFocalMin reqLensFocalMin
            = new ReqLensFocalMin();
    private static final ReqLensFocalMax reqLensFocalMax
            = new ReqLensFocalMax();
    private static final ReqLensFocalLength reqLensFocalLength
            = new ReqLensFocalLength();
    private static final ReqPowerZoomByFocalLength reqPowerZoomByFocalLength
            = new ReqPowerZoomByFocalLength();
    /**
     * Runs on an OK response in REQ_POWER_ZOOM_BY_FOCAL_LENGTH.
     */
    private static final ChangeZoomReqDeviceReadyFirst changeZoomReqDeviceReadyFirst
            = new ChangeZoomReqDeviceReadyFirst();
    // 一定時間後にchangeZoomReqDeviceReady()を発行するタイマーを開始する。
    // タイマー失効を受けたら、DeviceReadyのリクエストを発行する
    private static final ChangeZoomReqDeviceReady changeZoomReqDeviceReady
            = new ChangeZoomReqDeviceReady();
    /**
     * Runs on an OK response in REQ_DEVICE_READY. An OK response in REQ_LENS_FOCAL_LENGTH_RE then
     * ends with changeZoomRatioOk.
     */
    private static final ReqLensFocalLengthRe reqLensFocalLengthRe
            = new ReqLensFocalLengthRe();
    /**
     * Runs on a NG response in REQ_DEVICE_READY, in place of the error handler.
     */
    private static final ChangeZoomCheckDeviceReady changeZoomCheckDeviceReady
            = new ChangeZoomCheckDeviceReady();
    // end
    private static final ChangeZoomRatioOK changeZoomRatioOk
            = new ChangeZoomRatioOK();
    private static final ChangeZoomRatioErr changeZoomRatioErr
            = new ChangeZoomRatioErr();
    // イベントとして届くもの
    private static final ChangeZoomRatioEndLiveView changeZoomRatioEndLiveView
            = new ChangeZoomRatioEndLiveView();
    private static final ChangeZoomRatioSessionClose changeZoomRatioSessionClose
            = new ChangeZoomRatioSessionClose();
    private static final ChangeZoomRatioConnectOut changeZoomRatioConnectOut
            = new ChangeZoomRatioConnectOut();

    /**
     * Only INIT handles the change request; all seven other states yield null.
     */
    public static final NkLEventProc[] sChangeZoomRatio = new NkLEventProc[] {
            reqChangeZoomRatio,
            null,
            null,
            null,
            null,
            null,
            null,
            null
    };

    /**
     * An OK in state 1 ends at once with changeZoomRatioOk. From state 2 onward, each OK leads to
     * the next step: state 2 to reqLensFocalMax, state 3 to reqLensFocalLength, state 4 to the
     * power-zoom request, state 5 to the first device-ready step, state 6 to the re-read, and
     * state 7 to OK.
     */
    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[] {
            null,
            changeZoomRatioOk,
            reqLensFocalMax,
            reqLensFocalLength,
            reqPowerZoomByFocalLength,
            changeZoomReqDeviceReadyFirst,
            reqLensFocalLengthRe,
            changeZoomRatioOk
    };

    /**
     * Only state 6 (REQ_DEVICE_READY) differs from changeZoomRatioErr.
     */
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[] {
            null,
            changeZoomRatioErr,
            changeZoomRatioErr,
            changeZoomRatioErr,
            changeZoomRatioErr,
            changeZoomRatioErr,
            changeZoomCheckDeviceReady,
            changeZoomRatioErr
    };

    public static final NkLEventProc[] sSessionClose = new NkLEventProc[] {
            null,
            changeZoomRatioSessionClose,
            changeZoomRatioSessionClose,
            changeZoomRatioSessionClose,
            changeZoomRatioSessionClose,
            changeZoomRatioSessionClose,
            changeZoomRatioSessionClose,
            changeZoomRatioSessionClose
    };

    public static final NkLEventProc[] sLiveViewClose = new NkLEventProc[] {
            null,
            changeZoomRatioEndLiveView,
            changeZoomRatioEndLiveView,
            changeZoomRatioEndLiveView,
            changeZoomRatioEndLiveView,
            changeZoomRatioEndLiveView,
            changeZoomRatioEndLiveView,
            changeZoomRatioEndLiveView
    };

    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[] {
            null,
            changeZoomRatioConnectOut,
            changeZoomRatioConnectOut,
            changeZoomRatioConnectOut,
            changeZoomRatioConnectOut,
            changeZoomRatioConnectOut,
            changeZoomRatioConnectOut,
            changeZoomRatioConnectOut
    };

    /**
     * Only state 6 reacts to the timer expiry; getProc returns null for it in every other state.
     */
    public static final NkLEventProc[] sDeviceReadyTimeOut = new NkLEventProc[] {
            null,
            null,
            null,
            null,
            null,
            null,
            changeZoomReqDeviceReady,// タイマー失効から呼ばれる
            null
    };

    /**
     * The change request sits at index 14 and the device-ready timeout at 42. Session close is at
     * 2, live-view close at 6, connection loss at 41, and the OK and NG responses at 43 and 44.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][] {
            null,
            null,
            sSessionClose,
            null,
            null,
            null,
            sLiveViewClose,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sChangeZoomRatio,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sPtpConnectOut,
            sDeviceReadyTimeOut,
            sPtpResOK,
            sPtpResNG
    };

    @Override
    public NkLEventProc getProc(int index1, int index2) {
        // A first index outside 0..44 throws; a null row yields no handler for any state.
        NkLEventProc[] procs = sTable[index1];
        if(procs != null) {
            // The second index must be below 8. For example, getProc(42, 6) returns
            // changeZoomReqDeviceReady, while getProc(42, 5) returns null.
            return procs[index2];
        } else {
            return null;
        }
    }
}
