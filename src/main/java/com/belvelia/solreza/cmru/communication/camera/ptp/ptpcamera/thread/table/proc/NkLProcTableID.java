/*
 * Maps each process-table constant to one table instance, and each table picks the event handler
 * for a given event and state. Each constant's constructor argument is created once, when the enum
 * class is initialised. Every call to getTable on the same constant returns that same object, so
 * anything held inside a table is shared by all callers.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

/**
 * Constants are listed in ordinal order, so the trailing number on each line equals ordinal().
 * Inserting, removing or reordering a constant shifts every ordinal after it, and the trailing
 * numbers then no longer match.
 */
public enum NkLProcTableID {
    NKL_INIT                                             (new NkLInitTable()), // 00
    NKL_OPEN_SESSION                                     (new NkLOpenSessionTable()), // 01
    NKL_CLOSE_SESSION                                    (new NkLCloseSessionTable()), // 02
    NKL_CHANGE_CAMERA_MODE                               (new NkLChangeCameraModeTable()), // 03
    NKL_GET_DSC_INFO                                     (new NkLGetDscInfoTable()), // 04
    NKL_START_LIVE_VIEW                                  (new NkLStartLiveViewTable()), // 05
    NKL_END_LIVE_VIEW                                    (new NkLEndLiveViewTable()), // 06
    NKL_EXECUTE_RELEASE                                  (new NkLExecuteReleaseTable()), // 07
    NKL_START_BULB                                       (new NkLStartBulbTable()), // 08
    NKL_END_BULB                                         (new NkLEndBulbTable()), // 09
    NKL_CHANGE_AF_AREA                                   (new NkLChangeAfAreaTable()), // 10
    NKL_CHANGE_AF_MODE                                   (new NkLChangeAfModeTable()), // 11
    NKL_CHANGE_ZOOM_RATIO                                (new NkLChangeZoomRatioTable()), // 12
    NKL_GET_SLOT_LIST                                    (new NkLGetSlotListTable()), // 13
    NKL_GET_OBJECT_INFO                                  (new NkLGetObjectInfoTable()), // 14
    NKL_GET_THUMBNAIL                                    (new NkLGetThumbnailTable()), // 15
    NKL_GET_IMAGE                                        (new NkLGetImageTable()), // 16
    NKL_GET_DSC_CONDITION                                (new NkLGetDscConditionTable()), // 17
    NKL_GET_WMA_INFO                                     (new NkLGetWmaInfoTable()), // 18
    NKL_SET_WMA_INFO                                     (new NkLSetWmaInfoTable()), // 19
    NKL_GET_TRANSFER_LIST                                (new NkLGetTransferListTable()), // 20
    NKL_START_SELECT_IMAGE_TRANSFER                      (new NkLStartSelectedImageTransferTable()), // 21
    NKL_CANCEL_RESERVED_IMAGE_TRANSFER                   (new NkLCancelReservedImageTransferTable()), // 22
    NKL_START_RESERVED_IMAGE_TRANSFER                    (new NkLStartReservedImageTransferTable()), // 23
    NKL_GET_IMAGE_LIST                                   (new NkLGetImageListTable()), // 24
    NKL_GET_DIRECTORY_LIST                               (new NkLGetDirectoryListTable()), // 25
    NKL_GET_NUM_OBJECT                                   (new NkLGetNumObjectTable()), // 26
    NKL_START_TRANSFER                                   (new NkLStartTransferTable()), // 27
    NKL_END_TRANSFER                                     (new NkLEndTransferTable()), // 28
    NKL_CHECK_RELEASE_MODE                               (new NkLCheckReleaseModeTable()), // 29
    NKL_TERMINATE_CAPTURE                                (new NkLTerminateCaptureTable()), // 30
    NKL_CHECK_DEVICE_INFO                                (new NkLCheckDeviceInfoTable()), // 31
    NKL_GET_LIVE_VIEW_IMAGE                              (new NkLGetLiveViewImageTable()), // 32
    NKL_GET_LIVE_VIEW_IMAGE_AND_CHECK_FOCUS              (new NkLGetLiveViewImageAndCheckFocusTable()), // 33
    NKL_CHECK_EVENT                                      (new NkLCheckEventTable()), // 34
    NKL_CHECK_OFF_LIVE_VIEW_EVENT                        (new NkLCheckOffLiveViewEventTable()), // 35
    NKL_CHECK_LIVE_VIEW_EVENT                            (new NkLCheckLiveViewEventTable()), // 36
    NKL_CONNECT_OUT                                      (new NkLConnectOutTable()), // 37
    NKL_CHECK_RELEASE_EVENT                              (new NkLCheckReleaseEventTable()), // 38
    NKL_CHECK_OFF_LIVE_VIEW_RELEASE_EVENT                (new NkLCheckOffLiveViewReleaseEventTable()), // 39
    NKL_CHECK_LIVE_VIEW_RELEASE_EVENT                    (new NkLCheckLiveViewReleaseEventTable()), // 40
    NKL_GET_IMAGE_LSS_NOT_SUPPORT                        (new NkLGetImageLssNotSupportTable()), // 41
    /**
     * Last constant, ordinal 42, so values() returns 43 entries.
     */
    NKL_START_SELECT_IMAGE_TRANSFER_LSS_NOT_SUPPORT      (new NkLStartSelectedImageTransferLssNotSupportTable());    // 42

    /**
     * The table bound to this constant; it is final and has no setter, so it is fixed at
     * construction.
     */
    private final NkLProcTable table;

    /**
     * Enum constructors run once per constant during class initialisation, so this enum creates
     * exactly one instance of each table class it names.
     */
    NkLProcTableID(NkLProcTable table) {
        this.table = table;
    }

    /**
     * Returns the stored instance, never a new one; because the method is final, no constant body
     * can override it to return a different table.
     */
    public final NkLProcTable getTable() {
        return this.table;
    }
}
