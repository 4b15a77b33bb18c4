/*
 * Decides which handler runs for each event while the camera mode is being changed. getProc looks
 * up sTable by event to get a row, then by one of four states. In INIT, a change request starts
 * the device-ready timer wait. In DEVICE_READY, an OK response leads to restoring the previous
 * mode, a NG response leads to a device-ready query, and a device-ready timeout has its own
 * handler. In CHANGE_PREV_MODE, OK, NG, session close and connection loss all lead to
 * reqChangeCameraMode. In REQ_CHANGE_CAMERA_MODE the result ends in OK or error.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLChangeCameraModeTable implements NkLProcTable {
    public static final String TAG = "P_CA proc ChanCamModTbl";

    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_CHANGE_CAMERA_DEVICE_READY = 1;
    public static final int NKL_STATE_REQ_CHANGE_CAMERA_CHANGE_PREV_MODE = 2;
    public static final int NKL_STATE_REQ_CHANGE_CAMERA_MODE = 3;
    /**
     * Every row has exactly NKL_STATE_MAX (4) entries, one per state constant above.
     */
    public static final int NKL_STATE_MAX = 4;

    private static final ReqChangeCameraMode reqChangeCameraMode
            = new ReqChangeCameraMode();
    // end
    private static final ChangeCameraModeOK changeCameraModeOk
            = new ChangeCameraModeOK();
    private static final ChangeCameraModeErr changeCameraModeErr
            = new ChangeCameraModeErr();
    // イベントとして届くもの
    private static final ChangeCameraModeSessionClose changeCameraModeSessionClose
            = new ChangeCameraModeSessionClose();
    private static final ChangeCameraModeConnectOut changeCameraModeConnectOut
            = new ChangeCameraModeConnectOut();
    // Device Ready あるかもタイマー待ち
    private static final ReqChangeCameraDeviceReady reqChangeCameraDeviceReady
            = new ReqChangeCameraDeviceReady();
    // Device Ready 問い合わせ
    private static final ReqChangeCameraDeviceReadyCheck reqChangeCameraDeviceReadyCheck
            = new ReqChangeCameraDeviceReadyCheck();
    // Device Ready タイムアウト
    private static final ReqChangeCameraDeviceReadyTimeOut reqChangeCameraDeviceReadyTimeOut
            = new ReqChangeCameraDeviceReadyTimeOut();
    // 前の撮影モードにもどす
    private static final ReqChangeCameraSetPrevMode reqChangeCameraSetPrevMode
            = new ReqChangeCameraSetPrevMode();

    /**
     * Only INIT reacts to the change request, and it does so by starting the device-ready wait
     * rather than the mode change itself.
     */
    public static final NkLEventProc[] sChangeCameraMode = new NkLEventProc[] {
            reqChangeCameraDeviceReady,// タイマー待ち
            null,
            null,
            null
    };

    public static final NkLEventProc[] sPtpResOK = new NkLEventProc[] {
            null,
            reqChangeCameraSetPrevMode,// 前の撮影モードにもどす
            reqChangeCameraMode,
            changeCameraModeOk
    };

    /**
     * In DEVICE_READY a NG response does not fail the change; it runs the device-ready query
     * instead. A NG in CHANGE_PREV_MODE still continues with reqChangeCameraMode. Only a NG in
     * REQ_CHANGE_CAMERA_MODE reaches changeCameraModeErr.
     */
    public static final NkLEventProc[] sPtpResNG = new NkLEventProc[] {
            null,
            reqChangeCameraDeviceReadyCheck,// Device Ready 問い合わせ
            reqChangeCameraMode,
            changeCameraModeErr
    };

    /**
     * In CHANGE_PREV_MODE a session close runs reqChangeCameraMode rather than the close handler;
     * sPtpConnectOut does the same in that state.
     */
    public static final NkLEventProc[] sSessionClose = new NkLEventProc[] {
            null,
            changeCameraModeSessionClose,
            reqChangeCameraMode,
            changeCameraModeSessionClose
    };

    public static final NkLEventProc[] sPtpConnectOut = new NkLEventProc[] {
            null,
            changeCameraModeConnectOut,
            reqChangeCameraMode,
            changeCameraModeConnectOut
    };

    /**
     * Only DEVICE_READY reacts to the timeout; in every other state getProc returns null for it.
     */
    public static final NkLEventProc[] sDeviceReadyTimeOut = new NkLEventProc[] {
            null,
            reqChangeCameraDeviceReadyTimeOut,// Device Readyタイムアウト
            null,
            null
    };


    /**
     * This table places the change request at index 3 and the device-ready timeout at 42. There is
     * no live-view close row, so index 6 returns null in every state.
     */
    public static final NkLEventProc[][] sTable = new NkLEventProc[][] {
            null,
            null,
            sSessionClose,
            sChangeCameraMode,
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
        // A first index outside 0..44 throws ArrayIndexOutOfBoundsException before the null check.
        NkLEventProc[] procs = sTable[index1];
        if(procs != null) {
            // For example, the OK row yields reqChangeCameraSetPrevMode for getProc(43, 1),
            // reqChangeCameraMode for getProc(43, 2), and changeCameraModeOk for getProc(43, 3).
            return procs[index2];
        } else {
            return null;
        }
    }
}
