/*
 * Handles the response that closes each block of a looped partial transfer. For image-request and
 * partial-object events it takes the NkLPartialParam for the matching transaction under the
 * mPartialParamMap lock. While the transfer is incomplete and the camera's first response
 * parameter is non-zero, it queues the next block and moves the entry to that block's transaction
 * ID; if a block failed, it deletes the temp file and reports an error instead. Otherwise it
 * delivers the in-memory buffer or the temp-file path through core.callback, removes the entry,
 * and calls cancelCommand once no entry remains. Other events go to NkLReceiveResponse.doIt.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLLogUtil;

import java.io.IOException;

public class NkLReceiveResponseInLoop extends NkLReceiveResponse {

    @Override
    public void doIt(NkLPTPCore core) {

        NkLLogUtil.log("PTP", "NkLReceiveResponseInLoop");

        //送信しているリクエストのTransactionIDと、カメラからのレスポンスのTransactionIDを比較し、同じであれば処理続行
        //TransactionIDが異なる時は、レスポンスを破棄する。
        int receivedTransactionID = core.receivedContainer.getResponse().getTransactionID();
        // A response for another transaction is dropped with no callback and leaves the map
        // unchanged.
        if (receivedTransactionID != core.currentCommand.transactionId) {
            NkLLogUtil.logE("PTP", "TransactionIDが異なる");
            return;
        }

        //コールバック設定されてなければ処理しない
        if (core.callback == null) {
            NkLLogUtil.logE("PTP", "no Callback");
            return;
        }

        int eventCode = core.getEventFromID(core.currentCommand.opCode);
        String eventCodeStr = Integer.toHexString(eventCode);
        String eventNameStr = "[" + NkLCoreConstructs.EVENT_NAME_MAP.get(eventCode) + "]";
        NkLLogUtil.log("PTP", "NkLReceiveResponseInLoop eventCode:0x" + eventCodeStr + eventNameStr);

        if (eventCode == NkLCoreConstructs.NKL_EVENT_TYPE_IMAGE_REQUEST || eventCode == NkLCoreConstructs.NKL_EVENT_TYPE_GET_PARTIAL_OBJECT) {
            synchronized (core.mState.mPartialParamMap) {
                NkLPartialParam partialParam =
                        core.mState.mPartialParamMap.get(receivedTransactionID);
                int[] receivedParams = core.receivedContainer.getResponse().getParams();

                // With no entry or no response parameters, the response is ignored: no callback,
                // no new block, and any entry stays in the map.
                if (partialParam == null || receivedParams == null || receivedParams.length <= 0) {
                    return;
                }

                // A first parameter of 0 ends the loop even while complete is still false, and
                // delivery then uses whatever was received. Example: complete false with a first
                // parameter of 5 requests the next block, while complete false with a first
                // parameter of 0 goes on to delivery.
                if (!partialParam.complete && receivedParams[0] != 0) {
                        // 受信未完了の場合はBlock 取得を繰り返す
                        core.mState.mPartialParamMap.remove(receivedTransactionID);
                        if (!partialParam.failed) {
                            int nextTransactionID = receivedTransactionID;
                            switch (partialParam.opCode) {
                                // NKL_ID_GET_OBJECT_EX and NKL_ID_GET_OBJECT continue with
                                // NKL_ID_GET_PARTIAL_OBJECT_INNER, and
                                // NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX continues with
                                // NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER, starting from
                                // receivedSize. The standing flag is true only in file mode and
                                // null otherwise.
                                case NkLCoreConstructs.NKL_ID_GET_OBJECT_EX:
                                case NkLCoreConstructs.NKL_ID_GET_OBJECT:
                                    Boolean standingFlag = null;
                                    if (core.currentCommand.useFile) {
                                        standingFlag = true;
                                    }
                                    nextTransactionID = core.setCommandQueue(
                                            NkLCoreConstructs.NKL_ID_GET_PARTIAL_OBJECT_INNER
                                            , partialParam.param1
                                            , partialParam.receivedSize
                                            , partialParam.partSize
                                            , 0
                                            , standingFlag);
                                    break;
                                case NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX:
                                    nextTransactionID = core.setCommandQueue(
                                            NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER
                                            , partialParam.param1
                                            , partialParam.param2
                                            , partialParam.receivedSize
                                            , 0
                                            , null);
                                    break;
                                // For any other opcode, nextTransactionID keeps the received ID,
                                // so the entry is put back under it and no request is queued.
                                default:
                                    break;
                            }
                            // The entry is keyed by the new block's transaction ID, so
                            // NkLReceiveDataInLoop and this handler find it when that block's data
                            // and response arrive.
                            core.mState.mPartialParamMap.put(nextTransactionID, partialParam);
                            return;
                        }

                        // 途中経過でエラーが発生した場合
                        // 一時ファイルを破棄する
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
                        // The failed entry is kept in mCanceledObject even though it is no longer
                        // in the map.
                        core.mState.mCanceledObject = partialParam;
                        if (core.mState.mPartialParamMap.isEmpty()) {
                            core.cancelCommand();
                        }

                        // Errors are reported as NKL_ID_ERROR_RESPONSE under the transaction ID of the
                        // first request with data type NKL_DATA_TYPE_DATA_OBJECT.
                        core.callback.callback
                                (partialParam.opCode, NkLCoreConstructs.NKL_ID_ERROR_RESPONSE
                                        , NkLPTPCore.sessionId, partialParam.transactionId, 0
                                        , NkLCoreConstructs.NKL_DATA_TYPE_DATA_OBJECT, null);
                        return;

                }

                // 受信が完了した場合
                if (!core.currentCommand.useFile) {
                    // メモリ受信の場合
                    core.callback.callback
                            (partialParam.opCode, core.receivedContainer.getResponse().getCode()
                            , NkLPTPCore.sessionId, partialParam.transactionId, 0
                            , NkLCoreConstructs.NKL_DATA_TYPE_DATA_OBJECT
                            , partialParam.buffer);
                } else {
                    // ファイル保存の場合
                    try {
                        // The file counts as ready only while its stream is still open. Closing
                        // the BufferedOutputStream flushes the last bytes, and setting it to null
                        // keeps a later pass from closing it again.
                        boolean tmpFileReady = false;
                        if (partialParam.tempFile != null && partialParam.tempFile.exists()
                                && partialParam.tempStream != null) {
                            partialParam.tempStream.close();
                            partialParam.tempStream = null;
                            tmpFileReady = true;
                        }

                        if (tmpFileReady) {
                            core.callback.callback
                                    (partialParam.opCode, core.receivedContainer.getResponse().getCode()
                                            , NkLPTPCore.sessionId, partialParam.transactionId, 0
                                            , NkLCoreConstructs.NKL_DATA_TYPE_DATA_OBJECT, partialParam.tempFile.getAbsolutePath()
                                    );
                        } else {
                            //一時ファイル使用不可の場合
                            core.callback.callback
                                    (partialParam.opCode, NkLCoreConstructs.NKL_ID_ERROR_RESPONSE
                                            , NkLPTPCore.sessionId, partialParam.transactionId, 0
                                            , NkLCoreConstructs.NKL_DATA_TYPE_DATA_OBJECT, null);
                        }
                    } catch (IOException e) {
                        NkLExceptionUtil.log("core", e);
                        core.callback.callback
                                (partialParam.opCode, NkLCoreConstructs.NKL_ID_ERROR_RESPONSE
                                        , NkLPTPCore.sessionId, partialParam.transactionId, 0
                                        , NkLCoreConstructs.NKL_DATA_TYPE_DATA_OBJECT, null);
                    }
                }

                // The entry is removed only after the callback, whatever it reported, and
                // cancelCommand runs only when no other transfer remains.
                core.mState.mPartialParamMap.remove(receivedTransactionID);
                if (core.mState.mPartialParamMap.isEmpty()) {
                    core.cancelCommand();
                }
            }

        } else {
            // Responses for other events take the standard decode-and-callback path, without the
            // map lock.
            super.doIt(core);
        }
    }
}
