/*
 * Takes the object metadata a camera image query returns, filters it by the protect, rating,
 * movie/still and still-format conditions, sorts it, and turns each entry into a
 * CameraImageSummary. The summaries go to the image list listener held by callbackHolder in
 * chunks, followed by an empty list as an end marker. The service's active image listener and
 * request are then cleared, under a lock on the listener object, whether or not sending succeeded.
 * Repository errors take a separate path: they are mapped onto use-case error codes, and the
 * listener gets either onCanceled or onError.
 */
package solreza.backend

import android.os.RemoteException
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageConditions
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType
import com.belvelia.solreza.cmru.backend.data.entities.camera.converters.CameraImageTypeConverter
import com.belvelia.solreza.cmru.backend.data.entities.common.SortOrder
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageUseCase
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetObjectsMetaDataAction
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectFormats
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData

class CameraImageResultHandler(
    val imageLogger: CameraImageFinder,
    val conditions: CameraImageConditions,
    val callbackHolder: ControllerHolder
) {

    fun onImagesReceived(
        objectMetaDataList: List<ObjectMetaData>
    ) {
        CameraImageFinder.logger.i("=== received image=======================================")
        CameraImageFinder.logObjectMetaData(objectMetaDataList)

        CameraImageFinder.logger.i("=== ↓Filter & Sort↓ ===================================")

        // filter
        val cameraController = (imageLogger.connectionRepository as CameraConnector).cameraController
        // True only when isFirmwareSupported() returns false, a camera controller exists, and
        // GetObjectsMetaDataAction supports that controller. This flag picks which comparators
        // sort the list below. The cast above throws ClassCastException if connectionRepository is
        // not a CameraConnector.
        val isSupportObjectHandle = !imageLogger.imageRepository.isFirmwareSupported() &&
                cameraController != null && GetObjectsMetaDataAction.isSupportAction(cameraController)
        val filterdList = ArrayList<ObjectMetaData>()
        // An entry is kept only if it passes every check in order. A null objectAttribute counts
        // as neither protected nor rated, so such an entry is dropped whenever isProtected or
        // isRated is set in the conditions.
        for (objectMetaData in objectMetaDataList) {
            // プロテクトされてない (Unprotected)
            if (conditions.isProtected && objectMetaData.objectAttribute?.isProtected != true) {
                continue
            }
            // レーテングされてない(NoRating)
            if (conditions.isRated && objectMetaData.objectAttribute?.isRated != true) {
                continue
            }
            // JPEG(静止画)、RAWのみ、JPEG RAW両方、MOV(動画)
            val objectFormats = objectMetaData.objectHandle.objectFormat
            // Only MOV is judged by the movie flag, and every other format is treated as a still
            // image.
            if (objectFormats == ObjectFormats.MOV) {
                if (!conditions.fileType.movieFlag()) {
                    continue
                }
            } else {
                // Because && binds tighter than ||, an entry is dropped when the still flag is
                // off, or when the chosen still type's allowed formats don't include it. JPEG
                // allows EXIF or JFIF, RAW allows RAW, and HEIF allows HEIF. For example,
                // STILL_RAW with an EXIF entry is dropped. Any other stillImageType keeps every
                // still format.
                if (!conditions.fileType.stillFlag() ||
                    // JPEGのみの場合
                    conditions.stillImageType == CameraImageType.STILL_JPEG
                    && objectFormats != ObjectFormats.EXIF && objectFormats != ObjectFormats.JFIF
                    // RAWのみの場合
                    || conditions.stillImageType == CameraImageType.STILL_RAW
                    && objectFormats != ObjectFormats.RAW
                    // HEIFのみの場合
                    || conditions.stillImageType == CameraImageType.STILL_HEIF
                    && objectFormats != ObjectFormats.HEIF
                ) {
                    continue
                }
            }
            filterdList.add(objectMetaData)
        }

        // sort
        val sortedImages =
            if (isSupportObjectHandle) {
                // sortedWith is stable, so in each chained pair the second comparator sets the
                // final order, and the first only orders entries the second treats as equal. A
                // null dateOrder is sorted the same way as ASC.
                when (conditions.dateOrder) {
                    SortOrder.DESC ->
                        filterdList.sortedWith(ObjectHandleComparator2()).sortedWith(ObjectMetaDataDateComparator())
                    SortOrder.ASC,
                    null -> filterdList.sortedWith(ObjectHandleComparator()).sortedWith(ObjectMetaDataComparator())
                }
            } else {
                // Without object-handle support a single comparator per direction decides the
                // order, and null again falls in with ASC.
                when (conditions.dateOrder) {
                    SortOrder.DESC -> filterdList.sortedWith(ObjectMetaDataComparator2())
                    SortOrder.ASC,
                    null -> filterdList.sortedWith(ObjectMetaDataComparator3())
                }
            }
        CameraImageFinder.logObjectMetaData(sortedImages)
        CameraImageFinder.logger.i("=========================================================")

        // Each summary keeps the object handle, lastUpdateAt and the image type converted from the
        // object format, in sorted order.
        val findImages = ArrayList<CameraImageSummary>()
        for (objectMetaData in sortedImages) {
            val objectFormat = objectMetaData.objectHandle.objectFormat
            val type = CameraImageTypeConverter.fromObjectFormats(objectFormat)
            findImages.add(CameraImageSummary(objectMetaData.objectHandle.handle, objectMetaData.lastUpdateAt, type))
        }

        FindCameraImagesHandler.logger.t("findCameraImages onCompleted!")
        val imageListListener = callbackHolder.handler.imageListListener
        var start = 0
        try {
            // the list goes out in chunks of 10000 entries, then an empty list marks the end
            var end: Int
            // With 25000 summaries this sends 0-9999, 10000-19999 and 20000-24999, then the empty
            // list. With none, only the empty list is sent. Each chunk copies the subList view
            // into its own ArrayList.
            while (start < findImages.size) {
                end = Math.min(start + 10000, findImages.size)
                CameraServiceImpl.logger.d("send image list : %d - %d [size:%d]", start, end - 1, end - start)
                imageListListener.listener.onCompleted(ArrayList<CameraImageSummary>(findImages.subList(start, end)))
                start = end
            }
            CameraServiceImpl.logger.d("send image list completed")
            imageListListener.listener.onCompleted(ArrayList<CameraImageSummary>())
        } catch (e: RemoteException) {
            // A RemoteException stops any remaining chunks and the empty end marker; it is only
            // logged, and the cleanup below still runs.
            CameraServiceImpl.logger.e("error onCompleted.", e)
        }
        // Clearing activeImageListener and activeImageRequest happens on both the success path and
        // the RemoteException path.
        synchronized(imageListListener) {
            val service = imageListListener.service
            service.activeImageListener = null
            service.activeImageRequest = null
        }
    }

    /**
     * Each listed repository code maps to the use-case code of the same name, and any code not
     * listed becomes SYSTEM_ERROR.
     */
    fun onError(errorCode: CameraImageManagementRepository.ImageErrorCode) {
        CameraImageFinder.logger.e("onError : %s", errorCode.toString())
        val useCaseErrorCode = when (errorCode) {
            CameraImageManagementRepository.ImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA ->
                CameraImageUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA
            CameraImageManagementRepository.ImageErrorCode.TIMEOUT ->
                CameraImageUseCase.ErrorCode.TIMEOUT
            CameraImageManagementRepository.ImageErrorCode.PARAMETER_NOT_SUPPORTED ->
                CameraImageUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED
            CameraImageManagementRepository.ImageErrorCode.SESSION_NOT_OPEN ->
                CameraImageUseCase.ErrorCode.SESSION_NOT_OPEN
            CameraImageManagementRepository.ImageErrorCode.INVALID_TRANSACTION_ID ->
                CameraImageUseCase.ErrorCode.INVALID_TRANSACTION_ID
            CameraImageManagementRepository.ImageErrorCode.INCOMPLETE_TRANSFER ->
                CameraImageUseCase.ErrorCode.INCOMPLETE_TRANSFER
            CameraImageManagementRepository.ImageErrorCode.INVALID_OBJECT_HANDLE ->
                CameraImageUseCase.ErrorCode.INVALID_OBJECT_HANDLE
            CameraImageManagementRepository.ImageErrorCode.STORE_NOT_AVAILABLE ->
                CameraImageUseCase.ErrorCode.STORE_NOT_AVAILABLE
            CameraImageManagementRepository.ImageErrorCode.SPECIFICATION_BY_FORMAT_UNSUPPORTED ->
                CameraImageUseCase.ErrorCode.SPECIFICATION_BY_FORMAT_UNSUPPORTED
            CameraImageManagementRepository.ImageErrorCode.ACCESS_DENIED ->
                CameraImageUseCase.ErrorCode.ACCESS_DENIED
            CameraImageManagementRepository.ImageErrorCode.UNSUPPORTED_ACTION ->
                CameraImageUseCase.ErrorCode.UNSUPPORTED_ACTION
            CameraImageManagementRepository.ImageErrorCode.CAMERA_ERROR ->
                CameraImageUseCase.ErrorCode.CAMERA_ERROR
            CameraImageManagementRepository.ImageErrorCode.CANCEL ->
                CameraImageUseCase.ErrorCode.CANCEL
            else -> CameraImageUseCase.ErrorCode.SYSTEM_ERROR
        }
        FindCameraImagesHandler.logger.e("onError : %s", useCaseErrorCode.toString())
        // CANCEL is reported through onCanceled instead of onError, so the listener never receives
        // CANCEL as an error code.
        if (useCaseErrorCode == CameraImageUseCase.ErrorCode.CANCEL) {
            callbackHolder.handler.imageListListener.onCanceled()
        } else {
            callbackHolder.handler.imageListListener.onError(useCaseErrorCode)
        }
    }
}
