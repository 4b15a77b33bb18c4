/*
 * Downloads a thumbnail-sized image of one camera object in chunks on a worker thread and streams
 * each chunk to a listener. A caller sets the object handle and, if wanted, the image size and
 * chunk limit, then calls asyncCall, which checks the connection and the handle before starting
 * CommandThread. The thread repeatedly issues ThumbnailFetchCommand at the next offset and passes
 * non-empty data to onUpdate. It reads the total size from the command's parameters and shrinks
 * each request to what remains. It ends with onComplete, or with onInterrupted on failure or
 * cancellation.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards

import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ParamErrorActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.PtpLogger
import solreza.ptpclient.PtpSession
import solreza.ptpclient.TaskExecutor
import solreza.ptpclient.ThumbnailFetchCommand
import solreza.ptpclient.ThumbnailRequest.ThumbnailType

class GetPartialImageAction(controller: CameraController) : AsyncAction<ByteArray?>(controller) {
    enum class ImageSize {
        CAMERA_SIDE_DETERMINATION,
        VGA,
        IMAGE_8MP,
        FULL_HD
    }

    /**
     * 0 means unset, and asyncCall rejects the action with a parameter error until objectHandle is
     * given another value.
     */
    private var objectHandle = unsetObjectHandle
    private var imageSize = ImageSize.CAMERA_SIDE_DETERMINATION
    private var offset: Long = 0
    /**
     * Bytes requested per chunk, 10240 by default. The thread overwrites it with the remaining
     * size as the transfer proceeds.
     */
    private var maxSize = 10 * 1024
    /**
     * Replaced by the command's parameters after each successful chunk; index 1 is read as the
     * object's total data size.
     */
    private var sizeInfo = IntArray(2)

    /**
     * Returns min(maxSize, dataSize - offset), or 0 once nothing remains. With maxSize 10240 and
     * 25000 bytes in total, offset 20480 gives 4520.
     */
    private fun calculateChunkSize(dataSize: Long, offset: Long): Int {
        val sizeRest = dataSize - offset
        return when {
            sizeRest > maxSize -> {
                maxSize
            }
            sizeRest > 0 -> {
                sizeRest.toInt()
            }
            else -> {
                0
            }
        }
    }

    private fun toCameraImageSize(imageSize: ImageSize): ThumbnailType {
        return when (imageSize) {
            ImageSize.VGA -> ThumbnailType.MPF_CLASS1
            ImageSize.FULL_HD -> ThumbnailType.MPF_CLASS2
            ImageSize.IMAGE_8MP -> ThumbnailType.IMAGE_8MP
            ImageSize.CAMERA_SIDE_DETERMINATION -> ThumbnailType.CAMERA_SIDE_DETERMINATION
        }
    }

    override fun asyncCall(listener: AsyncAction.Listener<ByteArray?>) {
        val ptpConnection = controller.getConnection()
        if (ptpConnection == null) {
            PtpLogger.info(TAG, "Execute GetPartialImageAction -> FAILED by ptpConnection is null")
            setResult2(DisconnectedActionResult.beforeDisconnect)
            listener.onInterrupted(this)
            return
        }
        if (objectHandle == unsetObjectHandle) {
            PtpLogger.info(TAG, "Object handle isn't set")
            setResult2(ParamErrorActionResult.obtain())
            listener.onInterrupted(this)
            return
        }
        // A false return from start is reported as ThreadErrorActionResult.started and the
        // listener is interrupted; no thread runs for this call.
        if (!start(CommandThread(this, ptpConnection, listener))) {
            PtpLogger.info(TAG, "command thread has been started")
            setResult2(ThreadErrorActionResult.started)
            listener.onInterrupted(this)
        }
    }

    /**
     * The running thread checks for interruption before the first chunk, after each incomplete
     * chunk and while sleeping on busy, and the executor can also report INTERRUPTED.
     */
    override fun cancel() {
        interruptWorker()
    }

    fun objectHandle(objectHandle: Int) {
        this.objectHandle = objectHandle
    }

    fun setImageSize(imageSize: ImageSize) {
        this.imageSize = imageSize
    }

    fun setMaxSize(maxSize: Int) {
        this.maxSize = maxSize
    }

    /**
     * An inner thread that reads and writes the action's fields directly, including maxSize,
     * sizeInfo and the response code.
     */
    inner class CommandThread(val action: AsyncAction<*>, val connection: PtpSession, val listener: AsyncAction.Listener<ByteArray?>)
        : Thread() {
        private fun executePartialCommand(ptpConnection: PtpSession, objectHandle: Int, offset: Long, size: Int): ByteArray? {
            val cmd =
                ThumbnailFetchCommand(ptpConnection, objectHandle, toCameraImageSize(imageSize), offset, size)
            val result = controller.getExecutor().execute(cmd)
            return if (result === TaskExecutor.ExecutionResult.SUCCESS) {
                PtpLogger.info(TAG, "success GetPartialSpecificThumb command")
                // Only a successful chunk updates sizeInfo, so the total size always comes from
                // the latest good response.
                sizeInfo = cmd.getParameters()
                cmd.getData()
            } else if (result === TaskExecutor.ExecutionResult.FAILED) {
                // Storing the response code lets run tell a busy camera apart from other failures.
                setResponseCode(cmd.getResponseCode())
                PtpLogger.info(
                    TAG,
                    String.format("failed GetPartialSpecificThumb command (ResponseCode = 0x%04X)", cmd.getResponseCode())
                )
                setResult2(ErrorResponseActionResult.generateActionResult(cmd.getResponseCode()))
                null
            } else if (result === TaskExecutor.ExecutionResult.INTERRUPTED) {
                PtpLogger.info(TAG, "cancel GetPartialSpecificThumb command (interrupted)")
                setResult2(ThreadErrorActionResult.cancelled)
                null
            } else {
                PtpLogger.info(TAG, "thread error GetPartialSpecificThumb command")
                setResult2(ExceptionActionResult.obtain())
                null
            }
        }

        override fun run() {
            super.run()
            PtpLogger.warn(TAG, "command thread start")
            if (isInterrupted()) {
                PtpLogger.info(TAG, "command thread interrupted")
                setResult2(ThreadErrorActionResult.cancelled)
                listener.onInterrupted(action)
                return
            }
            // The loop advances a local copy, so the field keeps its starting offset.
            var offset = offset
            while (true) {
                // PTP response code OK
                setResponseCode(0x2000.toShort())
                val data = executePartialCommand(connection, objectHandle, offset, maxSize)
                val dataSize: Long
                // Null means the command did not succeed. On busy, the same offset is retried
                // after 50 ms; otherwise the listener is interrupted with the result already set
                // by executePartialCommand.
                if (data == null) {
                    // retry while the camera reports busy (0x2019)
                    if (getResponseCode() == 0x2019.toShort()) {
                        try {
                            sleep(50)
                            continue
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            listener.onInterrupted(action)
                            return
                        }
                    }
                    PtpLogger.warn(TAG, "etPartialSpecificThumbData is null")
                    listener.onInterrupted(action)
                    return
                } else if (data.size > 0) {
                    PtpLogger.warn(TAG, "GetPartialSpecificThumbData update")
                    listener.onUpdate(action, data)
                } else {
                    PtpLogger.info(TAG, "received data is zero")
                }

                // sizeInfoの取得
                dataSize = sizeInfo[1].toLong()
                // An empty chunk leaves offset unchanged, so the same range is requested again
                // while offset is below dataSize.
                offset += data.size.toLong()
                // With 25000 bytes in total, the default 10240 and full chunks, the requests are
                // 10240, 10240 and then 4520 bytes. After that, offset reaches 25000 and the
                // transfer completes.
                setMaxSize(calculateChunkSize(dataSize, offset))
                if (offset >= dataSize) {
                    setResult2(SuccessActionResult.obtain())
                    PtpLogger.warn(TAG, "GetPartialSpecificThumbData complete")
                    listener.onComplete(action)
                    PtpLogger.warn(TAG, "command thread end")
                    return
                }
                if (isInterrupted()) {
                    PtpLogger.info(TAG, "command Thread interrupted")
                    setResult2(ThreadErrorActionResult.cancelled)
                    listener.onInterrupted(action)
                    return
                }
            }
        }
    }

    companion object {
        private val TAG = GetPartialImageAction::class.java.simpleName
        private const val unsetObjectHandle = 0
        /**
         * Supported only when the controller supports the operation codes that
         * ThumbnailFetchCommand lists.
         */
        fun isSupportAction(controller: CameraController): Boolean {
            val operations: MutableSet<Short> = HashSet()
            operations.addAll(ThumbnailFetchCommand.supportedCodes)
            return controller.isSupportOperation(operations)
        }
    }
}
