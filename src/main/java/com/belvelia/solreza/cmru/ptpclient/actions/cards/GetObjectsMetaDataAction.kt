/*
 * Fetches metadata for objects on the camera, optionally narrowed to one storage or to one folder
 * within a storage. Callers set the storage ID and folder handle, then run call, which clears the
 * previous results, builds the search parameters and runs an ObjectInfoRequest on the controller's
 * executor. On success it publishes the returned object list in responseObjectsMetaData. Every
 * outcome also records an action result for the caller.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.PtpLogger
import solreza.ptpclient.ObjectInfoRequest
import solreza.ptpclient.TaskExecutor
import solreza.ptpclient.ValueTriple
import java.util.LinkedList

class GetObjectsMetaDataAction(controller: CameraController) : SyncAction(controller) {
    companion object {
        /**
         * Zero in either field means no filter on that level.
         */
        const val ALL_FOLDER = 0
        const val ALL_STORAGE = 0
        private val TAG = GetObjectsMetaDataAction::class.java.simpleName

        /**
         * Returns whether the executor's current task is an ObjectInfoRequest that reports itself
         * completed. It returns false when another task, or none, is running.
         */
        fun cancelMetaDataAction(controller: CameraController): Boolean {
            val executor = controller.getExecutor()
            val command = executor.currentTask
            if (command is ObjectInfoRequest) {
                return command.isCompleted()
            }
            return false
        }

        /**
         * Supported only if the controller supports the operation codes that ObjectInfoRequest
         * lists.
         */
        fun isSupportAction(controller: CameraController): Boolean {
            val operations: MutableSet<Short> = HashSet()
            operations.addAll(ObjectInfoRequest.operationCodes)
            return controller.isSupportOperation(operations)
        }
    }

    private var storageId = ALL_STORAGE
    private var folderObjectHandle = ALL_FOLDER
    /**
     * Replaced with a new list on each success, so read it after call returns true.
     */
    var responseObjectsMetaData: List<ObjectMetaData> = LinkedList()

    fun setStorageId(storageId: Int) {
        this.storageId = storageId
    }

    fun setFolderObjectHandle(folderObjectHandle: Int) {
        this.folderObjectHandle = folderObjectHandle
    }

    /**
     * Storage 0 with folder 0 gives an empty parameter set, and storage 5 with folder 0 gives just
     * 5. Any other pairing, including storage 0 with folder 9, gives both values, here 0 and 9.
     */
    private fun buildSearchParam(): ValueTriple {
        return if (storageId == ALL_STORAGE && folderObjectHandle == ALL_FOLDER) {
            ValueTriple.empty()
        } else if (storageId != ALL_STORAGE && folderObjectHandle == ALL_FOLDER) {
            ValueTriple.fromValue(storageId)
        } else {
            ValueTriple.fromPair(storageId, folderObjectHandle)
        }
    }

    override fun call(): Boolean {
        PtpLogger.info(TAG, "GetObjectMetadataAction.call -> start")
        val ptpConnection = controller.getConnection()
        if (ptpConnection == null) {
            PtpLogger.info(TAG, "Execute GetObjectMetadataAction -> FAILED by ptpConnection is null")
            setResult2(DisconnectedActionResult.beforeDisconnect)
            return false
        }
        (responseObjectsMetaData as MutableList<ObjectMetaData>).clear()
        val param = buildSearchParam()
        PtpLogger.info(
            TAG, String.format(
                "Execute GetObjectMetadataAction -> Parameter[0x%08X, 0x%08X, 0x%08X]",
                param.getFirst(), param.getSecond(), param.getThird()
            )
        )
        val command = ObjectInfoRequest(ptpConnection, param)
        val result = controller.getExecutor().execute(command)
        return if (result === TaskExecutor.ExecutionResult.SUCCESS) {
            PtpLogger.info(TAG, "Execute GetObjectMetadataAction -> SUCCESS!!")

            // 各種metaDataの解析の実行
            val metaData = command.metaData
            // A successful response without metadata still yields an empty list.
            val objectsMetaData = metaData?.objectsMetaData ?: LinkedList()
            responseObjectsMetaData = objectsMetaData
            setResult2(SuccessActionResult.obtain())
            PtpLogger.info(
                TAG,
                String.format(
                    "GetObjectMetaDataAction complete! receive %d of responseObjectMetaData",
                    responseObjectsMetaData.size
                )
            )
            true
        } else if (result === TaskExecutor.ExecutionResult.FAILED) {
            PtpLogger.info(
                TAG,
                String.format("Execute GetObjectMetadataAction -> FAILED (ResponseCode = 0x%04X)", command.getResponseCode())
            )
            setResult2(ErrorResponseActionResult.generateActionResult(command.getResponseCode()))
            false
        } else {
            // A null result and any other result that is neither success nor failure both end in
            // an exception result; only the log line differs.
            if (result == null) {
                PtpLogger.info(TAG, "Execute GetObjectMetadataAction -> FAILED by returns null. something wrong")
            } else {
                PtpLogger.info(TAG, "Execute GetObjectMetadataAction -> FAILED by thread error")
            }
            setResult2(ExceptionActionResult.obtain())
            false
        }
    }
}
