/*
 * Maps an incoming event id and the current step of a multi-step request sequence to the
 * NkLEventProc that handles that pair. getProc looks up the event's row in sTable, then that row's
 * slot for the state. A start event is handled only in state 0, by getLiveViewImage. After that,
 * PTP OK and NG responses branch state by state to the proc for the next step, while teardown
 * events send every busy state to eventErr or updateCancel. Every row, and every proc in them, is
 * a static singleton shared by all instances of the class.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

public class NkLGetLiveViewImageTable implements NkLProcTable {
    public static final String TAG = "P_CA GetLVImageTable";
    /**
     * The state constants 0 through 18 are the column indexes of every row below, so each row must
     * keep exactly 19 entries in this order. Adding a state means appending one slot to every row,
     * or getProc will throw for that state.
     */
    public static final int NKL_STATE_INIT = 0;
    public static final int NKL_STATE_REQ_GET_LIVEVIEW_IMAGE = 1;
    public static final int NKL_STATE_REQ_GET_BATTERY_LEVEL = 2;
    public static final int NKL_STATE_REQ_GET_DC_IN = 3;
    public static final int NKL_STATE_CHECK_TEMPERTURE = 4;
    public static final int NKL_STATE_REQ_GET_FNUMBER = 5;
    public static final int NKL_STATE_REQ_GET_SHUTTER_SPEED = 6;
    public static final int NKL_STATE_REQ_GET_TEMPERTURE = 7;
    public static final int NKL_STATE_REQ_GET_EXPOSURE_REMAINING = 8;
    public static final int NKL_STATE_REQ_START_LIVEVIEW = 9;
    public static final int NKL_STATE_REQ_DEVICE_READY = 10;
    public static final int NKL_STATE_REPOSSESSION_LIVEVIEW_IMAGE = 11;
    public static final int NKL_STATE_REQ_GET_PROHIBITION_CONDITION = 12;
    public static final int NKL_STATE_REQ_GET_LIVEVIEW_STATUS = 13;
    public static final int NKL_STATE_REQ_GET_PRIMARY_SLOT = 14;
    public static final int NKL_STATE_REQ_GET_STORAGE_INFO_ERR = 15;

    public static final int NKL_STATE_REQ_GET_SLOT2_SAVE_MODE = 16;
    public static final int NKL_STATE_REQ_GET_STORAGE_INFO_SLOT1 = 17;
    public static final int NKL_STATE_REQ_GET_STORAGE_INFO_SLOT2 = 18;

    public static final int NKL_STATE_MAX = 16;

    public static boolean IsPrimarySlot1 = false;

    /**
     * Each proc is created once. When one proc appears in several slots or rows, such as eventErr
     * or notifyLiveViewStatus, every lookup returns the same object.
     */
    private static final GetLVImageGetLiveViewImage getLiveViewImage = new GetLVImageGetLiveViewImage();
    private static final GetLVImageNotifyLVImage notifyLiveViewImage = new GetLVImageNotifyLVImage();
    private static final GetLVImageNotifyBatteryLevel notifyBatteryLevel = new GetLVImageNotifyBatteryLevel();
    private static final GetLVImageNotifyBattery notifyBattery = new GetLVImageNotifyBattery();
    private static final GetLVImageNotifyTempareture notifyTemperature = new GetLVImageNotifyTempareture();
    private static final GetLVImageGetShutterSpeed getShutterSpeed = new GetLVImageGetShutterSpeed();
    private static final GetLVImageGetTempareture getTemperature = new GetLVImageGetTempareture();
    private static final GetLVImageGetRemaining getRemaining = new GetLVImageGetRemaining();
    private static final GetLVImageNotifyLVStatus notifyLiveViewStatus = new GetLVImageNotifyLVStatus();
    private static final GetLVImageDeviceReady deviceReady = new GetLVImageDeviceReady();
    private static final GetLVImageReGetLiveViewImage reGetLiveViewImage = new GetLVImageReGetLiveViewImage();
    private static final GetLVImageNotifyLVCondition notifyLiveViewCondition = new GetLVImageNotifyLVCondition();
    private static final GetLVImageStartLV startLiveView = new GetLVImageStartLV();
    private static final GetLVImageCheckTempareture checkTemperature = new GetLVImageCheckTempareture();
    private static final GetLVImageGetFnumber getFNumber = new GetLVImageGetFnumber();
    private static final GetLVImageEventNG eventNg = new GetLVImageEventNG();
    private static final GetLVImageGetLVCondition getLiveViewCondition = new GetLVImageGetLVCondition();
    private static final GetLVImageCheckDeviceReady checkDeviceReady = new GetLVImageCheckDeviceReady();
    private static final GetLVImageNotifyLVNG notifyLiveViewNg = new GetLVImageNotifyLVNG();
    private static final GetLVImageUpdateCancel updateCancel = new GetLVImageUpdateCancel();
    private static final GetLVImageEventErr eventErr = new GetLVImageEventErr();
    private static final GetLVImageGetLvStatus getLiveViewStatus = new GetLVImageGetLvStatus();
    private static final GetLVImageGetPrimarySlot getPrimarySlot = new GetLVImageGetPrimarySlot();
    private static final GetLVImageGetStorageInfoErr getStorageInfoErr = new GetLVImageGetStorageInfoErr();

    private static final GetLVImageGetSlot2SaveImage getSlot2SaveImage = new GetLVImageGetSlot2SaveImage();
    private static final GetLVImageGetStorageInfoSlot1 getStorageInfoSlot1 = new GetLVImageGetStorageInfoSlot1();
    private static final GetLVImageGetStorageInfoSlot2 getStorageInfoSlot2 = new GetLVImageGetStorageInfoSlot2();

    /**
     * Only state 0 has a handler. A start event that arrives while any request step is in flight
     * resolves to null rather than restarting the sequence.
     */
    public static final NkLEventProc[] sInit = {
            getLiveViewImage,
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
            null
    };
    /**
     * Handlers for a successful PTP response, one per state. For example, getProc with this row
     * and NKL_STATE_REQ_GET_LIVEVIEW_IMAGE (1) returns notifyLiveViewImage.
     * NKL_STATE_REPOSSESSION_LIVEVIEW_IMAGE (11) also returns notifyLiveViewImage, while
     * NKL_STATE_REQ_DEVICE_READY (10) returns reGetLiveViewImage. State 0 is null because no
     * request is outstanding there.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,
            notifyLiveViewImage,
            notifyBatteryLevel,
            notifyBattery,
            notifyTemperature,
            getShutterSpeed,
            getTemperature,
            getRemaining,
            notifyLiveViewStatus,
            deviceReady,
            reGetLiveViewImage,
            notifyLiveViewImage,
            notifyLiveViewCondition,
            getLiveViewStatus,
            getPrimarySlot,
            notifyLiveViewStatus,
            getSlot2SaveImage,
            getStorageInfoSlot1,
            getStorageInfoSlot2
    };
    /**
     * Handlers for a failed PTP response. States 1 to 12 differ from the OK row: state 1 returns
     * startLiveView, states 2 and 3 both return checkTemperature, states 5 to 7 return eventNg,
     * state 8 returns getStorageInfoErr and state 10 returns checkDeviceReady. States 13 to 18
     * hold the same procs as the OK row, so the next step is the same whatever the response.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            startLiveView,
            checkTemperature,
            checkTemperature,
            getFNumber,
            eventNg,
            eventNg,
            eventNg,
            getStorageInfoErr,
            getLiveViewCondition,
            checkDeviceReady,
            notifyLiveViewNg,
            notifyLiveViewNg,
            getLiveViewStatus,
            getPrimarySlot,
            notifyLiveViewStatus,
            getSlot2SaveImage,
            getStorageInfoSlot1,
            getStorageInfoSlot2
    };
    /**
     * Session close in any state but 0 goes to eventErr. State 0 returns null, so the event is not
     * handled while idle.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr
    };
    /**
     * End of live view uses the same mapping as session close: eventErr for states 1 to 18, null
     * in state 0.
     */
    public static final NkLEventProc[] sEndLiveView = {
            null,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr
    };
    /**
     * An update pause in any busy state resolves to updateCancel. State 0 is null.
     */
    public static final NkLEventProc[] sUpdatePause = {
            null,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel
    };
    /**
     * An update stop is handled exactly like a pause, by updateCancel in states 1 to 18.
     */
    public static final NkLEventProc[] sUpdateStop = {
            null,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel,
            updateCancel
    };
    /**
     * Loss of the PTP connection resolves to eventErr in every busy state, as session close does.
     */
    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr,
            eventErr
    };
    /**
     * Only state 10 (NKL_STATE_REQ_DEVICE_READY) reacts to the device-ready timeout, with
     * deviceReady. That is the same proc an OK response selects in state 9. The timeout is
     * ignored, with a null result, in every other state.
     */
    public static final NkLEventProc[] sDeviceReadyTimeOut = {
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
            deviceReady,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
    };

    // Indexed by event id; each row is indexed by state.
    public static final NkLEventProc[][] sTable = {
            null,
            null,
            sSessionClose,
            null,
            null,
            null,
            sEndLiveView,
            null,
            sUpdatePause,
            null,
            sUpdateStop,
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
            sInit,
            null,
            null,
            sPtpConnectOut,
            sDeviceReadyTimeOut,
            sPtpResOK,
            sPtpResNG
    };

    @Override
    public NkLEventProc getProc(final int eventId, final int state) {
        // An event id below 0 or beyond the last row of sTable throws
        // ArrayIndexOutOfBoundsException here; it is not treated as unhandled.
        NkLEventProc[] procs = sTable[eventId];
        if (procs != null) {
            // A null can come back either from a missing row or from an empty slot in a present
            // row. A state outside 0 to 18 throws ArrayIndexOutOfBoundsException.
            return procs[state];
        }
        return null;
    }
}
