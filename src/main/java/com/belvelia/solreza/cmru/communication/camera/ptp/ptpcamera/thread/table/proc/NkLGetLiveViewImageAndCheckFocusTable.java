package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * State and Event Handler Table for getting the live view image and checking focus
 *
 * This class has the states listed below as NKL_STATE_*.
 */
public class NkLGetLiveViewImageAndCheckFocusTable implements NkLProcTable {

    // TAG
    public static final String TAG = "P_CA GetLVAndChkTable";

    // State ID
    public static final int NKL_STATE_INIT = 0;                          // initial state
    /**
     * As in the other tables, each state ID is also the index into every per-event row, so the
     * values and the row order must stay aligned.
     */
    public static final int NKL_STATE_REQ_GET_LIVEVIEW_IMAGE = 1;        // requesting to get live view image
    public static final int NKL_STATE_REQ_GET_BATTERY_LEVEL = 2;         // requesting to get battery level
    public static final int NKL_STATE_REQ_GET_DC_IN = 3;                 // requesting to get DC in
    public static final int NKL_STATE_CHECK_TEMPERTURE = 4;              // checking temperature
    public static final int NKL_STATE_REQ_GET_FNUMBER = 5;               // requesting to get F-Number
    public static final int NKL_STATE_REQ_GET_SHUTTER_SPEED = 6;        // requesting to get shutter speed
    public static final int NKL_STATE_REQ_GET_TEMPERTURE = 7;            // requesting to get temperature
    public static final int NKL_STATE_REQ_GET_EXPOSURE_REMAINING = 8;    // requesting to get exposure remaining
    public static final int NKL_STATE_REQ_START_LIVEVIEW = 9;            // requesting to start live view
    public static final int NKL_STATE_REQ_DEVICE_READY = 10;             // after requesting to get device ready
    public static final int NKL_STATE_REPOSSESSION_LIVEVIEW_IMAGE = 11;  // get live view image again
    public static final int NKL_STATE_REQ_GET_PROHIBITION_CONDITION = 12;// requesting to get prohibition condition
    public static final int NKL_STATE_REQ_GET_LIVEVIEW_STATUS = 13;      // requesting to get live view status
    public static final int NKL_STATE_REQ_GET_PRIMARY_SLOT = 14;         // requesting to get primary slot
    /**
     * States 15..18 drive the storage and slot queries. They come after the live-view states so
     * the earlier indices keep their positions.
     */
    public static final int NKL_STATE_REQ_GET_STORAGE_INFO_ERR = 15;
    public static final int NKL_STATE_REQ_GET_SLOT2_SAVE_MODE = 16;
    public static final int NKL_STATE_REQ_GET_STORAGE_INFO_SLOT1 = 17;
    public static final int NKL_STATE_REQ_GET_STORAGE_INFO_SLOT2 = 18;
    /**
     * This value is not used by getProc. Row lengths come from the array initializers below, which
     * list states 0..18.
     */
    public static final int NKL_STATE_MAX = 16;

    /**
     * A mutable static shared by all users of this class, not per-instance state. Handlers that
     * read it see whatever value was written last.
     */
    public static boolean IsPrimarySlot1 = false;

    // Event Handler
    private static final GetLVImageAndChkGetLiveViewImage procGetLiveViewImage = new GetLVImageAndChkGetLiveViewImage();       // init (state. INIT)
    /**
     * Registered for two states: the first live-view image request and the re-request after the
     * device becomes ready.
     */
    private static final GetLVImageAndChkNotifyLVImage procNotifyLVImage = new GetLVImageAndChkNotifyLVImage();                // PTP OK (state. REQ_GET_LIVEVIEW_IMAGE, REPOSSESSION_LIVEVIEW_IMAGE)
    private static final GetLVImageAndChkNotifyBatteryLevel procNotifyBatteryLevel = new GetLVImageAndChkNotifyBatteryLevel();  // PTP OK (state. REQ_GET_BATTERY_LEVEL)
    private static final GetLVImageAndChkNotifyBattery procNotifyBattery = new GetLVImageAndChkNotifyBattery();                // PTP OK (state. REQ_GET_DC_IN)
    private static final GetLVImageAndChkNotifyTempareture procNotifyTemperature = new GetLVImageAndChkNotifyTempareture();     // PTP OK (state. CHECK_TEMPERTURE)
    private static final GetLVImageAndChkGetShutterSpeed procGetShutterSpeed = new GetLVImageAndChkGetShutterSpeed();           // PTP OK (state. REQ_GET_FNUMBER)
    private static final GetLVImageAndChkGetTempareture procGetTemperature = new GetLVImageAndChkGetTempareture();               // PTP OK (state. REQ_GET_SHUTTER_SPEED)
    private static final GetLVImageAndChkGetRemaining procGetExposureRemaining = new GetLVImageAndChkGetRemaining();             // PTP OK (state. REQ_GET_TEMPERTURE)
    /**
     * Reached on OK from exposure remaining, and on both OK and NG from the storage-info-error
     * state, so that state always ends here.
     */
    private static final GetLVImageAndChkNotifyLVStatus procNotifyLVStatus = new GetLVImageAndChkNotifyLVStatus();               // PTP OK (state. REQ_GET_EXPOSURE_REMAINING), PTP OK/NG (state. REQ_GET_STORAGE_INFO_ERR)
    /**
     * Reached both when live-view start succeeds and when the device-ready wait times out. Both
     * paths then re-check readiness.
     */
    private static final GetLVImageAndChkDeviceReady procDeviceReady = new GetLVImageAndChkDeviceReady();                        // PTP OK (state. REQ_START_LIVEVIEW), device ready time out (state. REQ_DEVICE_READY)
    private static final GetLVImageAndChkReGetLiveViewImage procReGetLiveViewImage = new GetLVImageAndChkReGetLiveViewImage();  // PTP OK (state. REQ_DEVICE_READY)
    private static final GetLVImageAndChkNotifyLVCondition procNotifyLVCondition = new GetLVImageAndChkNotifyLVCondition();     // PTP OK (state. REQ_GET_PROHIBITION_CONDITION)
    /**
     * Reached when the first image request fails. Live view is then started explicitly, and the
     * flow goes on through REQ_START_LIVEVIEW and REQ_DEVICE_READY.
     */
    private static final GetLVImageAndChkStartLV procStartLiveView = new GetLVImageAndChkStartLV();                             // PTP NG (state. REQ_GET_LIVEVIEW_IMAGE)
    /**
     * Reached when battery level or DC-in fails. A failed battery read skips to the temperature
     * check instead of ending the flow.
     */
    private static final GetLVImageAndChkCheckTempareture procCheckTemperature = new GetLVImageAndChkCheckTempareture();        // PTP NG (state. REQ_GET_BATTERY_LEVEL, REQ_GET_DC_IN)
    private static final GetLVImageAndChkGetFnumber procGetFNumber = new GetLVImageAndChkGetFnumber();                          // PTP NG (state. CHECK_TEMPERTURE)
    /**
     * Reached when F-number, shutter speed or temperature fails. These failures end the sequence
     * instead of skipping ahead.
     */
    private static final GetLVImageAndChkEventNG procEventNG = new GetLVImageAndChkEventNG();                                   // PTP NG (state. REQ_GET_FNUMBER, REQ_GET_SHUTTER_SPEED, REQ_GET_TEMPERTURE)

    private static final GetLVImageAndChkGetLVCondition procGetLVCondition = new GetLVImageAndChkGetLVCondition();        // PTP NG (state. REQ_START_LIVEVIEW)
    private static final GetLVImageAndChkCheckDeviceReady procCheckDeviceReady = new GetLVImageAndChkCheckDeviceReady();        // PTP NG (state. REQ_DEVICE_READY)
    private static final GetLVImageAndChkNotifyLVNG procNotifyLVNG = new GetLVImageAndChkNotifyLVNG();                          // PTP NG (state. REPOSSESSION_LIVEVIEW_IMAGE, REQ_GET_PROHIBITION_CONDITION)
    /**
     * Reached on both update stop (event 10) and connect out (event 41), from every non-INIT
     * state.
     */
    private static final GetLVImageeAndChkUpdateCancel procUpdateCancel = new GetLVImageeAndChkUpdateCancel();                   // update stop, connect out (all states except INIT)
    /**
     * Reached on session close, end live view and update pause, from every non-INIT state.
     */
    private static final GetLVImageAndChkEventErr procEventErr = new GetLVImageAndChkEventErr();                                // session close, end live view, update pause (all states except INIT)
    /**
     * The same handler runs for OK and NG, so it must read the response code itself.
     */
    private static final GetLVImageAndChkGetLvStatus procGetLvStatus = new GetLVImageAndChkGetLvStatus();                        // PTP OK/NG (state. REQ_GET_LIVEVIEW_STATUS)
    private static final GetLVImageAndChkGetPrimarySlot procGetPrimarySlot = new GetLVImageAndChkGetPrimarySlot();               // PTP OK/NG (state. REQ_GET_PRIMARY_SLOT)
    /**
     * Reached when exposure remaining fails. The flow moves into the storage-info-error state,
     * which then reports live-view status whatever the result.
     */
    private static final GetLVImageAndChkGetStorageInfoErr procGetStorageInfoErr = new GetLVImageAndChkGetStorageInfoErr();      // PTP NG (state. REQ_GET_EXPOSURE_REMAINING)
    /**
     * The same handler runs for OK and NG in the slot-2 save-mode state.
     */
    private static final GetLVImageAndChkGetSlot2SaveImage procGetSlot2SaveImage = new GetLVImageAndChkGetSlot2SaveImage();                        // PTP OK/NG (state. REQ_GET_SLOT2_SAVE_MODE)
    private static final GetLVImageAndChkGetStorageInfoSlot1 procGetStorageInfoSlot1 = new GetLVImageAndChkGetStorageInfoSlot1();      // PTP OK/NG (state. REQ_GET_STORAGE_INFO_SLOT1)
    private static final GetLVImageAndChkGetStorageInfoSlot2 procGetStorageInfoSlot2 = new GetLVImageAndChkGetStorageInfoSlot2();      // PTP OK/NG (state. REQ_GET_STORAGE_INFO_SLOT2)

    // Access these arrays as const
    // Do not modify the content
    public static final NkLEventProc[] sInit = {
            procGetLiveViewImage,               // INIT
            null,                               // REQ_GET_LIVEVIEW_IMAGE
            null,                               // REQ_GET_BATTERY_LEVEL
            null,                               // REQ_GET_DC_IN
            null,                               // CHECK_TEMPERTURE
            null,                               // REQ_GET_FNUMBER
            null,                               // REQ_GET_SHUTTER_SPEED
            null,                               // REQ_GET_TEMPERTURE
            null,                               // REQ_GET_EXPOSURE_REMAINING
            null,                               // REQ_START_LIVEVIEW
            null,                               // REQ_DEVICE_READY
            null,                               // REPOSSESSION_LIVEVIEW_IMAGE
            null,                               // REQ_GET_PROHIBITION_CONDITION
            null,                               // REQ_GET_LIVEVIEW_STATUS
            null,                               // REQ_GET_PRIMARY_SLOT
            null,                               // REQ_GET_STORAGE_INFO_ERR
            null,                               // REQ_GET_SLOT2_SAVE_MODE
            null,                               // REQ_GET_STORAGE_INFO_SLOT1
            null,                               // REQ_GET_STORAGE_INFO_SLOT2
    };
    /**
     * Row for event 43 (PTP OK). Most entries fetch the next value in a fixed chain: battery,
     * DC-in, temperature check, F-number, shutter speed, temperature, exposure remaining.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,                               // INIT
            procNotifyLVImage,                  // REQ_GET_LIVEVIEW_IMAGE
            procNotifyBatteryLevel,             // REQ_GET_BATTERY_LEVEL
            procNotifyBattery,                  // REQ_GET_DC_IN
            procNotifyTemperature,              // CHECK_TEMPERTURE
            procGetShutterSpeed,                // REQ_GET_FNUMBER
            procGetTemperature,                 // REQ_GET_SHUTTER_SPEED
            procGetExposureRemaining,           // REQ_GET_TEMPERTURE
            procNotifyLVStatus,                 // REQ_GET_EXPOSURE_REMAINING
            procDeviceReady,                    // REQ_START_LIVEVIEW
            procReGetLiveViewImage,             // REQ_DEVICE_READY
            procNotifyLVImage,                  // REPOSSESSION_LIVEVIEW_IMAGE
            procNotifyLVCondition,              // REQ_GET_PROHIBITION_CONDITION
            procGetLvStatus,                    // REQ_GET_LIVEVIEW_STATUS
            procGetPrimarySlot,                 // REQ_GET_PRIMARY_SLOT
            procNotifyLVStatus,                 // REQ_GET_STORAGE_INFO_ERR
            procGetSlot2SaveImage,              // REQ_GET_SLOT2_SAVE_MODE
            procGetStorageInfoSlot1,            // REQ_GET_STORAGE_INFO_SLOT1
            procGetStorageInfoSlot2,            // REQ_GET_STORAGE_INFO_SLOT2
    };
    /**
     * Row for event 44 (PTP NG). The slot and storage states share their OK handler, so for those
     * states the NG row must list the same entries as the OK row.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,                               // INIT
            procStartLiveView,                  // REQ_GET_LIVEVIEW_IMAGE
            procCheckTemperature,               // REQ_GET_BATTERY_LEVEL
            procCheckTemperature,               // REQ_GET_DC_IN
            procGetFNumber,                     // CHECK_TEMPERTURE
            procEventNG,                        // REQ_GET_FNUMBER
            procEventNG,                        // REQ_GET_SHUTTER_SPEED
            procEventNG,                        // REQ_GET_TEMPERTURE
            procGetStorageInfoErr,              // REQ_GET_EXPOSURE_REMAINING
            procGetLVCondition,                 // REQ_START_LIVEVIEW
            procCheckDeviceReady,               // REQ_DEVICE_READY
            procNotifyLVNG,                     // REPOSSESSION_LIVEVIEW_IMAGE
            procNotifyLVNG,                     // REQ_GET_PROHIBITION_CONDITION
            procGetLvStatus,                    // REQ_GET_LIVEVIEW_STATUS
            procGetPrimarySlot,                 // REQ_GET_PRIMARY_SLOT
            procNotifyLVStatus,                 // REQ_GET_STORAGE_INFO_ERR
            procGetSlot2SaveImage,              // REQ_GET_SLOT2_SAVE_MODE
            procGetStorageInfoSlot1,            // REQ_GET_STORAGE_INFO_SLOT1
            procGetStorageInfoSlot2,            // REQ_GET_STORAGE_INFO_SLOT2
    };
    /**
     * Row for event 2. It lists states 0..18, so its length is 19 like the other
     * rows.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,                               // INIT
            procEventErr,                       // REQ_GET_LIVEVIEW_IMAGE
            procEventErr,                       // REQ_GET_BATTERY_LEVEL
            procEventErr,                       // REQ_GET_DC_IN
            procEventErr,                       // CHECK_TEMPERTURE
            procEventErr,                       // REQ_GET_FNUMBER
            procEventErr,                       // REQ_GET_SHUTTER_SPEED
            procEventErr,                       // REQ_GET_TEMPERTURE
            procEventErr,                       // REQ_GET_EXPOSURE_REMAINING
            procEventErr,                       // REQ_START_LIVEVIEW
            procEventErr,                       // REQ_DEVICE_READY
            procEventErr,                       // REPOSSESSION_LIVEVIEW_IMAGE
            procEventErr,                       // REQ_GET_PROHIBITION_CONDITION
            procEventErr,                       // REQ_GET_LIVEVIEW_STATUS
            procEventErr,                       // REQ_GET_PRIMARY_SLOT
            procEventErr,                       // REQ_GET_STORAGE_INFO_ERR
            procEventErr,                       // REQ_GET_SLOT2_SAVE_MODE
            procEventErr,                       // REQ_GET_STORAGE_INFO_SLOT1
            procEventErr,                       // REQ_GET_STORAGE_INFO_SLOT2
    };
    /**
     * Row for event 6. Every non-INIT state goes to the same error handler.
     */
    public static final NkLEventProc[] sEndLiveView = {
            null,                               // INIT
            procEventErr,                       // REQ_GET_LIVEVIEW_IMAGE
            procEventErr,                       // REQ_GET_BATTERY_LEVEL
            procEventErr,                       // REQ_GET_DC_IN
            procEventErr,                       // CHECK_TEMPERTURE
            procEventErr,                       // REQ_GET_FNUMBER
            procEventErr,                       // REQ_GET_SHUTTER_SPEED
            procEventErr,                       // REQ_GET_TEMPERTURE
            procEventErr,                       // REQ_GET_EXPOSURE_REMAINING
            procEventErr,                       // REQ_START_LIVEVIEW
            procEventErr,                       // REQ_DEVICE_READY
            procEventErr,                       // REPOSSESSION_LIVEVIEW_IMAGE
            procEventErr,                       // REQ_GET_PROHIBITION_CONDITION
            procEventErr,                       // REQ_GET_LIVEVIEW_STATUS
            procEventErr,                       // REQ_GET_PRIMARY_SLOT
            procEventErr,                       // REQ_GET_STORAGE_INFO_ERR
            procEventErr,                       // REQ_GET_SLOT2_SAVE_MODE
            procEventErr,                       // REQ_GET_STORAGE_INFO_SLOT1
            procEventErr,                       // REQ_GET_STORAGE_INFO_SLOT2
    };
    /**
     * Row for event 8. Handled exactly like end live view.
     */
    public static final NkLEventProc[] sUpdatePause = {
            null,                               // INIT
            procEventErr,                       // REQ_GET_LIVEVIEW_IMAGE
            procEventErr,                       // REQ_GET_BATTERY_LEVEL
            procEventErr,                       // REQ_GET_DC_IN
            procEventErr,                       // CHECK_TEMPERTURE
            procEventErr,                       // REQ_GET_FNUMBER
            procEventErr,                       // REQ_GET_SHUTTER_SPEED
            procEventErr,                       // REQ_GET_TEMPERTURE
            procEventErr,                       // REQ_GET_EXPOSURE_REMAINING
            procEventErr,                       // REQ_START_LIVEVIEW
            procEventErr,                       // REQ_DEVICE_READY
            procEventErr,                       // REPOSSESSION_LIVEVIEW_IMAGE
            procEventErr,                       // REQ_GET_PROHIBITION_CONDITION
            procEventErr,                       // REQ_GET_LIVEVIEW_STATUS
            procEventErr,                       // REQ_GET_PRIMARY_SLOT
            procEventErr,                       // REQ_GET_STORAGE_INFO_ERR
            procEventErr,                       // REQ_GET_SLOT2_SAVE_MODE
            procEventErr,                       // REQ_GET_STORAGE_INFO_SLOT1
            procEventErr,                       // REQ_GET_STORAGE_INFO_SLOT2

    };
    /**
     * Row for event 10. It goes to the cancel handler, not the error handler used for pause.
     */
    public static final NkLEventProc[] sUpdateStop = {
            null,                               // INIT
            procUpdateCancel,                   // REQ_GET_LIVEVIEW_IMAGE
            procUpdateCancel,                   // REQ_GET_BATTERY_LEVEL
            procUpdateCancel,                   // REQ_GET_DC_IN
            procUpdateCancel,                   // CHECK_TEMPERTURE
            procUpdateCancel,                   // REQ_GET_FNUMBER
            procUpdateCancel,                   // REQ_GET_SHUTTER_SPEED
            procUpdateCancel,                   // REQ_GET_TEMPERTURE
            procUpdateCancel,                   // REQ_GET_EXPOSURE_REMAINING
            procUpdateCancel,                   // REQ_START_LIVEVIEW
            procUpdateCancel,                   // REQ_DEVICE_READY
            procUpdateCancel,                   // REPOSSESSION_LIVEVIEW_IMAGE
            procUpdateCancel,                   // REQ_GET_PROHIBITION_CONDITION
            procUpdateCancel,                   // REQ_GET_LIVEVIEW_STATUS
            procUpdateCancel,                   // REQ_GET_PRIMARY_SLOT
            procUpdateCancel,                   // REQ_GET_STORAGE_INFO_ERR
            procUpdateCancel,                   // REQ_GET_SLOT2_SAVE_MODE
            procUpdateCancel,                   // REQ_GET_STORAGE_INFO_SLOT1
            procUpdateCancel,                   // REQ_GET_STORAGE_INFO_SLOT2
    };
    /**
     * Row for event 41. Connect out shares its handler with update stop.
     */
    public static final NkLEventProc[] sPtpConnectOut = {
            null,                               // INIT
            procUpdateCancel,                   // REQ_GET_LIVEVIEW_IMAGE
            procUpdateCancel,                   // REQ_GET_BATTERY_LEVEL
            procUpdateCancel,                   // REQ_GET_DC_IN
            procUpdateCancel,                   // CHECK_TEMPERTURE
            procUpdateCancel,                   // REQ_GET_FNUMBER
            procUpdateCancel,                   // REQ_GET_SHUTTER_SPEED
            procUpdateCancel,                   // REQ_GET_TEMPERTURE
            procUpdateCancel,                   // REQ_GET_EXPOSURE_REMAINING
            procUpdateCancel,                   // REQ_START_LIVEVIEW
            procUpdateCancel,                   // REQ_DEVICE_READY
            procUpdateCancel,                   // REPOSSESSION_LIVEVIEW_IMAGE
            procUpdateCancel,                   // REQ_GET_PROHIBITION_CONDITION
            procUpdateCancel,                   // REQ_GET_LIVEVIEW_STATUS
            procUpdateCancel,                   // REQ_GET_PRIMARY_SLOT
            procUpdateCancel,                   // REQ_GET_STORAGE_INFO_ERR
            procUpdateCancel,                   // REQ_GET_SLOT2_SAVE_MODE
            procUpdateCancel,                   // REQ_GET_STORAGE_INFO_SLOT1
            procUpdateCancel,                   // REQ_GET_STORAGE_INFO_SLOT2
    };
    /**
     * Row for event 42. Only REQ_DEVICE_READY reacts to the timeout, by re-running the
     * device-ready check. The timeout is ignored in every other state.
     */
    public static final NkLEventProc[] sDeviceReadyTimeOut = {
            null,                               // INIT
            null,                               // REQ_GET_LIVEVIEW_IMAGE
            null,                               // REQ_GET_BATTERY_LEVEL
            null,                               // REQ_GET_DC_IN
            null,                               // CHECK_TEMPERTURE
            null,                               // REQ_GET_FNUMBER
            null,                               // REQ_GET_SHUTTER_SPEED
            null,                               // REQ_GET_TEMPERTURE
            null,                               // REQ_GET_EXPOSURE_REMAINING
            null,                               // REQ_START_LIVEVIEW
            procDeviceReady,                    // REQ_DEVICE_READY
            null,                               // REPOSSESSION_LIVEVIEW_IMAGE
            null,                               // REQ_GET_PROHIBITION_CONDITION
            null,                               // REQ_GET_LIVEVIEW_STATUS
            null,                               // REQ_GET_PRIMARY_SLOT
            null,                               // REQ_GET_STORAGE_INFO_ERR
            null,                               // REQ_GET_SLOT2_SAVE_MODE
            null,                               // REQ_GET_STORAGE_INFO_SLOT1
            null,                               // REQ_GET_STORAGE_INFO_SLOT2
    };
    // Access the array as const ( the hierarchical structure of arrays: indexed by event, then by state )
    public static final NkLEventProc[][] sTable = {
            null,                   // 0
            null,                   // 1
            sSessionClose,          // 2
            null,                   // 3
            null,                   // 4
            null,                   // 5
            sEndLiveView,           // 6
            null,                   // 7
            sUpdatePause,           // 8
            null,                   // 9
            sUpdateStop,            // 10
            null,                   // 11
            null,                   // 12
            null,                   // 13
            null,                   // 14
            null,                   // 15
            null,                   // 16
            null,                   // 17
            null,                   // 18
            null,                   // 19
            null,                   // 20
            null,                   // 21
            null,                   // 22
            null,                   // 23
            null,                   // 24
            null,                   // 25
            null,                   // 26
            null,                   // 27
            null,                   // 28
            null,                   // 29
            null,                   // 30
            null,                   // 31
            null,                   // 32
            null,                   // 33
            null,                   // 34
            null,                   // 35
            null,                   // 36
            null,                   // 37
            sInit,                  // 38
            null,                   // 39
            null,                   // 40
            sPtpConnectOut,         // 41
            sDeviceReadyTimeOut,    // 42
            sPtpResOK,              // 43 PTP(OK)
            sPtpResNG,              // 44 PTP(NG)
    };

    /**
     * Return the Event Handler.
     * @param event Event
     * @param state State
     * @return eventhandler
     */
    @Override
    public NkLEventProc getProc(final int event, final int state) {

        // A null result means the event is ignored in the current state; the caller must check for
        // it.
        NkLEventProc proc = null;
        // event must be 0..44, because sTable has 45 entries. Other values throw instead of
        // returning null.
        NkLEventProc[] table = sTable[event];

        // A null row means no state handles this event, for example event 34 in this table.
        if(table != null) {
            // state must be less than the length of the chosen row.
            // For example, sSessionClose has 19 entries, so states 0..18 can index it.
            proc = table[state];
        }

        return proc;
    }
}
