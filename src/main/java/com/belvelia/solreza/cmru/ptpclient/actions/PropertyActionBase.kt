/*
 * Reads one camera device property through a PTP request and caches what comes back. A subclass
 * supplies the property code, the request object and an outlier fallback. updateLatestState gets
 * the controller's connection, builds the request, runs it on the controller's executor and hands
 * the outcome to analyzeCommand, handleErrorResponse or handleException, and each of these records
 * an action result. A successful analysis stores the current value, the configurable flag and the
 * list of allowed values, which isConfigurable, configurableValues and getCurrentValue then read.
 */
package com.belvelia.solreza.cmru.ptpclient.actions

import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.DevicePropDescEx
import solreza.ptpclient.DeviceRequest
import solreza.ptpclient.PtpLogger
import solreza.ptpclient.PtpSession
import solreza.ptpclient.TaskExecutor
import java.util.LinkedList

abstract class PropertyActionBase(controller: CameraController) : SyncSimpleAction(controller) {
    companion object {
        private const val TAG = "a"
    }

    /**
     * Maps a property's data type code to a constant. getDataType returns UNDEFINED for any code
     * not listed, for example 5, and analyze rejects such properties.
     */
    enum class DataType private constructor(private val code: Short) {
        UNDEFINED(0),
        UINT8(2),
        INT16(3),
        UINT16(4),
        UINT32(6);

        companion object {
            fun getDataType(code: Short): DataType {
                for (t in values()) {
                    if (t.code == code) {
                        return t
                    }
                }
                return UNDEFINED
            }
        }

    }

    private var configurable = false
    private val configurableValueList = ArrayList<Any?>()
    private var currentValue: Any? = null
    /**
     * True only when the device marked the property configurable and sent at least one allowed
     * value.
     */
    val isConfigurable: Boolean
        get() = configurable && configurableValueList.size > 0

    /**
     * Returns a fresh LinkedList copy taken under the instance lock, so changes a caller makes to
     * it do not reach the cached list.
     */
    val configurableValues: List<Any?> @Synchronized get() = LinkedList(configurableValueList)

    /**
     * Fails on a missing descriptor or an unlisted data type and leaves the values cached by the
     * last successful call untouched; otherwise it replaces all three.
     */
    private fun analyze(devicePropDesc: DevicePropDescEx?): Boolean {
        if (devicePropDesc == null) {
            return false
        }
        if (DataType.getDataType(devicePropDesc.dataType) == DataType.UNDEFINED) {
            return false
        }
        currentValue = devicePropDesc.getCurrentValue()
        configurable = devicePropDesc.isConfigurable
        configurableValueList.clear()
        configurableValueList.addAll(devicePropDesc.configurableValues)
        return true
    }

    abstract val outlier: Any
    abstract fun createCommand(ptpConnection: PtpSession, propertyCode: Int): DeviceRequest?
    abstract fun getPropertyCode(): Int

    fun analyzeCommand(command: DeviceRequest): Boolean {
        val success: Boolean
        if (analyze(command.response)) {
            success = true
            setResult2(SuccessActionResult.obtain())
        } else {
            success = false
            PtpLogger.info(TAG, String.format("analyze error (PropCode = 0x%08X)", command.code))
            setResult2(ExceptionActionResult.obtain())
        }
        return success
    }

    fun handleException(command: DeviceRequest): Boolean {
        PtpLogger.info(TAG, String.format("exception command (PropCode = 0x%08X)", command.code))
        setResult2(ExceptionActionResult.obtain())
        return false
    }

    /**
     * The recorded result always carries the response code. In this base class the return value is
     * false for every response code.
     */
    fun handleErrorResponse(command: DeviceRequest): Boolean {
        PtpLogger.info(
            TAG,
            String.format(
                "failed command (PropCode = 0x%08X, ResponseCode = 0x%04X)",
                command.code,
                command.responseCode
            )
        )

        // 失敗時の処理
        setResult2(ErrorResponseActionResult.generateActionResult(command.responseCode))

        // 未サポートの場合に登録 (0x200A: DeviceProp not supported)
        val supported = if (command.responseCode.toInt() == 0x200A) {
            handleUnsupportedProperty(command)
        } else {
            false
        }
        return supported
    }

    /**
     * Records the request's operation code and property code as unsupported on the controller,
     * then refreshes the controller's action map with null. The base returns false, and an
     * override decides what handleErrorResponse returns for 0x200A.
     */
    open fun handleUnsupportedProperty(command: DeviceRequest): Boolean {
        controller.addUnSupportPropertyExCode(command.operationCode, command.code)
        controller.updateActionMap(null)
        return false
    }

    fun updateLatestState(): Boolean {
        val connection = controller.connection
        if (connection == null) {
            PtpLogger.info(TAG, "uninitialized connection error")
            setResult2(DisconnectedActionResult.beforeDisconnect)
            return false
        }
        val cmd = createCommand(connection, getPropertyCode())
        if (cmd == null) {
            // 生成できなかった場合は失敗
            PtpLogger.info(TAG, "generateGetDevicePropDescCommand error")
            setResult2(ExceptionActionResult.obtain())
            return false
        }
        // Any outcome other than SUCCESS or FAILED, such as an interrupted run, is treated as an
        // exception.
        val result = controller.getExecutor().execute(cmd)
        return if (result === TaskExecutor.ExecutionResult.SUCCESS) {
            analyzeCommand(cmd)
        } else if (result === TaskExecutor.ExecutionResult.FAILED) {
            handleErrorResponse(cmd)
        } else {
            handleException(cmd)
        }
    }

    /**
     * Falls back to outlier when no value has been cached yet or the device reported null.
     */
    open fun getCurrentValue(): Any? {
        return if (currentValue != null) currentValue else outlier
    }
}
