/*
 * Starts a chunked object download for the current GET_OBJECT-family command. It builds a new
 * NkLPartialParam or resumes a canceled one, records it in mPartialParamMap under the command's
 * transaction ID, then asks mState to generate the first transfer command. Any other opcode does
 * nothing.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import android.os.Build;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

public class NkLGenGetPartialObjectInner implements NkLPTPCoreState.Function {
    @Override
    public void doIt(NkLPTPCore ptpCore) {
        int transactionID = ptpCore.currentCommand.transactionId;
        // Chunk size is 262144 bytes (256 KiB) over Bluetooth on API level KITKAT or lower, and
        // 1048576 bytes (1 MiB) in every other case.
        int maxData = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ? ptpCore.packet.isConnectBT() ? 262144 : 1048576 : 1048576;
        NkLPartialParam nkLPartialParam;
        switch (ptpCore.currentCommand.operationCode) {
            case NkLCoreConstructs.NKL_ID_GET_OBJECT_EX:
            case NkLCoreConstructs.NKL_ID_GET_OBJECT:
                // Resumes only when the caller asked for it (param2 nonzero) and
                // NkLCancelGetObject has saved a canceled entry. The saved entry keeps its offset,
                // takes the new transaction, opcode and handle, and has its canceled flag cleared.
                if (ptpCore.currentCommand.param2 == 0 || ptpCore.mState.mCanceledObject == null) {
                    nkLPartialParam = new NkLPartialParam(transactionID, (short) ptpCore.currentCommand.operationCode, ptpCore.currentCommand.param1, 0, maxData, 0);
                } else {
                    nkLPartialParam = ptpCore.mState.mCanceledObject;
                    nkLPartialParam.transactionId = transactionID;
                    nkLPartialParam.opCode = (short) ptpCore.currentCommand.operationCode;
                    nkLPartialParam.objectHandle = ptpCore.currentCommand.param1;
                    nkLPartialParam.canceled = false;
                }
                // Cleared in both branches, so a saved entry is reused at most once.
                ptpCore.mState.mCanceledObject = null;
                ptpCore.mState.mPartialParamMap.put(transactionID, nkLPartialParam);
                // A plain GET_OBJECT is sent as GET_OBJECT_EX, starting at the entry's offset with
                // maxData as the chunk size.
                ptpCore.mState.generateCommand(ptpCore.currentCommand.transactionId, NkLCoreConstructs.NKL_ID_GET_OBJECT_EX, ptpCore.currentCommand.param1, nkLPartialParam.offset, maxData, ptpCore.packet);
                return;
            case NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX:
                // Same resume rule, keyed on param4 instead. param2 becomes the last
                // NkLPartialParam constructor argument and is also sent with the command.
                if (ptpCore.currentCommand.param4 == 0 || ptpCore.mState.mCanceledObject == null) {
                    nkLPartialParam = new NkLPartialParam(transactionID, (short) ptpCore.currentCommand.operationCode, ptpCore.currentCommand.param1, 0, 0, ptpCore.currentCommand.param2);
                } else {
                    nkLPartialParam = ptpCore.mState.mCanceledObject;
                    nkLPartialParam.transactionId = transactionID;
                    nkLPartialParam.opCode = (short) ptpCore.currentCommand.operationCode;
                    nkLPartialParam.objectHandle = ptpCore.currentCommand.param1;
                    nkLPartialParam.canceled = false;
                }
                // Set for resumed entries too, because a saved entry may have come from a plain
                // GET_OBJECT.
                nkLPartialParam.specificSize = true;
                ptpCore.mState.mCanceledObject = null;
                ptpCore.mState.mPartialParamMap.put(transactionID, nkLPartialParam);
                ptpCore.mState.generateCommand(ptpCore.currentCommand.transactionId, NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX, ptpCore.currentCommand.param1, ptpCore.currentCommand.param2, nkLPartialParam.offset, ptpCore.packet);
                return;
            default:
                return;
        }
    }
}
