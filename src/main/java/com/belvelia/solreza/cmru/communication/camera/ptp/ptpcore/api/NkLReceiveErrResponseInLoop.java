/*
 * Handles an error response that arrives while a looped partial transfer is running. After
 * matching the transaction ID and checking for a callback, it locks mPartialParamMap. For
 * image-request and partial-object events it then either requeues the block as an *_INNER_ERR
 * command and moves the NkLPartialParam to the new transaction ID, or ends the transfer with a
 * callback, temp-file cleanup and cancelCommand once no entry remains. Responses for other events
 * fall through to NkLReceiveResponse.doIt, still inside the lock.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLLogUtil;

import java.io.IOException;

public class NkLReceiveErrResponseInLoop extends NkLReceiveResponse {
    @Override
    public void doIt(NkLPTPCore core) {
        NkLLogUtil.log("PTP", "NkLReceiveErrResponseInLoop");
        //送信しているリクエストのTransactionIDと、カメラからのレスポンスのTransactionIDを比較し、同じであれば処理続行
        //TransactionIDが異なる時は、レスポンスを破棄する。
        int receivedTransactionID = core.receivedContainer.getResponse().getTransactionID();
        // A stale response is only logged; no callback is made and the map is not touched.
        if (receivedTransactionID != core.currentCommand.transactionId) {
            NkLLogUtil.logE("PTP", "TransactionIDが異なる " + "ResID:" + receivedTransactionID + " ,CoreID:" + core.currentCommand.transactionId);
            return;
        }
        //コールバック設定されてなければ処理しない
        if (core.callback == null) {
            NkLLogUtil.logE("PTP", "no Callback");
            return;
        }

        // The map stays locked for the whole decision, including the callback and the inherited
        // path. This keeps the remove-requeue-put steps from interleaving with the block in
        // NkLReceiveResponseInLoop that locks the same map.
        synchronized (core.mState.mPartialParamMap) {
            int eventCode = core.getEventFromID(core.currentCommand.opCode);
            String eventCodeStr = Integer.toHexString(eventCode);
            String eventNameStr = "[" + NkLCoreConstructs.EVENT_NAME_MAP.get(eventCode) + "]";
            NkLLogUtil.log("PTP", "NkLReceiveErrResponseInLoop eventCode:0x" + eventCodeStr + eventNameStr);
            String respCodeStr = Integer.toHexString(core.receivedContainer.getResponse().getCode());
            String respNameStr = "[" + NkLCoreConstructs.RESPONSE_CODE_NAME_MAP.get(core.receivedContainer.getResponse().getCode()) + "]";
            NkLLogUtil.log("PTP", "NkLReceiveErrResponseInLoop respCode:0x" + respCodeStr + respNameStr);

            if (eventCode == NkLCoreConstructs.NKL_EVENT_TYPE_IMAGE_REQUEST || eventCode == NkLCoreConstructs.NKL_EVENT_TYPE_GET_PARTIAL_OBJECT) {
                //ループ内での処理
                NkLPartialParam partialParam = core.mState.mPartialParamMap.get(receivedTransactionID);
                // Without an entry for this ID, nothing is retried or reported.
                if (partialParam == null) {
                    return;
                }
                short responseCode;
                switch (core.currentCommand.opCode) {
                    // A failed request of NKL_ID_GET_OBJECT_EX, NKL_ID_GET_PARTIAL_OBJECT_INNER or
                    // NKL_ID_GET_OBJECT is retried as NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR from
                    // receivedSize.
                    // The entry is moved to the new transaction ID so the next response finds it.
                    case NkLCoreConstructs.NKL_ID_GET_OBJECT_EX:
                    case NkLCoreConstructs.NKL_ID_GET_PARTIAL_OBJECT_INNER:
                    case NkLCoreConstructs.NKL_ID_GET_OBJECT:
                        // A failed retry is not retried again, because its opcode is
                        // NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR, which takes the branch below and
                        // ends the transfer.
                        core.mState.mPartialParamMap.remove(receivedTransactionID);
                        int transID = core.setCommandQueue(NkLCoreConstructs.NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR, partialParam.param1, partialParam.receivedSize, partialParam.partSize, 0, null);
                        core.mState.mPartialParamMap.put(transID, partialParam);
                        break;
                    // A failed NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR or
                    // NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_ERR ends the transfer. The temp file is
                    // closed and deleted, and the error is reported under the transaction ID of the
                    // first request.
                    case NkLCoreConstructs.NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR:
                    case NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_ERR:
                        // The stream is closed first and a close failure is only logged, so the
                        // delete runs either way.
                        if (partialParam.tempFile != null && partialParam.tempFile.exists()) {
                            if (partialParam.tempStream != null) {
                                try {
                                    partialParam.tempStream.close();
                                } catch (IOException e) {
                                    NkLExceptionUtil.log("core", e);
                                }
                            }
                            partialParam.tempFile.delete();
                        }

                        // The entry is removed first, so the command is cancelled only when no
                        // other looped transfer is pending.
                        core.mState.mPartialParamMap.remove(receivedTransactionID);
                        if (core.mState.mPartialParamMap.isEmpty()) {
                            core.cancelCommand();
                        }
                        // The response code is passed narrowed to a short. The first response
                        // parameter, or 0 when there is none, is passed as the handle.
                        responseCode = ((short) core.receivedContainer.getResponse().getCode());
                        int handle = 0;
                        int[] params = core.receivedContainer.getResponse().getParams();
                        if (params != null && params.length > 0) {
                            handle = params[0];
                        }
                        // The opcode comes from partialParam rather than currentCommand, so the
                        // caller sees the opcode it started with, never the internal *_ERR opcode.
                        core.callback.callback(partialParam.opCode, responseCode, NkLPTPCore.sessionId, partialParam.transactionId, handle, 0, null);
                        break;
                    case NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX:
                    case NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER:
                        responseCode = ((short) core.receivedContainer.getResponse().getCode());
                        // Response code 0xA001 (as a signed short, -24575) stops the transfer with
                        // a callback instead of a retry through
                        // NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_ERR.
                        if (responseCode == -24575) {
                            core.callback.callback
                                    (partialParam.opCode, responseCode, NkLPTPCore.sessionId, partialParam.transactionId, 0, 0, null);
                            // Here the callback runs before the entry is removed, and the handle
                            // is always 0.
                            core.mState.mPartialParamMap.remove(receivedTransactionID);
                            if (core.mState.mPartialParamMap.isEmpty()) {
                                core.cancelCommand();
                            }
                            break;
                        }
                        // Any other response code retries with param1, param2 and receivedSize.
                        // Here receivedSize is the third argument, while the partial-object retry
                        // above passes it second.
                        core.mState.mPartialParamMap.remove(receivedTransactionID);
                        int nextTransactionID = core.setCommandQueue(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_ERR
                                , partialParam.param1, partialParam.param2, partialParam.receivedSize, 0, null);
                        core.mState.mPartialParamMap.put(nextTransactionID, partialParam);
                        break;
                    // Any other opcode leaves the entry under the old ID and makes no callback and
                    // no new request.
                    default:
                        break;
                }
            } else {
                //ループ外のイベントは通常のレスポンス処理
                super.doIt(core);
            }
        }
    }
}
