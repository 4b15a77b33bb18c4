/*
 * Drives a camera firmware update from the stored update info through download, unzip and transfer
 * to the camera. The update info is cached in fwInfo and persisted as XML in preferences.
 * startDownload runs a DownloadTask off the main thread. When that task finishes with a result, it
 * calls startTransfer through the view model, which either parks the transfer while an auto
 * transfer runs or calls prepareTransfer, and sendFirmware later sends the first file in the
 * firmware cache directory. The state field records the running phase so that cancel knows whether
 * to stop the download or the camera-side transfer, and auto collaboration is stopped for a
 * transfer and restarted by finishUpdate or by cancelling one.
 */
package app.remotecontrol

import util.CursorUtil
import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.RemoteException
import app.camera.control.AppState
import app.camera.control.FileDownloader
import app.resources.ActionType
import app.resources.AnalyticsArea
import app.resources.ScreenName
import app.tasks.FwInfoErrorHandler
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAutoTransferStatus
import com.belvelia.solreza.cmru.backend.domain.entities.camera.FwUpdateAccessoryCategory
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFwFileSendErrorCode
import com.belvelia.solreza.cmru.presentation.entity.FwInfoFileData
import app.logging.AppLogger
import firmup.DownloadConfirmObserver
import firmup.FirmUpSendCallback
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref
import org.simpleframework.xml.core.O_2

class FirmwareUpdateManager(val view: CursorUtil) : FirmwareUpdateChecker {

    /**
     * Phase of the update: startDownload, startTransfer and saveUpdateConfirmed move it forward,
     * and cancel acts only in FW_FILE_DOWNLOADING or FW_FILE_TRANSFERRING.
     */
    var state = FirmwareUpdateChecker.UpdateState.FW_UPDATE_UNCHECKED

    /**
     * Read by IndexFileCallback to pick an index entry; while it is null no entry matches.
     */
    var cameraVersion: String? = null
    var productName: String? = null
    var fwInfo: FwInfoFileData? = null
    var downloader: FileDownloader? = null
    var downloadTask: DownloadTask? = null
    var errorListener: FwInfoErrorHandler? = null
    /**
     * DownloadTask.doInBackground returns this list as its result once the download call returns;
     * this class never assigns it.
     */
    var downloadedFiles: ArrayList<String>? = null

    /**
     * Returns the in-memory copy first. Otherwise it parses the XML that saveFwInfo stored under
     * "FirmwareInfoData" and caches the result, and it returns null when the stored string is
     * empty or missing.
     */
    override fun getFwInfoData(): FwInfoFileData? {
        if (fwInfo != null) return fwInfo

        val prefFwInfoString =
            AppState.settings.prefs.getString("FirmwareInfoData", "")

        if (0 < prefFwInfoString!!.length) {
            fwInfo = view.parseFwInfo(
                AppState.settings.prefs.getString("FirmwareInfoData", "")
            )
            return fwInfo
        }

        return null
    }

    /**
     * Serializes data as XML with a UTF-8 declaration in front and stores it under
     * "FirmwareInfoData". If serialization throws, the error is logged and null is stored, which
     * removes the entry, so getFwInfoData later finds nothing.
     */
    fun saveFwInfo(data: FwInfoFileData, publishDate: Date?) {

        var xml: String? = null
        try {
            val ff = StringWriter()
            ff.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
            val s = O_2(1)
            s.write(data, ff)
            xml = ff.toString()
        } catch (x: Exception) {
            AppLogger.error(x.toString())
        }

        AppState.settings.prefs.edit().putString("FirmwareInfoData", xml).apply()

        // A null publish date is stored as 0.
        AppState.settings.setPublishDate(if (publishDate != null) publishDate.time else 0)
        AppLogger.debug(xml)
    }

    /**
     * Copies the stored "FirmwarePublishDate" into the user-checked publish date, using 0 when
     * none is stored.
     */
    override fun loadPublishDate() {
        AppState.settings.setUserCheckedPublishDate(
            AppState.settings.prefs.getLong("FirmwarePublishDate", 0)
        )
    }

    /**
     * Ends an update by deleting the cached firmware files, clearing the notify and pause flags,
     * resetting the controller and restarting the auto collaboration that startTransfer stopped. A
     * RemoteException from the camera service is ignored.
     */
    override fun finishUpdate() {
        FirmwareUpdateManager.clearFirmwareCache()
        AppState.settings.setFirmwareUpdateNotify(false)
        AppState.settings.setFirmwareUpdatePause(false)
        AppState.cameraController.resetFirmwareUpdate()
        AppState.cameraController.cameraService?.let {
            try {
                it.startAutoCollaboration()
            } catch (e: RemoteException) {
                // ignored
            }
        }
    }

    /**
     * Downloads only when fwInfo is already loaded, so getFwInfoData must have filled it first. A
     * new FileDownloader is made for each run so that cancel flags the current one, and the task
     * stays in downloadTask until it completes or is cancelled.
     */
    override fun startDownload(transferPresenter: DownloadConfirmObserver?) {

        if (fwInfo != null) {
            state = FirmwareUpdateChecker.UpdateState.FW_FILE_DOWNLOADING
            downloader = FileDownloader()
            val task = DownloadTask()
            val param = DownloadParams()
            param.presenter = transferPresenter
            param.fwInfo = fwInfo
            task.execute(param)
            downloadTask = task
        } else {
            AppLogger.error("startDownloadFwFile task execute error (fwInfoData is nothing)")
        }
    }

    /**
     * Marks the check as done and records the current local time in yyyy/MM/dd HH:mm form together
     * with the current app language.
     */
    fun saveUpdateConfirmed() {
        state = FirmwareUpdateChecker.UpdateState.FW_UPDATE_CHECKED
        AppState.settings.setString(
            "FirmwareUpdateConfirmed",
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date())
        )
        AppState.settings.setString("FirmwareUpdateLanguage", AppState.getLanguage())
    }

    /**
     * Compares dotted version strings part by part as integers, after padding the shorter one with
     * "0" parts. For example, "1.2.1" against "1.2" pads the camera side to 1.2.0; the first two
     * parts tie, and 1 > 0 gives true. Equal versions fall through to false.
     */
    fun isCameraFwOutdated(infoVersion: String, cameraVersion: String): Boolean {

        val inFwVersions = infoVersion.split(".").toMutableList()
        val cameraVersions = cameraVersion.split(".").toMutableList()

        when {
            inFwVersions.size > cameraVersions.size -> {
                val diff = inFwVersions.size - cameraVersions.size
                for (i in 0 until diff) {
                    cameraVersions.add("0")
                }
            }
            inFwVersions.size < cameraVersions.size -> {
                val diff = cameraVersions.size - inFwVersions.size
                for (i in 0 until diff) {
                    inFwVersions.add("0")
                }
            }
        }

        // Returns true as soon as one part is higher and false as soon as one part is lower. So
        // "1.5" against "2.0" returns false because 1 < 2. A part that is not a number is
        // logged and skipped, never thrown.
        var i = 0
        for (a in inFwVersions) {
            try {
                if (Integer.parseInt(a) > Integer.parseInt(cameraVersions[i])) return true
                if (Integer.parseInt(a) < Integer.parseInt(cameraVersions[i])) return false
            } catch (e: NumberFormatException) {
                AppLogger.error("isOldCameraFwVersion :$e")
            }
            i++
        }

        return false
    }

    /**
     * Clears the cached firmware files and every stored check flag, date and timestamp, but keeps
     * the stored update info XML.
     */
    fun resetFirmwareState() {
        FirmwareUpdateManager.clearFirmwareCache()
        AppState.settings.setFirmwareUpdateNotify(false)
        AppState.settings.setFirmwareUpdatePause(false)
        AppState.settings.setString("FirmwareUpdateConfirmed", "")
        AppState.settings.setPublishDate(0)
        AppState.settings.setUserCheckedPublishDate(0)
        AppState.settings.setLastTimestamp(0)
    }

    /**
     * Does what resetFirmwareState does and also empties the stored update info XML. The fwInfo
     * field is not cleared, so getFwInfoData keeps returning an already loaded copy.
     */
    fun resetFirmwareInfo() {
        FirmwareUpdateManager.clearFirmwareCache()
        AppState.settings.setString("FirmwareUpdateConfirmed", "")
        AppState.settings.setFirmwareUpdateNotify(false)
        AppState.settings.setFirmwareUpdatePause(false)
        AppState.settings.setString("FirmwareUpdateConfirmed", "")
        AppState.settings.setPublishDate(0)
        AppState.settings.prefs.edit().putString("FirmwareInfoData", "").apply()
        AppState.settings.setUserCheckedPublishDate(0)
        AppState.settings.setLastTimestamp(0)
    }

    /**
     * True only when the firmware cache directory exists and holds at least one entry, since
     * listFiles returns null for a missing directory. The listing is done while holding LOCK.
     */
    override fun hasFirmwareFile(): Boolean {
        synchronized(LOCK) {
            val files =
                File(AppState.context.cacheDir.absolutePath + "/firmware").listFiles()
            return files != null && files.size != 0
        }
    }

    /**
     * Without a firmware file it reports OTHER and stops. Otherwise it enters FW_FILE_TRANSFERRING
     * and stops auto collaboration before the camera is prepared.
     */
    override fun startTransfer(transferPresenter: FirmUpSendCallback) {

        if (!hasFirmwareFile()) {
            AppLogger.error("prepareTransferFw error: no fwFile")
            transferPresenter.onSendError(CameraFwFileSendErrorCode.OTHER)
            return
        }

        state = FirmwareUpdateChecker.UpdateState.FW_FILE_TRANSFERRING
        AppState.cameraController.cameraService?.let {
            try {
                it.stopAutoCollaboration()
            } catch (e: RemoteException) {
                // ignored
            }
        }

        // While an auto transfer is in PROGRESS, the callback is stored as the controller's
        // pendingTransfer instead of preparing now. Any other status, including null, prepares at
        // once.
        when (AppState.autoTransferStatus?.status) {
            CameraAutoTransferStatus.PROGRESS -> {
                // wait until the running auto transfer has finished
                AppState.cameraController.pendingTransfer = CameraController3(transferPresenter)
            }
            else -> {
                prepareTransfer(transferPresenter)
            }
        }
    }

    /**
     * Starts a progress timer whose count begins at 20, then asks the camera service to send the
     * first file in the firmware cache directory as camera-body firmware with fwInfo's latest
     * version. CameraFileSender receives both the timer and the callback.
     */
    override fun sendFirmware(transferPresenter: FirmUpSendCallback) {

        val tt = TransferTimer().apply {
            elapsedSeconds = 20
            // The first tick comes after 1.5 s and later ticks every 1.5 s, until the timer is
            // stopped.
            timer.schedule(
                TransferTimerTask(SendFirmwareProgressListener(transferPresenter), this),
                1500L,
                1500L
            )
        }

        AppState.cameraController.cameraService?.let {
            try {
                it.startTransferFirmware(
                    File("${AppState.context.cacheDir.absolutePath}/firmware").listFiles()?.firstOrNull()?.toURI().toString(),
                    FwUpdateAccessoryCategory.CAMERA_BODY,
                    fwInfo?.latestVersion,
                    CameraFileSender(tt, transferPresenter)
                )
            } catch (e: RemoteException) {
                // ignored
            }
        }
    }

    /**
     * Cancels the running phase and sets the pause flag; in any other state it does nothing. A
     * download is stopped by flagging the downloader and also by cancelling the task with
     * interruption. A transfer first drops any transfer waiting on an auto transfer, then cancels
     * the camera-side transfer and restarts auto collaboration.
     */
    override fun cancel() {
        when (state) {
            FirmwareUpdateChecker.UpdateState.FW_FILE_DOWNLOADING -> {
                downloader?.cancelled = true
                downloadTask?.cancel(true)
                AppState.settings.setFirmwareUpdatePause(true)
            }
            FirmwareUpdateChecker.UpdateState.FW_FILE_TRANSFERRING -> {
                AppState.cameraController.pendingTransfer = null
                AppState.cameraController.cameraService?.let {
                    try {
                        it.cancelTransferFirmware()
                    } catch (e: RemoteException) {
                        // ignored
                    }
                }
                AppState.cameraController.cameraService?.let {
                    try {
                        it.startAutoCollaboration()
                    } catch (e: RemoteException) {
                        // ignored
                    }
                }
                AppState.settings.setFirmwareUpdatePause(true)
            }
            else -> {
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class DownloadTask : AsyncTask<DownloadParams, Int, List<String>?>() {
        /**
         * Set from the params in doInBackground and read by the main-thread callbacks.
         */
        var presenter: DownloadConfirmObserver? = null

        /**
         * Passes the first progress value, when it is not null, to the view model's
         * downloadProgress.
         */
        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            val value = values[0]
            value?.let {
                presenter?.viewModel?.downloadProgress?.k(it)
            }
        }

        /**
         * Runs only for a task that was not cancelled. With both a result and a presenter, it
         * marks the download done and ready to send, then starts the transfer through the view
         * model's firmwareUpdater with a new callback; otherwise it only logs.
         */
        override fun onPostExecute(result: List<String>?) {
            super.onPostExecute(result)
            downloadTask = null

            if (result != null && presenter != null) {

                AppLogger.info(
                    "ScreenName:%s Area:%s Action:%s",
                    ScreenName.FIRMUP_PROGRESS,
                    AnalyticsArea.SCREEN,
                    ActionType.DOWNLOAD_COMPLETED
                )

                presenter!!.viewModel.downloadCompleted.k(true)
                presenter!!.viewModel.setDownloading(false)
                presenter!!.viewModel.sendReady.k(true)
                val sendCallback = FirmUpSendCallback(presenter!!.viewModel, 0)
                val viewModel = presenter!!.viewModel
                viewModel.firmwareUpdater.startTransfer(sendCallback)

            } else {
                AppLogger.error("startDownloadFwFile ")
            }
        }

        /**
         * Runs instead of onPostExecute after a cancel, so downloadTask is cleared here as well.
         */
        override fun onCancelled() {
            super.onCancelled()
            AppLogger.debug("downloadTask is cancelled")
            downloadTask = null
        }

        /**
         * Blocks in the downloader's download call. FirmwareDownloadTask receives this task, the
         * update info, the manager and a shared error reference, and the result is read from
         * downloadedFiles afterwards. fwInfo in the params must not be null.
         */
        override fun doInBackground(vararg params: DownloadParams): List<String>? {
            presenter = params[0].presenter
            val threadError = Ref.ObjectRef<String>()
            downloader?.download(
                params[0].fwInfo!!.fwURL,
                FirmwareDownloadTask(
                    threadError,
                    this@DownloadTask,
                    params[0].fwInfo!!,
                    this@FirmwareUpdateManager
                )
            )
            return downloadedFiles
        }

        /**
         * Extracts each entry of an in-memory zip into unzipDir through a 4096-byte buffer and
         * returns the paths written. An IO, argument or security exception is logged and ends
         * extraction, returning the paths collected so far, so an empty list means nothing was
         * extracted.
         */
        fun unzipFirmware(unzipDir: String, fileData: ByteArray): ArrayList<String> {
            val zis: ZipInputStream
            val unzipFiles = ArrayList<String>()

            try {
                // zip展開
                zis = ZipInputStream(ByteArrayInputStream(fileData))
                var entry: ZipEntry?
                val bufferSize  = 4096
                val buffer  = ByteArray(bufferSize )
                while ((zis.nextEntry.also { entry = it }) != null) {
                    // CWE-22対策
                    val ufile = File(unzipDir, entry!!.name)
                    val ufileCanonicalPath = ufile.canonicalPath
                    // The canonical path must stay under unzipDir. This rejects entries such as
                    // "../x" that would write outside the directory, and aborts the whole unzip.
                    // unzipDir is compared in its canonical form, followed by a separator.
                    if (!ufileCanonicalPath.startsWith(File(unzipDir).canonicalPath + File.separator)) {
                        AppLogger.debug("security error.")
                        throw SecurityException("The canonical path to the unzipped file is not under the expected directory.")
                    }

                    val fos = BufferedOutputStream(FileOutputStream(ufile))
                    var size: Int
                    while (zis.read(buffer).also { size = it } != -1) {
                        fos.write(buffer, 0, size)
                        // A cancel stops copying the current entry after the chunk just written.
                        if (isCancelled || size == -1) {
                            break
                        }
                    }
                    fos.flush()
                    zis.closeEntry()

                    // An entry finished while the task is cancelled is left out of the returned
                    // list.
                    if (!isCancelled) {
                        unzipFiles.add(ufile.toString())
                    }
                }
            } catch (e: FileNotFoundException) {
                AppLogger.error(e.toString())
            } catch (e: IOException) {
                AppLogger.error(e.toString())
            } catch (e: IllegalArgumentException) {
                AppLogger.error(e.toString())
            } catch (e: SecurityException) {
                AppLogger.error(e.toString())
            }

            return unzipFiles
        }
    }

    /**
     * Carries the presenter and the update info into the background thread.
     */
    class DownloadParams {
        var presenter: DownloadConfirmObserver? = null
        var fwInfo: FwInfoFileData? = null
    }

    companion object {

        /**
         * Guards the firmware directory listing in hasFirmwareFile.
         */
        val LOCK = Any()

        /**
         * Deletes the files directly inside the firmware cache directory and keeps the directory
         * itself. When the directory is missing it does nothing.
         */
        fun clearFirmwareCache() {
            val dir = File(AppState.context.cacheDir.absolutePath + "/firmware")
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    file.delete()
                }
            }
        }

        /**
         * Starts a progress timer counting from 0, with its first tick after 1.5 s and then one
         * every 1.5 s, and asks the camera service to prepare for firmware.
         * PrepareTransferFailListener receives the timer and the callback.
         */
        internal fun prepareTransfer(transferPresenter: FirmUpSendCallback) {

            val tt = TransferTimer().apply {
                elapsedSeconds = 0
                timer.schedule(
                    TransferTimerTask(PrepareTransferProgressListener(transferPresenter), this),
                    1500L,
                    1500L
                )
            }

            AppState.cameraController.cameraService?.let {
                try {
                    it.prepareTransferFirmware(
                        PrepareTransferFailListener(
                            tt,
                            transferPresenter
                        )
                    )
                } catch (e: RemoteException) {
                    // ignored
                }
            }
        }
    }

    /**
     * Wraps a Timer together with a count shared with the timer task. stopTimer logs and swallows
     * an IllegalStateException from cancel.
     */
    internal class TransferTimer {
        val timer = Timer()
        fun stopTimer() {
            try {
                timer.cancel()
            } catch (e: IllegalStateException) {
                AppLogger.debug("timer is cancelled already.")
            }
        }

        /**
         * Starting count set by the caller: 0 in prepareTransfer and 20 in sendFirmware.
         */
        var elapsedSeconds: Int = 0

        /**
         * Receives the count on each tick.
         */
        interface ProgressListener {
            fun onTick(timerSeconds: Int)
        }
    }
}
