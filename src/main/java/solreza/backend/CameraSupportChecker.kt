/*
 * Answers whether the connected camera supports an operation or an image format, using device info
 * taken from the injected repository. On every call that repository is cast to PtpDeviceInfoStore.
 * Both queries return null while cameraDeviceInfo is absent. Otherwise they look up the converted
 * codes in the camera's lists and return SUPPORTED or UNSUPPORTED.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraOperation
import com.belvelia.solreza.cmru.backend.data.entities.camera.converters.CameraImageTypeConverter
import com.belvelia.solreza.cmru.backend.data.entities.camera.converters.CameraOperationConverter
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSupportStatus

class CameraSupportChecker(val ptpDeviceInfoRepository: CameraConnectionListener) : CameraSupportQuery {

    // null when no camera device info is known yet
    fun getOperationStatus(operation: CameraOperation): CameraSupportStatus? {
        // If the repository is any other CameraConnectionListener, the cast throws
        // ClassCastException, and the elvis returns before any code conversion takes place.
        val cameraDeviceInfo = (ptpDeviceInfoRepository as PtpDeviceInfoStore).getDeviceInfo().cameraDeviceInfo
            ?: return null
        val operationCode = CameraOperationConverter.toOperationCodes(operation)
        val operationsSupported = cameraDeviceInfo.operationsSupported
        // One operation converts to a single code, and it is supported only if that code is in
        // operationsSupported.
        return if (operationCode in operationsSupported) CameraSupportStatus.SUPPORTED else CameraSupportStatus.UNSUPPORTED
    }

    // supported when any object format code of the type is a playback format of the camera
    fun getFormatStatus(format: CameraImageType): CameraSupportStatus? {
        val cameraDeviceInfo = (ptpDeviceInfoRepository as PtpDeviceInfoStore).getDeviceInfo().cameraDeviceInfo
            ?: return null
        val objectFormatCodes = CameraImageTypeConverter.toObjectFormatCodes(format)
        // A format can convert to several object format codes, and one hit in playbackFormats is
        // enough; an empty code list gives UNSUPPORTED.
        return if (objectFormatCodes.any { objectFormatCode -> objectFormatCode in cameraDeviceInfo.playbackFormats }) {
            CameraSupportStatus.SUPPORTED
        } else {
            CameraSupportStatus.UNSUPPORTED
        }
    }
}
