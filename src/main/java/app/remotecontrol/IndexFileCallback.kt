/*
 * Handles the reply to the firmware index request by parsing the index XML and picking the
 * firmware info URL for this camera. It then requests that info with a FwInfoFileCallback, or
 * reports an error to the manager's errorListener. A parse failure gives NETWORK_ERROR and no
 * matching entry gives NOT_EXIST_FWINO_URL, while a request error also sets the manager's state to
 * checked.
 */
package app.remotecontrol

import app.camera.control.AppGlobals
import app.camera.control.CallbackHolder
import com.fasterxml.jackson.databind.ser.impl.a_2
import com.belvelia.solreza.cmru.presentation.entity.IndexFileData
import logging.AppLogger
import org.simpleframework.xml.core.O_2

class IndexFileCallback(private val firmwareUpdateManager: FirmwareUpdateManager) :
    CallbackHolder {

    override fun onIndexLoaded(data: String?) {
        val fileData: IndexFileData? = try {
            O_2(1).read(IndexFileData(), data, true) as IndexFileData
        } catch (e: Exception) {
            AppLogger.error(e.toString())
            null
        }

        // Returns the URL of the first entry whose language equals the app language ignoring case,
        // whose product name equals the manager's, and whose latestVersion is newer than the
        // camera's. With no camera version every entry is skipped and the result is null, and a
        // NumberFormatException ends the search.
        fun getUrlFromIndexFile(fwInfoData: IndexFileData?): String? {
            val urlList = fwInfoData?.urlList
            val lang = AppGlobals.getLanguage()
            var url: String? = null
            if (urlList != null) {
                loop@ for (urlInfo in urlList) {
                    val cameraVersion = firmwareUpdateManager.cameraVersion
                    if (cameraVersion != null) {
                        try {
                            if (!urlInfo.lang.equals(lang, ignoreCase = true)) continue@loop
                            if (firmwareUpdateManager.isCameraFwOutdated(
                                    urlInfo.latestVersion,
                                    cameraVersion
                                ) && (urlInfo.productName == firmwareUpdateManager.productName)
                            ) {
                                url = urlInfo.fwInfoURL
                                break
                            }
                        } catch (e: NumberFormatException) {
                            AppLogger.error("version string is illegal")
                            break
                        }
                    }
                }
            } else {
                AppLogger.error("getUrlFromIndexFile: urlList is Nothing")
            }
            return url
        }

        if (fileData != null) {
            val url = getUrlFromIndexFile(fileData)
            if (url != null) {
                // An empty URL is only logged; the request is still made with it.
                if (url.isEmpty() == true) {
                    AppLogger.error("FirmwareInfo URL is nothing")
                }
                AppGlobals.requestFwInfo(url, FwInfoFileCallback(firmwareUpdateManager))
            } else {
                firmwareUpdateManager.errorListener?.onFwInfoError(FirmwareUpdateChecker.FwErrorCode.NOT_EXIST_FWINO_URL)
            }
        } else {
            firmwareUpdateManager.errorListener?.onFwInfoError(FirmwareUpdateChecker.FwErrorCode.NETWORK_ERROR)
        }
    }

    /**
     * Any request error code ends the check as FW_UPDATE_CHECKED and is reported as NETWORK_ERROR.
     */
    override fun onError(errorCode: Int) {
        AppLogger.error(a_2.f(errorCode, "getFwInfoDataFromServer onError:"))
        firmwareUpdateManager.state = FirmwareUpdateChecker.UpdateState.FW_UPDATE_CHECKED
        firmwareUpdateManager.errorListener?.onFwInfoError(FirmwareUpdateChecker.FwErrorCode.NETWORK_ERROR)
    }
}
