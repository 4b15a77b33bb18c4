/*
 * Accumulates the data phase of a looped partial transfer for the command now in flight. A data
 * container whose transaction ID matches core.currentCommand is stored as mState.currentContainer,
 * which NkLReceiveResponse later decodes. For image-request and partial-object events the payload
 * is also appended to the NkLPartialParam registered under that ID, either in memory or in a temp
 * file. mState.timeStamp counts down the bytes still expected, and the entry is marked complete
 * when it reaches zero; NkLReceiveResponseInLoop reads that flag to choose between queueing the
 * next block and delivering the result.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import android.os.StatFs;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NkLReceiveDataInLoop implements NkLPTPCoreState.Function {
    @Override
    public void doIt(NkLPTPCore core) {
        int receivedTransactionID;

        receivedTransactionID = core.receivedContainer.getData().getTransactionID();
        // Data for any other transaction is dropped before currentContainer is touched, so the
        // previous container stays in place for the response handler.
        if (receivedTransactionID != core.currentCommand.transactionId) {
            return;
        }
        core.mState.currentContainer = core.receivedContainer;
        int eventCode = core.getEventFromID(core.currentCommand.opCode);
        // Only image requests and partial-object events are looped partial transfers; any other
        // event leaves the data in currentContainer only.
        if (eventCode == NkLCoreConstructs.NKL_EVENT_TYPE_IMAGE_REQUEST || eventCode == NkLCoreConstructs.NKL_EVENT_TYPE_GET_PARTIAL_OBJECT) {
            int receiveSize = core.receivedContainer.getData().getPayload().length;

            NkLPartialParam partialParam =
                    core.mState.mPartialParamMap.get(receivedTransactionID);
            // Without a registered entry the payload is neither stored nor counted, and timeStamp
            // is left unchanged.
            if (partialParam != null) {
                if (!core.currentCommand.useFile) {
                    //前半に届いたデータ＋新たに受信した部分のサイズで新たなバッファを作成
                    byte[] newBuffer =
                            new byte[partialParam.receivedSize + receiveSize];
                    // Example: with 300 bytes already held and a 200-byte block, the new 500-byte
                    // buffer gets the old bytes at 0..299 and the new block at 300..499.
                    if (partialParam.receivedSize > 0) {
                        System.arraycopy(partialParam.buffer, 0, newBuffer, 0,
                                partialParam.receivedSize);
                    }
                    // An empty block leaves buffer and receivedSize unchanged, and the same-sized
                    // copy just made is discarded.
                    if (receiveSize > 0) {
                        System.arraycopy(core.receivedContainer.getData().getPayload(), 0, newBuffer,
                                partialParam.receivedSize, receiveSize);
                        partialParam.buffer = newBuffer;
                        // 最新の位置をセット
                        partialParam.receivedSize += receiveSize;
                    }
                } else {
                    try {
                        File tempDir = new File(NkLCoreConstructs.NKL_PTP_TRANSFER_CACHE_PATH);
                        boolean mkDirSucess = true;
                        // The cache directory is created on first use; if mkdirs fails, the block
                        // is not written and the entry is marked failed.
                        if (!tempDir.exists()) {
                            mkDirSucess = tempDir.mkdirs();
                        }
                        new StringBuilder().append("tempdir: ").append(tempDir.getAbsolutePath());
                        if (mkDirSucess) {
                            StatFs stat = new StatFs(NkLCoreConstructs.NKL_PTP_TRANSFER_CACHE_PATH);
                            // The byte count is divided by 1024*1024, so the value is in whole
                            // MiB. For example, 150 MiB free passes the check against 100, while
                            // 100 MiB or less marks the transfer failed without writing.
                            long availableBytes = (long) stat.getAvailableBytes() / (1024 * 1024);
                            if (availableBytes > 100L) {
                                // The temp file is created once per entry and the stream is opened
                                // once, so later blocks append through the same stream.
                                if (partialParam.tempFile == null) {
                                    partialParam.tempFile = File.createTempFile("NkL_", null, new File(NkLCoreConstructs.NKL_PTP_TRANSFER_CACHE_PATH));
                                }
                                if (partialParam.tempFile.exists()) {
                                    if (partialParam.tempStream == null) {
                                        FileOutputStream fileStream = new FileOutputStream(partialParam.tempFile);
                                        partialParam.tempStream = new BufferedOutputStream(fileStream);
                                    }
                                    partialParam.tempStream.write(core.receivedContainer.getData().getPayload(), 0, receiveSize);
                                    // Flushing after each block pushes it to the file at once
                                    // instead of leaving it in the BufferedOutputStream.
                                    partialParam.tempStream.flush();
                                }

                                if (receiveSize > 0) {
                                    partialParam.receivedSize += receiveSize;
                                }
                            } else {
                                partialParam.failed = true;
                            }
                        } else {
                            partialParam.failed = true;
                        }
                    } catch (IOException e) {
                        NkLExceptionUtil.log("core", e);
                        partialParam.failed = true;
                    }
                }

                // timeStampにはpayCompressedSizeの値を保持しているのでデータを受け取る度に減らして行き、
                // 0であればすべて受信が完了したことになる。
                core.mState.timeStamp = core.mState.timeStamp - receiveSize;

                // Example: a timeStamp of 1000 followed by blocks of 600 and 400 leaves 400 and
                // then 0, which sets complete. The count drops whether the block was stored or the
                // entry has failed.
                if (core.mState.timeStamp <= 0) {
                    //すべて受信済み
                    partialParam.complete = true;
                }
            }
        }
    }
}
