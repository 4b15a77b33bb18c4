/*
 * Builds the reply to a successful directory-list request. Each Integer in the ArrayList carried
 * by the NkLCoreEventData becomes an NkLObjectHandle unless GetDirectoryCommon.isDCIMFolder flags
 * it. The filtered list goes with NKL_RES_GET_DIRECTORY_LIST and result 1 to the camera interface
 * under procState's ID, and the operation then ends at step 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

import java.util.ArrayList;

/**
 * フォルダー一覧取得の成功 eventProc
 */
class GetDirectoryListOK implements NkLEventProc {

    /** コンストラクタ */
    GetDirectoryListOK() {
        // 処理無し
    }

    /**
     * proc
     *
     * @param mainThread 当該スレッドクラスのインスタンス
     * @param procState 状態
     * @param eventCode 受信したイベントコード
     * @param eventData イベント付加データ
     * @return 状態を終了した場合は true を、イベント待ちへ移行した場合は false を返す
     */
    @Override
    public boolean proc(final NkLMainThread mainThread,
            final NkLProcState procState,
            final int eventCode,
            final Object eventData) {
        NkLPTPCameraIF ptpCameraIF;
        NkLCoreEventData coreEventData;
        ArrayList<Object> dataArrayList;
        Object workObject;

        coreEventData = (NkLCoreEventData)eventData;
        dataArrayList = new ArrayList<>();
        // If the payload is not an ArrayList, null included, no reply is sent, yet the step is
        // still reset below. An empty list yields a reply carrying an empty list, and entries of
        // any type other than Integer are skipped.
        if (coreEventData.getData() instanceof ArrayList) {
            for (final Object workData : (ArrayList)coreEventData.getData()) {
                if (workData instanceof Integer) {
                    // Handles whose middle two bytes equal 0x0040 are dropped. For example,
                    // 0x00004000 has bytes 00 00 40 00, so getShort(1) gives 64 and the handle is
                    // skipped, while 0x00010000 gives 0x0100 = 256 and is kept.
                    if (!GetDirectoryCommon.isDCIMFolder((int)workData)) {
                        workObject = new NkLObjectHandle((int)workData);
                        dataArrayList.add(workObject);
                    }
                } ;
            } ;
            ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
            if (ptpCameraIF != null) {
                ptpCameraIF.getResponse().responseResult(
                        NkLEventCode.NKL_RES_GET_DIRECTORY_LIST,
                        1,
                        dataArrayList);
            } ;
        } ;

        // Runs on every path, whether a reply was sent or not.
        procState.setState(0);
        return true;
    }
}
