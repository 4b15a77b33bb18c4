/*
 * Reacts to the object-info reply of an image fetch and picks the transfer command for that
 * object. It copies the compressed size out of the reply and derives a request index from the
 * resume flag. It then branches on the stored size type, the object format and the operations the
 * camera supports. Each branch that queues a command hands the compressed size to the PTP core,
 * records the command and its transaction ID as the awaited event, and moves to state 2 or 3. One
 * branch instead reports a result straight to the caller and resets to state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLObjectInfoDataSet;

class ImageReqGetObject implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {
        // Stays true unless a command is queued, including when the event carries something other
        // than an object-info data set.
        boolean tmpProcAgain = true;

        NkLCoreEventData tmpEventData = (NkLCoreEventData) reqParam;

        // Any other data type skips all processing and returns true with the state unchanged.
        if ((NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET == tmpEventData.getDataType())) {

            NkLObjectInfoDataSet tmpObjectInfoData = (NkLObjectInfoDataSet) tmpEventData.getData();

            NkLObjectInfo tmpCameraObjectInfo = new NkLObjectInfo();
            tmpCameraObjectInfo.setObjectCompressedSize(tmpObjectInfoData.getObjectCompressedSize());

            NkLGetImage tmpProcState = (NkLGetImage) inProcState;

            // The request index is 0 for a fresh transfer and 1 when the resume flag is set;
            // depending on the command, it goes into the first or the second argument slot.
            int tmpRequestIndex = 0x00;
            if (tmpProcState.getResume()) {
                tmpRequestIndex = 0x01;
            }
            // Size type 0 with one of these two formats needs the specific-size partial command;
            // size type 0 with any other format falls through to the final else branch.
            if ((0 == tmpProcState.getSizeType())
                    && ((14336 == tmpObjectInfoData.objectFormat)
                    || (12288 == tmpObjectInfoData.objectFormat)
                    )) {
                if (true == NkLProcCommon.checkSupportOpereation(inThreadMain.getMainData(),
                        NkLCoreConstructs.NKL_GET_SPECIFIC_SIZE_PARTIAL_OBJECT)) {
                    int transactionID = inThreadMain.getPTPCore().setCommandQueue(
                            NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX, tmpProcState.getObjectHandle().getHandle(),
                            0, tmpRequestIndex, 0, null);
                    // The compressed size is handed to the core right after queuing, and every
                    // path that queues a command does the same.
                    inThreadMain.getPTPCore().setCompressedSize(tmpCameraObjectInfo.getObjectCompressedSize());
                    inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX);
                    inProcState.setTransactionID(transactionID);
                    inProcState.setState(2);
                    tmpProcAgain = false;
                } else {
                    // Without partial-object support nothing is queued. The camera interface, if
                    // one is registered, gets result code 2 for the get-image request, the state
                    // returns to 0, and true is returned.
                    NkLPTPCameraIF tmpCameraIF = inThreadMain.getPtpCameraIF(inProcState.getPtpCameraIFID());
                    if (tmpCameraIF != null) {
                        tmpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_IMAGE,
                                2, null);
                    }
                    inProcState.setState(0);
                }
            } else if (0 != tmpProcState.getSizeType()) {
                // Size type 16 always uses the extended get-object command whatever operations are
                // supported. It is the only call here that passes true as the last argument.
                if (16 == tmpProcState.getSizeType()) {
                    int transactionID = inThreadMain.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX,
                            tmpProcState.getObjectHandle().getHandle(), tmpRequestIndex, 0, 0, true);
                    inThreadMain.getPTPCore().setCompressedSize(tmpCameraObjectInfo.getObjectCompressedSize());
                    inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX);
                    inProcState.setTransactionID(transactionID);
                    inProcState.setState(3);
                    tmpProcAgain = false;
                } else {
                    if (true == NkLProcCommon.checkSupportOpereation(inThreadMain.getMainData(), NkLCoreConstructs.NKL_GET_SPECIFIC_SIZE_PARTIAL_OBJECT)) {
                        // The size argument is 3 for every non-zero size type other than 2 and 16,
                        // and 1 for size type 2. For example, size type 1 queues size 3 and size
                        // type 2 queues size 1.
                        int tmpSize = 3;
                        if (2 == tmpProcState.getSizeType()) {
                            tmpSize = 1;
                        }
                        int transactionID = inThreadMain.getPTPCore().setCommandQueue(
                                NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX, tmpProcState.getObjectHandle().getHandle(),
                                tmpSize, tmpRequestIndex, 0, null);
                        inThreadMain.getPTPCore().setCompressedSize(tmpCameraObjectInfo.getObjectCompressedSize());
                        inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX);
                        inProcState.setTransactionID(transactionID);
                        inProcState.setState(2);
                        tmpProcAgain = false;

                    } else {
                        // Without partial-object support, the extended get-object command is used
                        // instead, with the request index in the first argument slot rather than
                        // the second.
                        int transactionID = inThreadMain.getPTPCore().setCommandQueue(
                                NkLCoreConstructs.NKL_ID_GET_OBJECT_EX, tmpProcState.getObjectHandle().getHandle(),
                                tmpRequestIndex, 0, 0, null);
                        inThreadMain.getPTPCore().setCompressedSize(tmpCameraObjectInfo.getObjectCompressedSize());
                        inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX);
                        inProcState.setTransactionID(transactionID);
                        inProcState.setState(3);
                        tmpProcAgain = false;
                    }
                }
            } else {
                // Size type 0 with any other format takes the plain extended get-object command,
                // with the same arguments as the fallback above.
                int transactionID = inThreadMain.getPTPCore().setCommandQueue(
                        NkLCoreConstructs.NKL_ID_GET_OBJECT_EX, tmpProcState.getObjectHandle().getHandle(),
                        tmpRequestIndex, 0, 0, null);
                inThreadMain.getPTPCore().setCompressedSize(tmpCameraObjectInfo.getObjectCompressedSize());
                inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX);
                inProcState.setTransactionID(transactionID);
                inProcState.setState(3);
                tmpProcAgain = false;
            }
        }
        return tmpProcAgain;
    }
}
