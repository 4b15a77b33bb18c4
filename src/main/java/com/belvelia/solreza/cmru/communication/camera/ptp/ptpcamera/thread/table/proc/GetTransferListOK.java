/*
 * Turns a successful transfer list reply into an NkLLssList and reports it. When the core data
 * type is NKL_DATA_TYPE_LSS_LIST_DATA_SET, each NkLLssEntryData becomes an NkLEntryData holding
 * the handle, the size and an image size mapped from its object class. That list and the header
 * fields are sent with code 1. Any other data type is reported as code 2 with no data. On both
 * paths the state returns to 0 and true is returned.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLEntryData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLssList;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLLssEntryData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLLssListDataSet;

import java.util.ArrayList;

/** 転送リスト取得成功 */
class GetTransferListOK implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        // dwPar must be an NkLCoreEventData; any other type fails the cast.
        NkLCoreEventData info = (NkLCoreEventData) dwPar;

        NkLLssListDataSet entry = null;
        // LSSリストのデータ型の場合のみ変換する
        if (NkLCoreConstructs.NKL_DATA_TYPE_LSS_LIST_DATA_SET == info.getDataType()) {
            entry = (NkLLssListDataSet) info.getData();

            ArrayList<NkLEntryData> cList = new ArrayList<>();

            // Entries keep the order of entryDatas. An empty set gives an empty list, which is
            // still reported with code 1.
            for (NkLLssEntryData cEntry : entry.entryDatas) {
                NkLEntryData cData = new NkLEntryData();
                cData.setObjectHandle(new NkLObjectHandle(cEntry.objectID));
                cData.setDataSize(cEntry.dataSize);
                // オブジェクトクラスから画像サイズへ変換
                switch(cEntry.objectClass){
                // Mapping: -1 gives 3, 0 and 8 give 0, 1 gives 2, 2 gives 1, and any other class
                // gives 3. For example, an entry with objectClass 1 is stored with image size 2.
                case -1:
                    cData.setImageSize(3);
                    break;
                case 0:
                    cData.setImageSize(0);
                    break;
                case 1:
                    cData.setImageSize(2);
                    break;
                case 2:
                    cData.setImageSize(1);
                    break;
                case 8:
                    cData.setImageSize(0);
                    break;
                default:
                    cData.setImageSize(3);
                    break;
                }

                cList.add(cData);
            }

            NkLLssList cLssList = new NkLLssList();

            // Only a resumeFlag of exactly 1 sets resume; a flag of 0 or 2 both give false.
            cLssList.setResume(1 == entry.resumeFlag);
            cLssList.setCreateDate(entry.date);
            cLssList.setCreateTime(entry.time);
            cLssList.setModel(entry.model);
            cLssList.setEntryData(cList);

            // The list is built before the interface lookup, so the conversion work is done even
            // when the lookup returns null and nothing is reported.
            NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
            if (null != nikon) {
                nikon.getResponse().responseResult(
                    NkLEventCode.NKL_RES_GET_TRANSFER_LIST,
                    1, cLssList);
            }
        } else {
            NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
            if (null != nikon) {
                nikon.getResponse().responseResult(
                    NkLEventCode.NKL_RES_GET_TRANSFER_LIST,
                    2, null);
            }
        }

        cContext.setState(0);
        return true;
    }
}
