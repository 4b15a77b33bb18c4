/*
 * Downloads one object's data in chunks on a background CommandThread and streams each chunk to an
 * AsyncAction.Listener. asyncCall checks the connection and the handle, then starts the thread.
 * The thread first requests the object's info to get the length it must reach, then loops partial
 * data requests from the resume offset and passes each non-empty chunk to onUpdate. It ends with
 * onComplete once the offset reaches that length, or with onInterrupted after a failure or cancel,
 * always setting the result before telling the listener. The chunk sizes and resume offset are
 * read through synchronized getters so the thread sees values the caller set beforehand, and
 * cancel interrupts the worker, which checks for this between steps.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards;

import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ParamErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import solreza.ptpclient.BluetoothConnection;
import solreza.ptpclient.DataTransferAction;
import solreza.ptpclient.ObjectInfoDataset;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpGetDataTransaction;
import solreza.ptpclient.PtpSession;

public class GetObjectAction extends AsyncAction<byte[]> {

    /**
     * Each instance runs one download; it reads objectHandle and the size settings from the
     * enclosing action and writes results back through setResult2.
     */
    public class CommandThread extends Thread {
        private final AsyncAction action;
        private final AsyncAction.Listener listener;
        private final PtpSession connection;

        public CommandThread(AsyncAction action, final PtpSession connection,
                AsyncAction.Listener<byte[]> listener) {
            this.action = action;
            this.connection = connection;
            this.listener = listener;
        }

        @Override
        public void run() {
            super.run();
            PtpLogger.warn(TAG, "command thread start");
            // Checked before any command, so a cancel issued right after start sends nothing.
            if (isInterrupted()) {
                PtpLogger.info(TAG, "command thread interrupted");
                setResult2(ThreadErrorActionResult.cancelled);
                this.listener.onInterrupted(this.action);
                return;
            }

            // ObjectInfo取得
            ObjectInfoDataset objectInfo = requestObjectInfo(this.connection, objectHandle);
            if (objectInfo == null) {
                this.listener.onInterrupted(this.action);
                return;
            }

            // This value bounds the download: the loop ends once offset reaches it.
            long totalLength = objectInfo.getVendorId();

            if (isInterrupted()) {
                PtpLogger.info(TAG, "command thread interrupted");
                setResult2(ThreadErrorActionResult.cancelled);
                this.listener.onInterrupted(this.action);
                return;
            }

            /*
             * オブジェクトのデータを分割して取得する
             */
            long resumeOffset = getResumeOffset();
            // Starting at the resume offset lets a caller continue an earlier partial download; 0
            // starts from the beginning.
            long offset = resumeOffset;
            int retryCount = 0;
            // Bounds only the 0xF002 retries, and retryCount is not reset after a successful
            // chunk, so at most five such retries happen over the whole download.
            int maxRetryCount = 5;

            do {
                // トランスポートサイズの計算
                int length = calculateChunkSize(this.connection, totalLength, offset);
                // データの取得
                byte[] data = requestPartialData(this.connection, objectHandle, offset, length);
                // Timeoutの場合リトライする
                if (data == null) {
                    // Only a failed response carries a code to inspect; exception or interrupted
                    // results fall through to onInterrupted.
                    if (getResult() instanceof ErrorResponseActionResult) {
                        ErrorResponseActionResult response = (ErrorResponseActionResult) GetObjectAction.this.getResult();
                        if (response.getResponseCode() == (short) 0xF002) {
                            if(retryCount < maxRetryCount) {
                                PtpLogger.info(TAG, String.format(Locale.getDefault(), "getObjectData timeout count:%d", retryCount));
                                retryCount++;
                                // continue in this do-while(true) re-evaluates the always-true
                                // condition, so the same offset is requested again.
                                continue;
                            }
                        } else if(response.getResponseCode() == 0x2019) {
                            // 0x2019 (DeviceBusy) の場合は微小な待ちを入れてリトライする
                            try {
                                Thread.sleep(50);
                                continue;
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                                this.listener.onInterrupted(this.action);
                                return;
                            }
                        }
                    }
                    this.listener.onInterrupted(this.action);
                    return;
                }
                // An empty chunk is logged but not forwarded, and since offset does not change,
                // the same range is requested again.
                if (data.length > 0) {
                    this.listener.onUpdate(this.action, data);
                } else {
                    PtpLogger.info(TAG, "received data is zero");
                }

                // The offset advances by the bytes actually received, which may be fewer than
                // requested.
                offset += data.length;

                // 次の取得対象あり -> continue
                // 全て取得済み -> finish
                if (offset >= totalLength) {
                    setResult2(SuccessActionResult.obtain());
                    this.listener.onComplete(this.action);
                    PtpLogger.warn(TAG, "command thread end");
                    return;
                } else {
                    // Checked only between chunks; a request already in progress is reported
                    // through the executor's INTERRUPTED result instead.
                    if (isInterrupted()) {
                        PtpLogger.info(TAG, "command thread interrupted");
                        setResult2(ThreadErrorActionResult.cancelled);
                        this.listener.onInterrupted(this.action);
                        return;
                    }
                }
            } while (true);
        }

        /**
         * 受信するパケットサイズ計算
         *
         * 最後まで転送するためのパケットサイズ計算
         */
        private int calculateChunkSize(PtpSession ptpSession, long totalLength, long tailOffset) {
            int chunkSize;
            // Bluetooth sessions use the Bluetooth size, and every other session type uses the
            // Wi-Fi size.
            if (ptpSession instanceof BluetoothConnection) {
                chunkSize = getBtReceiveSize();
            } else {
                // Bluetooth以外はWi-Fiの受信サイズを使う
                chunkSize = getWifiReceiveSize();
            }

            // Returns 0 when nothing is left, e.g. when the resume offset is at or past the total.
            long left = totalLength - tailOffset;
            if (left > chunkSize) {
                return chunkSize;
            } else if (left > 0) {
                return (int) left;
            }
            return 0;
        }

        /**
         * 部分オブジェクト取得
         */
        private byte[] requestPartialData(PtpSession ptpSession, int objectHandle, long offset, int maxDataCount) {
            PtpGetDataTransaction cmd = new PtpGetDataTransaction(ptpSession, objectHandle, offset, maxDataCount);
            // Any execute status other than the three named ones is treated as an exception;
            // placing default first does not change which case matches.
            switch (getController().getExecutor().execute(cmd)) {
                default:
                    PtpLogger.info(TAG, "thread error GetPartialObject command");
                    setResult2(ExceptionActionResult.obtain());
                    break;
                case INTERRUPTED:
                    PtpLogger.info(TAG, "cancel GetPartialObject command (interrupted)");
                    setResult2(ThreadErrorActionResult.cancelled);
                    break;
                case FAILED:
                    // The response code is stored for callers and also wrapped into the
                    // ErrorResponseActionResult that the retry logic in run inspects.
                    setResponseCode(cmd.getResponseCode());
                    PtpLogger.info(TAG, String.format("failed GetPartialObject command (ResponseCode = 0x%04X)", cmd.getResponseCode()));
                    setResult2(ErrorResponseActionResult.generateActionResult(cmd.getResponseCode()));
                    break;
                case SUCCESS:
                    return cmd.getData();
            }
            // null tells run that the request failed and that the result has already been set.
            return null;
        }

        /**
         * ObjectInfoリクエスト
         */
        private ObjectInfoDataset requestObjectInfo(PtpSession ptpSession, int objectHandle) {
            // Same status handling as requestPartialData, applied to the object info request.
            DataTransferAction cmd = new DataTransferAction(ptpSession, objectHandle);
            switch (getController().getExecutor().execute(cmd)) {
                default:
                    PtpLogger.info(TAG, "thread error GetObjectInfo command");
                    setResult2(ExceptionActionResult.obtain());
                    break;
                case INTERRUPTED:
                    PtpLogger.info(TAG, "cancel GetObjectInfo command (interrupted)");
                    setResult2(ThreadErrorActionResult.cancelled);
                    break;
                case FAILED:
                    setResponseCode(cmd.getResponseCode());
                    PtpLogger.info(TAG, String.format("failed GetObjectInfo command (ResponseCode = 0x%04X)", cmd.getResponseCode()));
                    setResult2(ErrorResponseActionResult.generateActionResult(cmd.getResponseCode()));
                    break;
                case SUCCESS:
                    return cmd.getData();
            }
            // null tells run that the info request failed, with the result already set.
            return null;
        }
    }

    private static final String TAG = GetObjectAction.class.getSimpleName();

    private int objectHandle = 0;
    /**
     * 0x00100000 is 1,048,576 bytes, so each request asks for at most 1 MiB by default.
     */
    private int wifiReceiveSize = 0x00100000;
    private int btReceiveSize = 0x00100000;
    /**
     * Byte offset where the download begins, set through setResumeOffset before asyncCall.
     */
    private long resumeOffset = 0;

    public GetObjectAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        Set requestTransactions = new HashSet<>();
        requestTransactions.addAll(DataTransferAction.getSupportedCodes());
        requestTransactions.addAll(PtpGetDataTransaction.getSupportedCodes());
        return cameraController.isSupportOperation(requestTransactions);
    }

    private synchronized int getBtReceiveSize() {
        return this.btReceiveSize;
    }

    private synchronized long getResumeOffset() {
        return this.resumeOffset;
    }

    private synchronized int getWifiReceiveSize() {
        return this.wifiReceiveSize;
    }

    // アクション呼び出し前に実行すること
    public synchronized void setBtReceiveSize(int receiveSize) {
        this.btReceiveSize = receiveSize;
    }

    // アクション呼び出し前に実行すること
    public void setObjectHandle(int objectHandle) {
        this.objectHandle = objectHandle;
    }

    // アクション呼び出し前に実行すること
    public synchronized void setResumeOffset(long size) {
        this.resumeOffset = size;
    }

    // アクション呼び出し前に実行すること
    public synchronized void setWifiReceiveSize(int receiveSize) {
        this.wifiReceiveSize = receiveSize;
    }

    @Override
    public void asyncCall(Listener<byte[]> listener) {
        PtpLogger.warn(TAG, "call action");
        final PtpSession connection = getController().getConnection();

        // These checks run on the caller's thread and report through onInterrupted before any
        // thread starts.
        if (connection == null) {
            PtpLogger.info(TAG, "uninitialized connection error");
            setResult2(DisconnectedActionResult.beforeDisconnect);
            listener.onInterrupted(this);
            return;
        }
        if (this.objectHandle == 0) {
            PtpLogger.info(TAG, "Object handle isn't set");
            setResult2(ParamErrorActionResult.obtain());
            listener.onInterrupted(this);
            return;
        }

        // A false return from start is reported as ThreadErrorActionResult.started, and the new
        // thread does not run.
        if (!start(new CommandThread(this, connection, listener))) {
            PtpLogger.info(TAG, "command thread has been started");
            setResult2(ThreadErrorActionResult.started);
            listener.onInterrupted(this);
        }
    }

    @Override
    public void cancel() {
        // Only interrupts: the thread notices at its next isInterrupted check or through an
        // interrupted command, then reports onInterrupted.
        interruptWorker();
    }
}
