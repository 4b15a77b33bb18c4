package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.main;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * メイン状態: セッション切断中のコネクト後 (NkLMainTable state 1)<br>
 * Connected without a session: only opening a session can run.
 * Both rows are indexed by event id; 1 means the event can run, and the table ID is the
 * procedure a new process of that event runs (null: the event only goes to running processes).
 */
class NkLSessionClose {
    /** イベント結果 */
    static final int[] sCheckEvent = {
            0, // 00 init
            1, // 01 open session
            0, // 02 close session
            0, // 03 change camera mode
            0, // 04 get DSC info
            0, // 05 start live view
            0, // 06 end live view
            0, // 07 start live view image
            0, // 08 pause live view image
            0, // 09 restart live view image
            0, // 10 stop live view image
            0, // 11 execute release
            0, // 12 change AF area
            0, // 13 change AF mode
            0, // 14 change zoom ratio
            0, // 15 get slot list
            0, // 16 get object info
            0, // 17 get thumbnail
            0, // 18 get image
            0, // 19 get DSC condition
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
            0, // 30 start check device info
            0, // 31 stop check device info
            0, // 32 start transfer
            0, // 33 end transfer
            0, // 34 cancel get image
            0, // 35 check release mode
            0, // 36 terminate capture
            0, // 37 check device info (timer)
            0, // 38 update live view image (timer)
            0, // 39 check event (timer)
            0, // 40 AF drive OK
            0, // 41 connect out
            0, // 42 device ready timeout
            0, // 43 PTP response OK
            0  // 44 PTP response NG
    };

    /** 処理テーブルID */
    static final NkLProcTableID[] sProcTableID = {
            null,                            // 00 init
            NkLProcTableID.NKL_OPEN_SESSION, // 01 open session
            null,                            // 02 close session
            null,                            // 03 change camera mode
            null,                            // 04 get DSC info
            null,                            // 05 start live view
            null,                            // 06 end live view
            null,                            // 07 start live view image
            null,                            // 08 pause live view image
            null,                            // 09 restart live view image
            null,                            // 10 stop live view image
            null,                            // 11 execute release
            null,                            // 12 change AF area
            null,                            // 13 change AF mode
            null,                            // 14 change zoom ratio
            null,                            // 15 get slot list
            null,                            // 16 get object info
            null,                            // 17 get thumbnail
            null,                            // 18 get image
            null,                            // 19 get DSC condition
            null,                            // 20 get WMA info
            null,                            // 21 set WMA info
            null,                            // 22 get transfer list
            null,                            // 23 cancel select image transfer
            null,                            // 24 start select image transfer
            null,                            // 25 cancel reserved image transfer
            null,                            // 26 start reserved image transfer
            null,                            // 27 get image list
            null,                            // 28 get directory list
            null,                            // 29 get num object
            null,                            // 30 start check device info
            null,                            // 31 stop check device info
            null,                            // 32 start transfer
            null,                            // 33 end transfer
            null,                            // 34 cancel get image
            null,                            // 35 check release mode
            null,                            // 36 terminate capture
            null,                            // 37 check device info (timer)
            null,                            // 38 update live view image (timer)
            null,                            // 39 check event (timer)
            null,                            // 40 AF drive OK
            null,                            // 41 connect out
            null,                            // 42 device ready timeout
            null,                            // 43 PTP response OK
            null                             // 44 PTP response NG
    };
}
