package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.main;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * メイン状態: AF完了待ち中の コネクト後 (NkLMainTable state 6)<br>
 * Live view while a release waits for AF: the live view image is fetched with the focus check,
 * whose AF drive OK (40) goes to the running release; the event check leaves the main state alone.
 * Both rows are indexed by event id; 1 means the event can run, and the table ID is the
 * procedure a new process of that event runs (null: the event only goes to running processes).
 */
class NkLWaitFocusEnd {
    /** イベント結果 */
    static final int[] sCheckEvent = {
            0, // 00 init
            0, // 01 open session
            1, // 02 close session
            0, // 03 change camera mode
            1, // 04 get DSC info
            0, // 05 start live view
            1, // 06 end live view
            1, // 07 start live view image
            1, // 08 pause live view image
            1, // 09 restart live view image
            1, // 10 stop live view image
            0, // 11 execute release
            0, // 12 change AF area
            0, // 13 change AF mode
            0, // 14 change zoom ratio
            0, // 15 get slot list
            1, // 16 get object info
            1, // 17 get thumbnail
            1, // 18 get image
            1, // 19 get DSC condition
            0, // 20 get WMA info
            0, // 21 set WMA info
            0, // 22 get transfer list
            0, // 23 cancel select image transfer
            0, // 24 start select image transfer
            0, // 25 cancel reserved image transfer
            0, // 26 start reserved image transfer
            0, // 27 get image list
            0, // 28 get directory list
            0, // 29 get num object
            1, // 30 start check device info
            1, // 31 stop check device info
            0, // 32 start transfer
            0, // 33 end transfer
            1, // 34 cancel get image
            0, // 35 check release mode
            0, // 36 terminate capture
            1, // 37 check device info (timer)
            1, // 38 update live view image (timer)
            1, // 39 check event (timer)
            1, // 40 AF drive OK
            0, // 41 connect out
            0, // 42 device ready timeout
            0, // 43 PTP response OK
            0  // 44 PTP response NG
    };

    /** 処理テーブルID */
    static final NkLProcTableID[] sProcTableID = {
            null,                                                   // 00 init
            null,                                                   // 01 open session
            NkLProcTableID.NKL_CLOSE_SESSION,                       // 02 close session
            null,                                                   // 03 change camera mode
            NkLProcTableID.NKL_GET_DSC_INFO,                        // 04 get DSC info
            null,                                                   // 05 start live view
            NkLProcTableID.NKL_END_LIVE_VIEW,                       // 06 end live view
            null,                                                   // 07 start live view image
            null,                                                   // 08 pause live view image
            null,                                                   // 09 restart live view image
            null,                                                   // 10 stop live view image
            null,                                                   // 11 execute release
            null,                                                   // 12 change AF area
            null,                                                   // 13 change AF mode
            null,                                                   // 14 change zoom ratio
            null,                                                   // 15 get slot list
            NkLProcTableID.NKL_GET_OBJECT_INFO,                     // 16 get object info
            NkLProcTableID.NKL_GET_THUMBNAIL,                       // 17 get thumbnail
            NkLProcTableID.NKL_GET_IMAGE,                           // 18 get image
            NkLProcTableID.NKL_GET_DSC_CONDITION,                   // 19 get DSC condition
            null,                                                   // 20 get WMA info
            null,                                                   // 21 set WMA info
            null,                                                   // 22 get transfer list
            null,                                                   // 23 cancel select image transfer
            null,                                                   // 24 start select image transfer
            null,                                                   // 25 cancel reserved image transfer
            null,                                                   // 26 start reserved image transfer
            null,                                                   // 27 get image list
            null,                                                   // 28 get directory list
            null,                                                   // 29 get num object
            NkLProcTableID.NKL_CHECK_DEVICE_INFO,                   // 30 start check device info
            null,                                                   // 31 stop check device info
            null,                                                   // 32 start transfer
            null,                                                   // 33 end transfer
            null,                                                   // 34 cancel get image
            null,                                                   // 35 check release mode
            null,                                                   // 36 terminate capture
            NkLProcTableID.NKL_CHECK_DEVICE_INFO,                   // 37 check device info (timer)
            NkLProcTableID.NKL_GET_LIVE_VIEW_IMAGE_AND_CHECK_FOCUS, // 38 update live view image (timer)
            NkLProcTableID.NKL_CHECK_EVENT,                         // 39 check event (timer)
            null,                                                   // 40 AF drive OK
            null,                                                   // 41 connect out
            null,                                                   // 42 device ready timeout
            null,                                                   // 43 PTP response OK
            null                                                    // 44 PTP response NG
    };
}
