/*
 * Gives each client a single entry point for driving a connected camera through a main worker
 * thread. Most req methods follow one path: reject bad arguments with 0, ask the main thread
 * whether the event is feasible in its current state, look up the handler entry for that event,
 * and wrap the client id, event code, handler and payload into an NkLEventData that is put on the
 * thread's queue. A few live-view and device-info requests instead start, pause, restart or stop
 * timers held in the thread's main data. The check and reqGetString methods answer at once from
 * the cached device info and queue nothing.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLStringCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCameraEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqChangeAfAreaData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqChangeZoomRatioData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqGetImageData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqGetThumbnailData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqImageTransferData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcCommon;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceInfoDataSet;

import java.util.List;

/**
 * One instance is bound to one main thread and one client id for its whole life. Both fields are
 * set only in the constructor, so every event built here carries the same client id.
 */
public class NkLRequest {

    public static final String TAG = "P_CA NkLRequest";

    /**
     * Shared with any other request objects built on the same thread; all feasibility checks,
     * handler lookups, queueing and timer control go through it.
     */
    private NkLMainThread mainThread;
    /**
     * Copied into every queued event, which lets the thread tell which client issued a request.
     */
    private int clientId;

    /*************************************************************************************
     * Constructor
     ************************************************************************************/
    public NkLRequest(NkLMainThread mainThread, int clientId) {
        this.clientId = clientId;
        this.mainThread = mainThread;
    }

    /**
     * Maps a caller-side selector from 1 to 12 onto one or two device property codes and asks
     * NkLProcCommon whether the device reports them, using the thread's main data. Any selector
     * outside 1..12 falls to the default case and returns false without any lookup.
     */
    public boolean checkSupportProperty(int property) {
        boolean result = false;
        // Property codes are passed as signed shorts, so any code with the top bit set shows up
        // here as a negative literal.
        switch (property) {
            case 1: {
                /* checked property:D09C */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -12132);
                break;
            }
            case 2: {
                /* checked property:D100 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -12032);
                break;
            }
            case 3: {
                /* checked property:D148 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -11960);
                break;
            }
            case 4: {
                /* checked property:D1F1 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -11791);
                break;
            }
            case 5: {
                /* checked property:D102 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -12030);
                break;
            }
            case 6: {
                /* checked property:F001 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -4095);
                // The second code is checked only when the first is unsupported, so the result is
                // true if either one is reported. Case 8 uses the same fallback.
                if (!result) {
                    /* checked property:500E */
                    result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 20494);
                }
                break;
            }
            case 7: {
                /* checked property:5004 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 20484);
                break;
            }
            case 8: {
                /* checked property:F011 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -4079);
                if (!result) {
                    /* checked property:500A */
                    result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 20490);
                }
                break;
            }
            case 9: {
                /* checked property:D1A4 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -11868);
                break;
            }
            case 10: {
                /* checked property:D0E1 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -12063);
                break;
            }
            case 11: {
                /* checked property:D101 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -12031);
                break;
            }
            case 12: {
                /* checked property:5001 */
                result = NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 20481);
                break;
            }
            default: { break; }
        }

        return (result);
    }

    /**
     * Scans the operation codes listed in the cached device info for the zoom operation noted
     * below. It returns false when the device info or its operation list is null, and true on the
     * first match.
     */
    public boolean checkSupportZoom() {
        boolean result = false;
        NkLDeviceInfoDataSet deviceInfo = mainThread.getMainData().getDeviceInfo();

        if ((null != deviceInfo) && (null != deviceInfo.operationsSupported)) {
            /* checked zoom operation:941E */
            for (final short oprNum : deviceInfo.operationsSupported) {
                // The operation list holds signed shorts, so the code is compared in its negative
                // short form rather than as an int.
                if (-27618 == oprNum) {
                    result = true;
                    break;
                }
            }
        }

        return (result);
    }

    /*************************************************************************************
     * Request (PUBLIC)
     ************************************************************************************/
    public boolean isSessionOpen() {
        boolean result = false;

        // Any main state other than 0 and 1 counts as an open session. For example, state 2
        // returns true, while 0 or 1 return false. The state is read twice, so it could change
        // between the two reads.
        if ((0 != mainThread.getMainState()) && (1 != mainThread.getMainState())) {
            result = true;
        }

        return result;
    }

    /* Common Event */
    public int reqCancelGetImage(NkLObjectHandle objectHandle) {
        // Return contract shared by the queueing methods below: 0 when an argument is rejected or
        // the queue refuses the event. Otherwise the value from checkEventFeasible is returned
        // unchanged, where 1 means the event was queued. A feasibility result other than 1 (and
        // not 0) is passed straight back to the caller without queueing.
        int result = 0;
        if (null != objectHandle) {
            /* Check feasible event */
            result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_CANCEL_GET_IMAGE);

            // The handler entry is looked up only after the event is known to be feasible, so an
            // infeasible request never touches the handler table or the queue.
            if (1 == result) {
                NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_CANCEL_GET_IMAGE);

                // The handle itself is the payload, with no wrapper object.
                NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_CANCEL_GET_IMAGE, procTableID, objectHandle);

                // A refused put turns a feasible request into 0, so the caller sees a failure even
                // though the state check passed.
                if (!mainThread.putQueue(event)) {
                    result = 0;
                }
            }
        }
        return result;
    }

    /* Common Event */
    public int reqCancelReservedImageTransfer() {
        // Takes no arguments; the event carries a null payload and relies only on the thread's
        // state.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_CANCEL_RESERVED_IMAGE_TRANSFER);

        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_CANCEL_RESERVED_IMAGE_TRANSFER);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_CANCEL_RESERVED_IMAGE_TRANSFER, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqCancelSelectImageTransfer() {
        // Same flow as the reserved-transfer cancel, but with its own event code, so the two
        // cancels are checked and handled independently.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_CANCEL_SELECT_IMAGE_TRANSFER);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_CANCEL_SELECT_IMAGE_TRANSFER);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_CANCEL_SELECT_IMAGE_TRANSFER, procTableID, null);


            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Change AF area */
    public int reqChangeAfArea(int hPos, int vPos) {
        // hPos and vPos are not range-checked here; they are wrapped as given, and any limits are
        // left to the handler.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_CHANGE_AF_AREA);
        if (1 == result) {
            /* Send AF request */
            NkLReqChangeAfAreaData changeAf = new NkLReqChangeAfAreaData(hPos, vPos);

            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_CHANGE_AF_AREA);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_CHANGE_AF_AREA, procTableID, changeAf);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqChangeAfMode(boolean isAfLock) {
        // The boolean is autoboxed into the event payload; either value is accepted.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_CHANGE_AF_MODE);

        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_CHANGE_AF_MODE);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_CHANGE_AF_MODE, procTableID, isAfLock);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }

        return result;
    }

    /* Common Event */
    public int reqChangeCameraMode(int mode) {
        int result = 0;

        // Only modes 0 and 1 are accepted. Any other value returns 0 without consulting the
        // thread, so an out-of-range mode never shows up as an infeasible event.
        if ((0 == mode) || (1 == mode)) {
            /* Check feasible event */
            result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_CHANGE_CAMERA_MODE);

            if (1 == result) {
                NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_CHANGE_CAMERA_MODE);

                NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_CHANGE_CAMERA_MODE, procTableID, mode);

                if (!mainThread.putQueue(event)) {
                    result = 0;
                }
            }
        }

        return result;
    }

    /**
     * Both arguments are checked before the state check. Level must be 1, 2 or 3 and direction 0
     * or 1. For example, level 0 or 4, or direction 2, returns 0 and queues nothing.
     */
    public int reqChangeZoomRatio(int direction, int level) {
        int result = 0;

        if ((0 < level) && (3 >= level)) { /* when capable value */
            if ((0 == direction) || (1 == direction)) {
                /* Check feasible zoom operation event */
                result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_CHANGE_ZOOM_RATIO);

                if (1 == result) {
                    /* Send zoom request */
                    NkLReqChangeZoomRatioData changeZoomRatio = new NkLReqChangeZoomRatioData(direction, level);

                    NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_CHANGE_ZOOM_RATIO);

                    NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_CHANGE_ZOOM_RATIO, procTableID, changeZoomRatio);

                    if (!mainThread.putQueue(event)) {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    /* Common Event */
    public int reqCheckReleaseMode() {
        // Plain request with a null payload; the outcome comes only from the queued handler.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_CHECK_RELEASE_MODE);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_CHECK_RELEASE_MODE);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_CHECK_RELEASE_MODE, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }

        return result;
    }

    /* Common Event */
    public int reqCloseSession() {
        // Closing goes through the queue like other requests, so it runs in order after events
        // already queued by this or other clients.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_CLOSE_SESSION);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_CLOSE_SESSION);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_CLOSE_SESSION, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqEndLiveView() {
        // Queued with a null payload. Unlike the live-view image timers, ending live view does not
        // touch any timer from here.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_END_LIVE_VIEW);

        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_END_LIVE_VIEW);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_END_LIVE_VIEW, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }

        return result;
    }

    /* Common Event */
    public int reqEndTransfer() {
        // Same flow as the other payload-free requests: feasibility, handler lookup, then enqueue.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_END_TRANSFER);

        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_END_TRANSFER);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_END_TRANSFER, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqExecuteRelease(int releaseMode) {
        int result = 0;

        // Only release modes 0, 1 and 2 are accepted; any other value returns 0 before the
        // feasibility check.
        if ((0 == releaseMode) ||
                (1 == releaseMode) ||
                (2 == releaseMode)) {

            /* Check feasible event */
            result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_EXECUTE_RELEASE);
            if (1 == result) {
                /* Send Release request */
                NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_EXECUTE_RELEASE);

                /* Execute BULB-START/STOP */
                if (NkLProcTableID.NKL_EXECUTE_RELEASE == procTableID) {
                    if (1 == releaseMode) {
                        procTableID = NkLProcTableID.NKL_START_BULB;
                    } else if (2 == releaseMode) {
                        procTableID = NkLProcTableID.NKL_END_BULB;
                    }
                }

                // The event id stays NKL_REQ_EXECUTE_RELEASE even when the handler was swapped to a
                // bulb entry. Only the handler differs, and releaseMode is passed along as the
                // payload.
                NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_EXECUTE_RELEASE, procTableID, releaseMode);

                if (!mainThread.putQueue(event)) {
                    result = 0;
                }
            }
        }

        return result;
    }

    /* Common Event */
    public int reqGetDirectoryList(int sourceStorageId) {
        // The storage id is boxed into the payload without any range or validity check.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_DIRECTORY_LIST);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_DIRECTORY_LIST);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_DIRECTORY_LIST, procTableID, sourceStorageId);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqGetDscCondition() {
        // Payload-free request; the condition data comes back only through the queued handler.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_DSC_CONDITION);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_DSC_CONDITION);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_DSC_CONDITION, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Unlike reqGetString, which reads cached device info at once, this queues a request and
     * returns before the info is fetched.
     */
    public int reqGetDscInfo() {
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_DSC_INFO);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_DSC_INFO);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_DSC_INFO, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqGetImage(NkLObjectHandle objectHandle, int imageSize) {
        int result = 0;

        if (null != objectHandle) {
            // This overload also accepts size 16, which the three-argument overload rejects. It
            // always sets the fullness flag to false.
            if ((0 == imageSize) || (1 == imageSize) ||
                    (2 == imageSize) || (16 == imageSize)) {
                /* Check feasible event */
                result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_IMAGE);
                if (1 == result) {
                    // The handle, size and a fixed false flag go into one payload object, so the
                    // handler gets all three together.
                    NkLReqGetImageData getImage = new NkLReqGetImageData(objectHandle, imageSize, false);

                    NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_IMAGE);

                    NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_IMAGE, procTableID, getImage);

                    if (!mainThread.putQueue(event)) {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    /* Common Event */
    public int reqGetImage(NkLObjectHandle objectHandle, int imageSize, boolean isFullness) {
        int result = 0;

        if (null != objectHandle) {
            // Only sizes 0, 1 and 2 pass here. A call with size 16 must use the two-argument
            // overload, where the flag is always false.
            if ((0 == imageSize) || (1 == imageSize) || (2 == imageSize)) {
                /* Check feasible event */
                result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_IMAGE);
                if (1 == result) {
                    NkLReqGetImageData getImage = new NkLReqGetImageData(objectHandle, imageSize, isFullness);

                    NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_IMAGE);

                    NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_IMAGE, procTableID, getImage);

                    if (!mainThread.putQueue(event)) {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    /* Common Event */
    public int reqGetImageList(NkLObjectHandle directoryHandle) {
        int result = 0;

        // A null directory handle returns 0 without a state check; otherwise the handle is the
        // payload.
        if (null != directoryHandle) {
            /* Check feasible event */
            result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_IMAGE_LIST);

            if (1 == result) {
                NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_IMAGE_LIST);

                NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_IMAGE_LIST, procTableID, directoryHandle);

                if (!mainThread.putQueue(event)) {
                    result = 0;
                }
            }
        }

        return result;
    }

    /* Common Event */
    public int reqGetNumObject(NkLObjectHandle objectHandle) {
        int result = 0;

        // Same flow as the other handle-based requests, with a null handle rejected first.
        if (null != objectHandle) {
            result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_NUM_OBJECT);
            if (1 == result) {
                NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_NUM_OBJECT);

                NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_NUM_OBJECT, procTableID, objectHandle);

                if (!mainThread.putQueue(event)) {
                    result = 0;
                }
            }
        }

        return result;
    }

    /* Common Event */
    public int reqGetObjectInfo(NkLObjectHandle objectHandle) {
        int result = 0;

        // The object handle is queued as the payload for the handler to resolve.
        if (null != objectHandle) {
            /* Check feasible event */
            result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_OBJECT_INFO);
            if (1 == result) {
                NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_OBJECT_INFO);

                NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_OBJECT_INFO, procTableID, objectHandle);

                if (!mainThread.putQueue(event)) {
                    result = 0;
                }
            }
        }
        return result;
    }

    /* Common Event */
    public int reqGetSlotList() {
        // No storage argument; the handler decides which slots to list.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_SLOT_LIST);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_SLOT_LIST);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_SLOT_LIST, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Answers at once from the cached device info and never queues an event. It returns null when
     * the info or the requested field is null. stringCode must not be null, because switching on a
     * null enum throws NullPointerException.
     */
    public String reqGetString(NkLStringCode stringCode) {
        String result = null;

        NkLDeviceInfoDataSet dataSet = mainThread.getMainData().getDeviceInfo();

        switch (stringCode) {
            case NKL_STRING_DEVICE_MAKER : {
                if ((null != dataSet) && (null != dataSet.manufacture)) {
                    result = dataSet.manufacture;
                }
                break;
            }
            case NKL_STRING_DEVICE_MODEL : {
                if ((null != dataSet) && (null != dataSet.model)) {
                    result = dataSet.model;
                }

                break;
            }
            case NKL_STRING_DEVICE_VERSION : {
                if ((null != dataSet) && (null != dataSet.deviceVersion)) {
                    result = dataSet.deviceVersion;
                }

                break;
            }
            case NKL_STRING_DEVICE_SERIAL : {
                if ((null != dataSet) && (null != dataSet.serialNumber)) {
                    result = dataSet.serialNumber;
                }

                break;
            }
        }
        return (result);
    }

    /* Common Event */
    public int reqGetThumbnail(NkLObjectHandle objectHandle, int imageSize) {
        int result = 0;

        if (null != objectHandle) {
            // Thumbnails accept only sizes 0 and 1, a narrower set than full image requests.
            if ((0 == imageSize) || (1 == imageSize)) {
                /* Check feasible event */
                result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_THUMBNAIL);
                if (1 == result) {
                    NkLReqGetThumbnailData getThumbnail = new NkLReqGetThumbnailData(objectHandle, imageSize);

                    NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_THUMBNAIL);

                    NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_THUMBNAIL, procTableID, getThumbnail);

                    if (!mainThread.putQueue(event)) {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    /* Common Event */
    public int reqGetTransferList() {
        // Payload-free request; the list is produced by the queued handler.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_TRANSFER_LIST);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_TRANSFER_LIST);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_TRANSFER_LIST, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }
    public int reqGetWmaInfo() {

        // The WMA info is read by the queued handler; the return only says whether the request was
        // queued.
        int result = 0;
        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_GET_WMA_INFO);

        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_GET_WMA_INFO);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_GET_WMA_INFO, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }


    /* Common Event */
    public int reqInit() {
        // Queued like any other request, so it also depends on the feasibility table accepting it
        // in the current state.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_INIT);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_INIT);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_INIT, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqOpenSession() {
        // Queued like any other request. Whether the session is open afterwards can be checked
        // with isSessionOpen once the main state changes.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_OPEN_SESSION);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_OPEN_SESSION);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_OPEN_SESSION, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqPauseLiveViewImage() {
        // The live-view timer is paused first, and the event is queued only if that pause
        // succeeded; a failed pause returns 0 and queues nothing. Once paused, the result stays at
        // the feasibility value whatever putQueue returns.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_PAUSE_LIVE_VIEW_IMAGE);
        if (1 == result) {
            /* Pause the loop transmission of the LiveView image */
            if (!mainThread.getMainData().pauseUpdateLiveViewTimer()) {
                result = 0;
            } else {
                NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_PAUSE_LIVE_VIEW_IMAGE);

                NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_PAUSE_LIVE_VIEW_IMAGE, procTableID, null);

                mainThread.putQueue(event);
            }
        }
        return result;
    }

    /* Common Event */
    public int reqRestartLiveViewImage() {
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_RESTART_LIVE_VIEW_IMAGE);
        if (1 == result) {
            /* Resumes transmission of the LiveView image */
            if (!mainThread.getMainData().restartUpdateLiveViewTimer(mainThread)) {
                result = 0;
            }
        }
        return result;
    }

    public int reqSetWmaInfo(NkLWmaInfo mWmaInfo){
        int result = 0;
        // A null info returns 0 before the thread's state is checked.
        if(mWmaInfo == null){
            return result;
        }
        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_SET_WMA_INFO);

        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_SET_WMA_INFO);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_SET_WMA_INFO, procTableID, mWmaInfo);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqStartCheckDeviceInfoChange() {
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_START_CHECK_DEVICE_INFO_CHANGE);
        // Creates the device-info check timer and queues no event, so the return value is just the
        // feasibility result.
        if (1 == result) {
            /* Start the device info check timer */
            mainThread.getMainData().createCheckDeviceInfoTimer(mainThread);
        }
        return result;
    }

    /* Common Event */
    public int reqStartLiveView() {
        // Queued with a null payload. The repeated image transfer is started separately through
        // reqStartLiveViewImage.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_START_LIVE_VIEW);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_START_LIVE_VIEW);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_START_LIVE_VIEW, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqStartLiveViewImage(int interval) {
        int result = 0;

        // The interval must be positive; zero or a negative value returns 0 before the state
        // check. It is passed with the main thread to the timer start, and no event is queued.
        if (interval > 0) {
            /* Check feasible event */
            result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_START_LIVE_VIEW_IMAGE);
            if (1 == result) {
            /* Starts transmission of the LiveView image */
                if (!mainThread.getMainData().startUpdateLiveViewTimer(interval, mainThread)) {
                    result = 0;
                }
            }
        }
        return result;
    }

    /* Common Event */
    public int reqStartReservedImageTransfer(final List<NkLObjectHandle> imageList, int option) {
        int result = 0;

        // The list must be non-null and the option 0, 1 or 2. An empty list still passes, because
        // only null is rejected here.
        if ((null != imageList) &&
                ((0 == option) || (1 == option) || (2 == option))) {
            /* Check feasible event */
            result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_START_RESERVED_IMAGE_TRANSFER);
            if (1 == result) {
                NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_START_RESERVED_IMAGE_TRANSFER);

                // The list reference and option are wrapped together for the handler.
                NkLReqImageTransferData transfer = new NkLReqImageTransferData(imageList, option);

                NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_START_RESERVED_IMAGE_TRANSFER, procTableID, transfer);

                if (!mainThread.putQueue(event)) {
                    result = 0;
                }
            }
        }
        return result;
    }

    /* Common Event */
    public int reqStartSelectImageTransfer(final List<NkLObjectHandle> imageList, int option) {
        int result = 0;

        // Same checks as the reserved transfer: a non-null list (which may be empty) and an option
        // of 0 to 2.
        if ((null != imageList) &&
                ((0 == option) || (1 == option) || (2 == option)) ){
            /* Check feasible event */
            result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_START_SELECT_IMAGE_TRANSFER);
            if (1 == result) {
                NkLReqImageTransferData transfer = new NkLReqImageTransferData(imageList, option);

                NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_START_SELECT_IMAGE_TRANSFER);

                NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_START_SELECT_IMAGE_TRANSFER, procTableID, transfer);

                if (!mainThread.putQueue(event)) {
                    result = 0;
                }
            }
        }
        return result;
    }

    /* Common Event */
    public int reqStartTransfer() {
        // Payload-free request; its effect is carried out by the queued handler.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_START_TRANSFER);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_START_TRANSFER);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_START_TRANSFER, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }

    /* Common Event */
    public int reqStopCheckedDeviceInfoChange() {
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_STOP_CHECK_DEVICE_INFO_CHANGE);
        if (1 == result) {
            /* Stop the device info check timer */
            mainThread.getMainData().deleteCheckDeviceInfoTimer();

            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_STOP_CHECK_DEVICE_INFO_CHANGE);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_STOP_CHECK_DEVICE_INFO_CHANGE, procTableID, null);

            mainThread.putQueue(event);
        }
        return result;
    }

    /* Common Event */
    public int reqStopLiveViewImage() {
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_STOP_LIVE_VIEW_IMAGE);
        if (1 == result) {
            /* Stop loop transmission of the LiveView image */
            if (!mainThread.getMainData().stopUpdateLiveViewTimer()) {
                result = 0;
            } else {
                NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_STOP_LIVE_VIEW_IMAGE);

                NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_STOP_LIVE_VIEW_IMAGE, procTableID, null);

                mainThread.putQueue(event);
            }
        }
        return result;
    }

    /* Common Event */
    public int reqTerminateCapture() {
        // Payload-free request handled like the others: feasibility check, handler lookup, then
        // enqueue, with a refused put turning the result into 0.
        int result = 0;

        /* Check feasible event */
        result = mainThread.checkEventFeasible(NkLCameraEventCode.NKL_REQ_TERMINATE_CAPTURE);
        if (1 == result) {
            NkLProcTableID procTableID = mainThread.getProcTableID(NkLCameraEventCode.NKL_REQ_TERMINATE_CAPTURE);

            NkLEventData event = new NkLEventData(clientId, NkLCameraEventCode.NKL_REQ_TERMINATE_CAPTURE, procTableID, null);

            if (!mainThread.putQueue(event)) {
                result = 0;
            }
        }
        return result;
    }
}
