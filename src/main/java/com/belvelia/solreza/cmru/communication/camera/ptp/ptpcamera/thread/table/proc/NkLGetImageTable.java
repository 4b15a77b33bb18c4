package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * State and Event Handler Table for getting an image
 *
 * This class has states as shown below.
 *  state. INIT, state. REQ_GET_OBJECT_INFO, state. REQ_GET_SPECIFICSIZE_OBJECT, state. REQ_GET_OBJECT
 */
public class NkLGetImageTable implements NkLProcTable {

    // TAG
    public static final String TAG = "P_CA proc GetImgTbl";

    // State ID
    public static final int NKL_STATE_INIT = 0;                         // initial state
    /**
     * Each state ID doubles as the index into every per-event row below, so the values must stay
     * 0..3 and contiguous, matching the row order.
     */
    public static final int NKL_STATE_REQ_GET_OBJECT_INFO = 1;          // requesting to get object info
    public static final int NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT = 2;  // requesting to get specific size object
    public static final int NKL_STATE_REQ_GET_OBJECT = 3;               // requesting to get object
    /**
     * One past the last state ID; each per-event row holds this many entries.
     */
    public static final int NKL_STATE_MAX = 4;                          // the state max

    // Event Handler
    private static final ImageReqGetObjectInfo reqGetObjectInfo = new ImageReqGetObjectInfo();   // get image (state. INIT)
    /**
     * Reached on PTP OK while waiting for object info. Its name says it moves on to fetching the
     * object, not that the image is finished.
     */
    private static final ImageReqGetObject reqGetObject = new ImageReqGetObject();   // PTP OK (state. REQ_GET_OBJECT_INFO)
    /**
     * Reached on PTP NG for the specific-size request. Unlike the other NG states, this one does
     * not go to getImageErr; the handler's name suggests it falls back to a plain object fetch.
     */
    private static final ImageGetObject getObject = new ImageGetObject();   // PTP NG (state. REQ_GET_SPECIFICSIZE_OBJECT)
    private static final GetImageSpecificSizeOK getSpecificSizeOK = new GetImageSpecificSizeOK();   // PTP OK (state. REQ_GET_SPECIFICSIZE_OBJECT)
    private static final GetImageOK getImageOK = new GetImageOK();                                   // PTP OK (state. REQ_GET_OBJECT)
    /**
     * Shared by two states, so any change here affects both the object-info failure and the
     * full-object failure.
     */
    private static final GetImageErr getImageErr = new GetImageErr();                                   // PTP NG (state. REQ_GET_OBJECT_INFO, REQ_GET_OBJECT)
    /**
     * Shared by every non-INIT state. Session close in INIT maps to null and is not handled here.
     */
    private static final GetImageSessionClose getImageSessionClose = new GetImageSessionClose();    // session close (all states except INIT)
    private static final GetImageConnectOut getImageConnectOut = new GetImageConnectOut();           // connect out (all states except INIT)
    /**
     * Used only while object info is pending. Once an object transfer is under way, cancel goes to
     * reqCancelGetObject instead.
     */
    private static final ImageCancel imageCancel = new ImageCancel();                               // cancel (state. REQ_GET_OBJECT_INFO)
    private static final ImageReqCancelGetObject reqCancelGetObject = new ImageReqCancelGetObject();// cancel (state. REQ_GET_SPECIFICSIZE_OBJECT, REQ_GET_OBJECT)

    // Access these arrays as const
    // Do not modify the content
    public static final NkLEventProc[] sGetImage = {
            reqGetObjectInfo,   // INIT
            null,               // REQ_GET_OBJECT_INFO
            null,               // REQ_GET_SPECIFIC_SIZE_OBJECT
            null                // REQ_GET_OBJECT
    };
    /**
     * Row for event 43 (PTP OK). Each state's success handler decides the next step of the image
     * fetch.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,                       // INIT
            reqGetObject,               // REQ_GET_OBJECT_INFO
            getSpecificSizeOK,          // REQ_GET_SPECIFIC_SIZE_OBJECT
            getImageOK                  // REQ_GET_OBJECT
    };
    /**
     * Row for event 44 (PTP NG). The specific-size state is the only one not routed to
     * getImageErr.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,                       // INIT
            getImageErr,                // REQ_GET_OBJECT_INFO
            getObject,                  // REQ_GET_SPECIFIC_SIZE_OBJECT
            getImageErr                 // REQ_GET_OBJECT
    };
    /**
     * Row for event 2. INIT is null because no session work has started there yet.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,                       // INIT
            getImageSessionClose,       // REQ_GET_OBJECT_INFO
            getImageSessionClose,       // REQ_GET_SPECIFIC_SIZE_OBJECT
            getImageSessionClose        // REQ_GET_OBJECT
    };
    /**
     * Row for event 41. Every active state shares one connect-out handler.
     */
    public static final NkLEventProc[] sPtpConnectOut = {
            null,                       // INIT
            getImageConnectOut,         // REQ_GET_OBJECT_INFO
            getImageConnectOut,         // REQ_GET_SPECIFIC_SIZE_OBJECT
            getImageConnectOut          // REQ_GET_OBJECT
    };
    /**
     * Row for event 34. Cancel during a transfer uses a different handler from cancel during the
     * info request.
     */
    public static final NkLEventProc[] sPtpCancel = {
            null,                       // INIT
            imageCancel,                // REQ_GET_OBJECT_INFO
            reqCancelGetObject,         // REQ_GET_SPECIFIC_SIZE_OBJECT
            reqCancelGetObject          // REQ_GET_OBJECT
    };
    // Access the array as const ( the hierarchical structure of arrays: indexed by event, then by state )
    public static final NkLEventProc[][] sTable = {
            null,                   // 0
            null,                   // 1
            sSessionClose,          // 2
            null,                   // 3
            null,                   // 4
            null,                   // 5
            null,                   // 6
            null,                   // 7
            null,                   // 8
            null,                   // 9
            null,                   // 10
            null,                   // 11
            null,                   // 12
            null,                   // 13
            null,                   // 14
            null,                   // 15
            null,                   // 16
            null,                   // 17
            sGetImage,              // 18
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
            sPtpCancel,             // 34
            null,                   // 35
            null,                   // 36
            null,                   // 37
            null,                   // 38
            null,                   // 39
            null,                   // 40
            sPtpConnectOut,         // 41
            null,                   // 42
            sPtpResOK,              // 43 PTP(OK)
            sPtpResNG,              // 44 PTP(NG)
    };

    /**
     * Return the Event Handler.
     * @param event Event
     * @param state State
     * @return event handler
     */
    @Override
    public NkLEventProc getProc(final int event, final int state) {

        // null means "no handler for this event in this state"; callers must accept a null result.
        NkLEventProc proc = null;
        // event indexes sTable directly, so it must be 0..44. A negative or larger value throws
        // ArrayIndexOutOfBoundsException rather than returning null.
        NkLEventProc[] table = sTable[event];

        // A null row means this table ignores the event in every state.
        if(table != null) {
            // state indexes the row directly and must be less than that row's length. For example,
            // state 3 reads getImageOK from sPtpResOK.
            proc = table[state];
        }

        return proc;
    }
}
