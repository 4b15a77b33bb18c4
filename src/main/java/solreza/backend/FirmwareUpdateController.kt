/*
 * Runs a camera firmware update in two blocking phases whose results arrive only through listener
 * callbacks. prepareTransferFirmware makes sure a BLE link exists, waiting on a latch if it has to
 * connect, and then checks the camera's power state and battery. startTransferFirmware connects
 * over Wi-Fi and puts the camera into firmware send mode. It then sends the file's metadata,
 * streams the file in chunks and ends by setting the mode to COMPLETE, or to CANCEL if the
 * transfer failed. Both phases share the cancelled flag, which is checked after each wait and
 * after each camera action. Camera action failures and connect failures are mapped to
 * CameraFwFileSendErrorCode.
 */
package solreza.backend

import android.content.Context
import android.net.Uri
import com.belvelia.solreza.cmru.backend.domain.entities.camera.FwUpdateAccessoryCategory
import com.belvelia.solreza.cmru.backend.domain.entities.camera.FwUpdateProgressCode
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiUseCase
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraPrepareTransferFirmwareListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartTransferFirmwareListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFwFileSendErrorCode
import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import com.belvelia.solreza.cmru.backend.utils.FileUtil
import com.belvelia.solreza.cmru.backend.utils.WifiEnabler
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BlePowerControlData
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.lss.NCSendFwFileAction
import com.belvelia.solreza.cmru.ptpclient.actions.lss.NCSendFwFileInfoAction
import com.belvelia.solreza.cmru.ptpclient.actions.lss.SetFwFileSendModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.AccessoryCategory
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.FwFileSendErrorStatus
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.FwFileSendMode
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

@Suppress("TooGenericExceptionCaught", "SwallowedException", "MaxLineLength")
class FirmwareUpdateController(
    private val bleLibConnectionRepository: BleLibConnectionRepository,
    private val bleConnectionWatchUseCase: BleConnectionWatchUseCase,
    private val bleCameraBatteryStatusRepository: BleCameraBatteryStatusRepository,
    private val bleScanner: BleScanner,
    private val bleConnectUseCase: BleConnectUseCase,
    private val pairingCameraInfoRepository: PairingCameraInfoRepository,
    private val wifiScanner: WifiScannerImpl,
    private val cameraConnectByWiFiUseCase: CameraConnectByWiFiUseCase,
    private val cameraControllerRepository: CameraControllerRepository,
    private val context: Context,
) : TaggedMarker {
    /**
     * Hold the thread blocked in the matching entry point while it waits for a connection; each is
     * cleared as soon as the wait ends and again in finally.
     */
    private var prepareThread: Thread? = null
    private var startThread: Thread? = null
    /**
     * Reset to false at the start of each entry point; once true, it turns the result of the next
     * check into TRANSFER_CANCELLED.
     */
    private var cancelled = false
    /**
     * Registered on cameraControllerRepository at the start of startTransferFirmware and removed
     * just before onComplete.
     */
    private val connectionListener = FirmwareSendCancelHandler()

    /**
     * Blocks the caller and reports exactly one of onComplete or onError. It connects over BLE
     * only when no connection exists, then runs canFwUpdate.
     */
    fun prepareTransferFirmware(listener: ICameraPrepareTransferFirmwareListener) {
        logger.d("prepareTransferFirmware")
        cancelled = false
        prepareThread = Thread.currentThread()
        try {
            // Filled in by the connect listener once the BLE connection attempt ends
            val connected = Ref.BooleanRef()
            // An existing connection skips the connect attempt and the latch entirely.
            connected.element = bleConnectionWatchUseCase.isConnected()
            if (!connected.element) {
                logger.d("prepareFwUpdate : has not connection")
                val latch = CountDownLatch(1)
                val connectListener = FwUpdateConnectListener(latch, connected)
                // The latch is given only to connectListener, so latch.await below returns once
                // that listener counts it down; an interrupt while waiting ends in the catch and
                // reports OTHER.
                bleConnectUseCase.execute(null, bleScanner, null, connectListener, true)
                latch.await()
            }
            prepareThread = null
            // Cancellation is checked first, so a cancelled attempt that also failed to connect
            // reports TRANSFER_CANCELLED, not OTHER.
            when {
                cancelled -> {
                    logger.d("prepareFwUpdate : cancel")
                    listener.onError(CameraFwFileSendErrorCode.TRANSFER_CANCELLED)
                }

                !connected.element -> {
                    logger.e("prepareFwUpdate : cannot connected")
                    listener.onError(CameraFwFileSendErrorCode.OTHER)
                }

                else -> {
                    // A null result means every precondition passed.
                    val errorCode = canFwUpdate()
                    if (errorCode == null) {
                        listener.onComplete()
                    } else {
                        logger.e("prepareFwUpdate : cannot firmware update")
                        listener.onError(errorCode)
                    }
                }
            }
        } catch (e: InterruptedException) {
            logger.e(e.toString())
            listener.onError(CameraFwFileSendErrorCode.OTHER)
        } finally {
            // Cleared again here so the field is also reset when the wait is interrupted.
            prepareThread = null
        }
    }

    /**
     * Blocks the caller through the Wi-Fi connection and the whole transfer, then reports
     * onComplete or onError once, with onProgress along the way. The order is fixed: START mode,
     * file info, file chunks, then COMPLETE.
     */
    fun startTransferFirmware(
        path: String,
        accessoryCategory: FwUpdateAccessoryCategory,
        version: String,
        listener: ICameraStartTransferFirmwareListener,
    ) {
        cancelled = false
        startThread = Thread.currentThread()
        // Receives the Wi-Fi connect failure reason from the connect listener; it stays null if
        // none is set, which convertConnectError maps to OTHER.
        val errorHolder = Ref.ObjectRef<CameraConnectByWiFiUseCase.ErrorCode?>()
        // Set once the camera is in send mode, so that mode gets cancelled on failure
        var failedTransfer = false
        try {
            cameraControllerRepository.addEventListener(connectionListener)
            val connected = Ref.BooleanRef()
            // Wi-Fi is switched on first if it is off, since the camera connection goes over
            // Wi-Fi.
            if (!WifiEnabler.isEnable(context)) {
                WifiEnabler.enable(context)
            }
            val latch = CountDownLatch(1)
            val connectListener = FirmwareConnectListener(latch, connected, errorHolder)
            cameraConnectByWiFiUseCase.execute(bleScanner, wifiScanner, connectListener)
            // An interrupt while waiting for the Wi-Fi connection falls to the outer catch and
            // reports OTHER.
            latch.await()
            startThread = null
            when {
                cancelled -> {
                    logger.d("startTransferFirmware : cancel")
                    listener.onError(CameraFwFileSendErrorCode.TRANSFER_CANCELLED)
                }

                !connected.element -> {
                    logger.e("startTransferFirmware : cannot connected")
                    listener.onError(convertConnectError(errorHolder.element))
                }

                else -> {
                    // If START itself fails, failedTransfer stays false and no CANCEL is sent,
                    // because the camera never entered send mode.
                    var errorCode = setFwFileSendMode(FwFileSendMode.START)
                    if (errorCode == null) {
                        try {
                            // Progress for this stage is always reported as 0.
                            listener.onProgress(FwUpdateProgressCode.SET_MODE, 0)
                            errorCode = sendFwFileInfo(path, accessoryCategory, version)
                            if (errorCode == null) {
                                errorCode = sendFwFile(path, listener)
                                if (errorCode == null) {
                                    // The COMPLETE result is not checked; the file has already
                                    // been sent by this point.
                                    setFwFileSendMode(FwFileSendMode.COMPLETE)
                                    cameraControllerRepository.removeEventListener(connectionListener)
                                    listener.onComplete()
                                    // Returning here skips the shared error handling below.
                                    return
                                } else {
                                    failedTransfer = true
                                }
                            } else {
                                failedTransfer = true
                            }
                        } catch (e: InterruptedException) {
                            // An interrupt during info or file sending leaves errorCode as
                            // whatever it held before, possibly null, which the next line turns
                            // into OTHER.
                            failedTransfer = true
                        }
                    }
                    // For example, an interrupt thrown during sendFwFileInfo leaves errorCode null
                    // from START, so OTHER is reported.
                    errorCode = errorCode ?: CameraFwFileSendErrorCode.OTHER
                    if (failedTransfer) {
                        // Takes the camera out of send mode after a partial transfer; the result
                        // is ignored so the original error is the one reported.
                        setFwFileSendMode(FwFileSendMode.CANCEL)
                    }
                    listener.onError(errorCode)
                }
            }
        } catch (e: InterruptedException) {
            listener.onError(CameraFwFileSendErrorCode.OTHER)
        } finally {
            startThread = null
        }
    }

    /**
     * Maps three specific Wi-Fi connect errors to the matching send error codes; null and every
     * other code become OTHER.
     */
    fun convertConnectError(code: CameraConnectByWiFiUseCase.ErrorCode?): CameraFwFileSendErrorCode =
        when (code) {
            CameraConnectByWiFiUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA -> {
                CameraFwFileSendErrorCode.FAILED_COMMUNICATION_TO_CAMERA
            }

            CameraConnectByWiFiUseCase.ErrorCode.TRANSFER_CANCELLED -> {
                CameraFwFileSendErrorCode.TRANSFER_CANCELLED
            }

            CameraConnectByWiFiUseCase.ErrorCode.CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING -> {
                CameraFwFileSendErrorCode.CAMERA_WIFI_UNSUPPORTED_SECURITY_SETTING
            }

            else -> {
                CameraFwFileSendErrorCode.OTHER
            }
        }

    /**
     * Returns null when an update may start, or the first failing reason in this order: power,
     * battery, cancellation.
     */
    fun canFwUpdate(): CameraFwFileSendErrorCode? {
        val controlData = bleLibConnectionRepository.readPowerControl()

        logger.d("canFwUpdate : wake up and function effective : ${controlData?.powerControl == BlePowerControlData.Types.VALID_WAKE}")

        // A null power control read fails this check as well, so an unreadable state is reported
        // as POWER_OFF.
        if (controlData?.powerControl != BlePowerControlData.Types.VALID_WAKE) {
            return CameraFwFileSendErrorCode.POWER_OFF
        }

        pairingCameraInfoRepository.load()
        val status = bleCameraBatteryStatusRepository.readBatteryStatus()

        // At least 80 is required: a level of 79 gives BATTERY_SHORTAGE and 80 passes. An
        // unreadable status fails too.
        if (status == null || status.batteryLevel < 80) {
            return CameraFwFileSendErrorCode.BATTERY_SHORTAGE
        }

        if (cancelled) {
            logger.d("canFwUpdate : cancel")
            return CameraFwFileSendErrorCode.TRANSFER_CANCELLED
        }
        return null
    }

    /**
     * Sends one mode change to the camera. Returns null on success, OTHER when no controller or
     * action is available, and TRANSFER_CANCELLED if cancelled is set even after a successful
     * call.
     */
    fun setFwFileSendMode(fwMode: FwFileSendMode): CameraFwFileSendErrorCode? {
        val action = cameraControllerRepository.cameraController
            ?.getAction(Actions.SET_FW_FILE_SEND_MODE) as? SetFwFileSendModeAction

        if (action != null) {
            action.fwFileSendMode = fwMode
            if (!action.call() || cancelled) {
                return if (cancelled) {
                    logger.d("setFwFileSendMode : cancel")
                    CameraFwFileSendErrorCode.TRANSFER_CANCELLED
                } else {
                    val result = action.result
                    if (result is ErrorResponseActionResult) {
                        // The camera's response code is logged as at least four hex digits, for
                        // example 0x2001.
                        logger.e("%s responseCode : 0x%04x", "SetFwFileSendMode", result.responseCode)
                    } else {
                        logger.e("%s instanceOf error.", "SetFwFileSendMode")
                    }
                    CameraFwFileSendErrorCode.OTHER
                }
            }
            return null
        }
        return CameraFwFileSendErrorCode.OTHER
    }

    /**
     * Tells the camera the category, version, name and size of the file before any data is sent.
     * The category mapping is one to one and exhaustive over FwUpdateAccessoryCategory.
     */
    fun sendFwFileInfo(path: String, accessoryCategory: FwUpdateAccessoryCategory, version: String): CameraFwFileSendErrorCode? {
        val category = when (accessoryCategory) {
            FwUpdateAccessoryCategory.CAMERA_BODY -> {
                AccessoryCategory.CAMERA_BODY
            }

            FwUpdateAccessoryCategory.LENS -> {
                AccessoryCategory.LENS
            }

            FwUpdateAccessoryCategory.MOUNT_ADAPTER -> {
                AccessoryCategory.MOUNT_ADAPTER
            }

            FwUpdateAccessoryCategory.SPEED_LIGHT -> {
                AccessoryCategory.SPEED_LIGHT
            }

            FwUpdateAccessoryCategory.WIRELESS_REMOTE_CONTROL -> {
                AccessoryCategory.WIRELESS_REMOTE_CONTROL
            }

            FwUpdateAccessoryCategory.WT7 -> {
                AccessoryCategory.WT7
            }
        }

        val action = cameraControllerRepository.cameraController
            ?.getAction(Actions.NC_SEND_FW_FILE_INFO) as? NCSendFwFileInfoAction
        if (action != null) {

            val fileName: String
            val fileSize: Long

            // A path that fails to parse is treated as a content URI.
            val scheme = try {
                Uri.parse(path).scheme
            } catch (e: Exception) {
                "content"
            }
            // Content URIs get their name and size from the content resolver; any other scheme,
            // including none, is read as a plain file path.
            if (scheme?.startsWith("content") == true) {
                fileName = FileUtil.getFileNameFromContentUri(context.contentResolver, Uri.parse(path))
                // Only the content path rejects an empty name or a zero size; the file path branch
                // performs neither check.
                if (fileName == "") {
                    logger.d("firmware filename is empty")
                    return CameraFwFileSendErrorCode.OTHER
                }
                fileSize = FileUtil.getFileSizeFromContentUri(context.contentResolver, Uri.parse(path))
                if (fileSize == 0L) {
                    logger.d("firmware size is zero")
                    return CameraFwFileSendErrorCode.OTHER
                }
            } else {
                val filePath = Uri.parse(path).path
                if (filePath == null) {
                    logger.d("filePath is null")
                    return CameraFwFileSendErrorCode.OTHER
                }
                val file = File(filePath)
                fileName = file.name
                // File.length returns 0 for a file that does not exist, and that value is sent as
                // is.
                fileSize = file.length()
            }

            // The size is narrowed to Int for the camera action.
            action.setFwFileInfo(category, version, fileSize.toInt(), fileName)
            if (!action.call() || cancelled) {
                return if (cancelled) {
                    logger.d("fwFileSendInfo : cancel")
                    CameraFwFileSendErrorCode.TRANSFER_CANCELLED
                } else {
                    val result = action.result
                    if (result is ErrorResponseActionResult) {
                        logger.e("%s responseCode : 0x%04x", "NCSendFwFileInfo", result.responseCode)
                    } else {
                        logger.e("%s instanceOf error.", "NCSendFwFileInfo")
                    }
                    // On failure the camera's own error status is mapped, so card and battery
                    // problems keep their specific codes.
                    convertSendErrorStatus(action.fwFileSendErrorStatus)
                }
            }

            return null
        }
        return CameraFwFileSendErrorCode.OTHER
    }

    /**
     * Streams the file to the camera chunk by chunk, reporting progress after each accepted chunk.
     * The file is resolved the same way as in sendFwFileInfo, so both calls see the same file and
     * size.
     */
    fun sendFwFile(path: String, listener: ICameraStartTransferFirmwareListener): CameraFwFileSendErrorCode? {
        val stream: InputStream?
        val fileSize: Long
        val scheme = try {
            Uri.parse(path).scheme
        } catch (e: Exception) {
            "content"
        }
        if (scheme?.startsWith("content") == true) {
            // openInputStream can return null; that case is caught by the null check below.
            stream = context.contentResolver.openInputStream(Uri.parse(path))
            fileSize = FileUtil.getFileSizeFromContentUri(context.contentResolver, Uri.parse(path))
            if (fileSize == 0L) {
                logger.d("firmware size is zero")
                return CameraFwFileSendErrorCode.OTHER
            }
        } else {
            val filePath = Uri.parse(path).path
            if (filePath == null) {
                logger.d("filePath is null")
                return CameraFwFileSendErrorCode.OTHER
            }
            val file = File(filePath)
            fileSize = file.length()
            stream = try {
                // A missing or unreadable file makes FileInputStream throw, which is reported as
                // OTHER.
                FileInputStream(file)
            } catch (e: IOException) {
                logger.d("firmware file cannot read")
                return CameraFwFileSendErrorCode.OTHER
            }
        }

        if (stream == null) {
            logger.d("firmware file cannot read")
            return CameraFwFileSendErrorCode.OTHER
        }
        // Largest chunk handed to a single NCSendFwFile call
        val maxDataSize = 512 * 1024 - 12
        val data = ByteArray(maxDataSize)
        val action = cameraControllerRepository.cameraController
            ?.getAction(Actions.NC_SEND_FW_FILE) as? NCSendFwFileAction
        if (action != null) {
            // use closes the buffered stream, and with it the underlying stream, on every return
            // inside the loop.
            BufferedInputStream(stream).use { bufferInputStream ->
                var offset = 0
                // The loop ends when the byte count reaches the known size or the stream ends
                // early.
                while (offset < fileSize) {
                    try {
                        // A read can return fewer bytes than requested; only size bytes are passed
                        // on, and offset advances by that same amount.
                        val size = bufferInputStream.read(data, 0, maxDataSize)
                        if (size == -1) break
                        // offset is the position of this chunk in the file. For a 1,200,000-byte
                        // file read in full chunks, the chunks are 524276, 524276 and 151448 bytes
                        // at offsets 0, 524276 and 1048552.
                        action.setFwFile(offset, size, data)
                        // As in the other actions, cancellation is checked even after a successful
                        // call, so a chunk that went through still ends the transfer as
                        // TRANSFER_CANCELLED.
                        if (!action.call() || cancelled) {
                            if (cancelled) {
                                logger.d("fwFileSend : cancel")
                                return CameraFwFileSendErrorCode.TRANSFER_CANCELLED
                            } else {
                                val result = action.result
                                if (result is ErrorResponseActionResult) {
                                    logger.e("%s responseCode : 0x%04x", "NCSendFwFile", result.responseCode)
                                } else {
                                    logger.e("%s instanceOf error.", "NCSendFwFile")
                                }
                                return convertSendErrorStatus(action.fwFileSendErrorStatus)
                            }
                        }
                        offset += size
                        // Zeroes the buffer so a shorter next chunk does not carry bytes left over
                        // from this one.
                        data.fill(0)
                        // Percent is truncated toward zero; for the 1,200,000-byte example it goes
                        // 43, 87 and 100.
                        listener.onProgress(FwUpdateProgressCode.SEND_FW_FILE, (offset.toFloat() / fileSize.toFloat() * 100).toInt())
                    } catch (e: IOException) {
                        logger.e("IOException caused.")
                        return CameraFwFileSendErrorCode.OTHER
                    } catch (e: InterruptedException) {
                        logger.e("InterruptedException caused.")
                        return CameraFwFileSendErrorCode.OTHER
                    }
                }
            }
            return null
        }
        return CameraFwFileSendErrorCode.OTHER
    }

    @Suppress("ComplexMethod")
    companion object {
        private val logger = BackendLogger(FirmwareUpdateController::class.java)

        /**
         * Maps each camera-reported send error status to the code of the same name; null and any
         * other status become OTHER.
         */
        fun convertSendErrorStatus(status: FwFileSendErrorStatus?): CameraFwFileSendErrorCode =
            when (status) {
                FwFileSendErrorStatus.POWER_OFF -> {
                    CameraFwFileSendErrorCode.POWER_OFF
                }

                FwFileSendErrorStatus.NO_CARD -> {
                    CameraFwFileSendErrorCode.NO_CARD
                }

                FwFileSendErrorStatus.NO_FREE_SPACE -> {
                    CameraFwFileSendErrorCode.NO_FREE_SPACE
                }

                FwFileSendErrorStatus.CARD_PROTECTED -> {
                    CameraFwFileSendErrorCode.CARD_PROTECTED
                }

                FwFileSendErrorStatus.MMC_CARD -> {
                    CameraFwFileSendErrorCode.MMC_CARD
                }

                FwFileSendErrorStatus.BATTERY_SHORTAGE -> {
                    CameraFwFileSendErrorCode.BATTERY_SHORTAGE
                }

                FwFileSendErrorStatus.USING_BATTERY_PACK -> {
                    CameraFwFileSendErrorCode.USING_BATTERY_PACK
                }

                FwFileSendErrorStatus.UPDATE_PROHIBITED -> {
                    CameraFwFileSendErrorCode.UPDATE_PROHIBITED
                }

                FwFileSendErrorStatus.EXCLUDED_FILE -> {
                    CameraFwFileSendErrorCode.EXCLUDED_FILE
                }

                FwFileSendErrorStatus.OLD_FILE -> {
                    CameraFwFileSendErrorCode.OLD_FILE
                }

                FwFileSendErrorStatus.FILE_EXIST -> {
                    CameraFwFileSendErrorCode.FILE_EXIST
                }

                FwFileSendErrorStatus.CARD_IO_ERROR -> {
                    CameraFwFileSendErrorCode.CARD_IO_ERROR
                }

                FwFileSendErrorStatus.USER_CANCELLED -> {
                    CameraFwFileSendErrorCode.USER_CANCELLED
                }

                FwFileSendErrorStatus.OTHER -> {
                    CameraFwFileSendErrorCode.OTHER
                }

                else -> {
                    CameraFwFileSendErrorCode.OTHER
                }
            }
    }
}
