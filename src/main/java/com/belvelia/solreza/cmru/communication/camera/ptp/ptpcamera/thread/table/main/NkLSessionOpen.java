package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.main;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * メイン状態: セッション確立済のコネクト後 (NkLMainTable state 3)<br>
 * Session open without live view: every request except the live view ones can run, and the event
 * check polls with GetEventEx.
 * Both rows are indexed by event id; 1 means the event can run, and the table ID is the
 * procedure a new process of that event runs (null: the event only goes to running processes).
 */
class NkLSessionOpen {
    /** イベント結果 */
    static final int[] sCheckEvent = {
            0, // 00 init
            0, // 01 open session
            1, // 02 close session
            1, // 03 change camera mode
            1, // 04 get DSC info
            1, // 05 start live view
            0, // 06 end live view
            0, // 07 start live view image
            0, // 08 pause live view image
            0, // 09 restart live view image
            0, // 10 stop live view image
            1, // 11 execute release
            0, // 12 change AF area
            0, // 13 change AF mode
            0, // 14 change zoom ratio
            1, // 15 get slot list
            1, // 16 get object info
            1, // 17 get thumbnail
            1, // 18 get image
            1, // 19 get DSC condition
            1, // 20 get WMA info
            1, // 21 set WMA info
            1, // 22 get transfer list
            1, // 23 cancel select image transfer
            1, // 24 start select image transfer
            1, // 25 cancel reserved image transfer
            1, // 26 start reserved image transfer
            1, // 27 get image list
            1, // 28 get directory list
            1, // 29 get num object
            1, // 30 start check device info
            1, // 31 stop check device info
            1, // 32 start transfer
            1, // 33 end transfer
            1, // 34 cancel get image
            1, // 35 check release mode
            1, // 36 terminate capture
            1, // 37 check device info (timer)
            0, // 38 update live view image (timer)
            1, // 39 check event (timer)
            0, // 40 AF drive OK
            0, // 41 connect out
            0, // 42 device ready timeout
            0, // 43 PTP response OK
            0  // 44 PTP response NG
    };

    /** 処理テーブルID */
    static final NkLProcTableID[] sProcTableID = {
            null,                                              // 00 init
            null,                                              // 01 open session
            NkLProcTableID.NKL_CLOSE_SESSION,                  // 02 close session
            NkLProcTableID.NKL_CHANGE_CAMERA_MODE,             // 03 change camera mode
            NkLProcTableID.NKL_GET_DSC_INFO,                   // 04 get DSC info
            NkLProcTableID.NKL_START_LIVE_VIEW,                // 05 start live view
            null,                                              // 06 end live view
            null,                                              // 07 start live view image
            null,                                              // 08 pause live view image
            null,                                              // 09 restart live view image
            null,                                              // 10 stop live view image
            NkLProcTableID.NKL_EXECUTE_RELEASE,                // 11 execute release
            null,                                              // 12 change AF area
            null,                                              // 13 change AF mode
            null,                                              // 14 change zoom ratio
            NkLProcTableID.NKL_GET_SLOT_LIST,                  // 15 get slot list
            NkLProcTableID.NKL_GET_OBJECT_INFO,                // 16 get object info
            NkLProcTableID.NKL_GET_THUMBNAIL,                  // 17 get thumbnail
            NkLProcTableID.NKL_GET_IMAGE,                      // 18 get image
            NkLProcTableID.NKL_GET_DSC_CONDITION,              // 19 get DSC condition
            NkLProcTableID.NKL_GET_WMA_INFO,                   // 20 get WMA info
            NkLProcTableID.NKL_SET_WMA_INFO,                   // 21 set WMA info
            NkLProcTableID.NKL_GET_TRANSFER_LIST,              // 22 get transfer list
            null,                                              // 23 cancel select image transfer
            NkLProcTableID.NKL_START_SELECT_IMAGE_TRANSFER,    // 24 start select image transfer
            NkLProcTableID.NKL_CANCEL_RESERVED_IMAGE_TRANSFER, // 25 cancel reserved image transfer
            NkLProcTableID.NKL_START_RESERVED_IMAGE_TRANSFER,  // 26 start reserved image transfer
            NkLProcTableID.NKL_GET_IMAGE_LIST,                 // 27 get image list
            NkLProcTableID.NKL_GET_DIRECTORY_LIST,             // 28 get directory list
            NkLProcTableID.NKL_GET_NUM_OBJECT,                 // 29 get num object
            NkLProcTableID.NKL_CHECK_DEVICE_INFO,              // 30 start check device info
            null,                                              // 31 stop check device info
            NkLProcTableID.NKL_START_TRANSFER,                 // 32 start transfer
            NkLProcTableID.NKL_END_TRANSFER,                   // 33 end transfer
            null,                                              // 34 cancel get image
            NkLProcTableID.NKL_CHECK_RELEASE_MODE,             // 35 check release mode
            NkLProcTableID.NKL_TERMINATE_CAPTURE,              // 36 terminate capture
            NkLProcTableID.NKL_CHECK_DEVICE_INFO,              // 37 check device info (timer)
            null,                                              // 38 update live view image (timer)
            NkLProcTableID.NKL_CHECK_EVENT,                    // 39 check event (timer)
            null,                                              // 40 AF drive OK
            null,                                              // 41 connect out
            null,                                              // 42 device ready timeout
            null,                                              // 43 PTP response OK
            null                                               // 44 PTP response NG
    };
}
