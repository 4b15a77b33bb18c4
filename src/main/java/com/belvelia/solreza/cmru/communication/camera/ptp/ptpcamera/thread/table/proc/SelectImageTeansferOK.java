/*
 * Handles the image data reply for the current handle. It wraps the received bytes as an image
 * object, passes them with the handle and image type to the camera interface's storage save, and
 * notifies the GUI. It then advances the list index held in the shared transfer state. Past the
 * end of the handle list it sends the completion notification and returns to state 0; otherwise it
 * queues GetObjectInfo for the next handle and re-enters state 1, so this handler runs once per
 * handle.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * [イベント処理] 選択画像転送状態
 * 受信した画像を保存し、次の画像へ進む
 */
class SelectImageTeansferOK implements NkLEventProc {
    /*package*/SelectImageTeansferOK() {
    }

    @Override
    public boolean proc(final NkLMainThread mainThread, final NkLProcState state, int eventCode, final Object param) {

        // Stays false while another GetObjectInfo is outstanding, and becomes true only when the
        // list is finished and the state has gone back to 0.
        boolean _next = false;

        NkLImageTransfer impl = (NkLImageTransfer)state;
        NkLCoreEventData coreEvent = ((NkLCoreEventData)param);

        //イメージデータ格納
        byte orgData[] = (byte[])coreEvent.getData();
        NkLImageObject data = new NkLImageObject(orgData);

        //ハンドル取得
        NkLObjectHandle handle = impl.getHandleList().get(impl.getListIndex());

        // If no camera interface is registered for this state's ID, the image is not saved and no
        // save notice is sent, but the index below still advances.
        NkLPTPCameraIF camIF = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
        if (camIF != null) {
            camIF.getGuiApiMethods().saveStorage(data, handle, impl.getImageType());
            mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_SAVE_IMAGE_TRANSFER, true); //GUIに通知
        }

        //次インデックスへ
        impl.setListIndex(impl.getListIndex() + 1);
        // Example: with three handles, the index moves from 2 to 3, the test 3 < 3 fails, and the
        // transfer ends here.
        if (!(impl.getListIndex() < impl.getHandleList().size())) {
            //画像転送完了 完了通知を発行
            mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_COMPLETE_IMAGE_TRANSFER, null);
            state.setState(0);
            _next = true;
        } else {
            NkLObjectHandle nextHandle = impl.getHandleList().get(impl.getListIndex());

            //次の画像の情報を要求する
            int transactionID = mainThread.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO, nextHandle.getHandle(), 0, 0, 0, null);

            // Waiting on NKL_ID_GET_OBJECT_INFO with state 1 routes the next reply back through the GetObjectInfo
            // handler, looping once per handle.
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
            state.setTransactionID(transactionID);
            state.setState(1);
        }

        return _next;
    }//proc

}//class
