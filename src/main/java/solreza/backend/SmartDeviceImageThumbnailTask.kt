/*
 * A camera-service task that fetches a thumbnail of a smart-device image, identified either by a
 * content Uri or by a file name, at a requested size. It streams the thumbnail to a listener in
 * chunks. Each constructor sets exactly one of uri and fileName, and call() takes the Uri branch
 * whenever uri is set. call() marks the task as started before any work, and cancel() reports
 * CANCELED only while that mark is unset.
 */
package solreza.backend

import android.net.Uri
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageThumbnailSize
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.JunoResultCode
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.AbstractCameraServiceTask
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask.Priority
import com.belvelia.solreza.cmru.image.raw.ThumbnailImageGetter

class SmartDeviceImageThumbnailTask : AbstractCameraServiceTask {

    private val useCase: SmartDeviceImageThumbnailUseCase
    /**
     * Null when the task is built from a Uri; the other constructor leaves uri null instead.
     */
    private val fileName: String?
    private val uri: Uri?
    private val thumbnailSize: SmartDeviceImageThumbnailSize
    /**
     * Receives either the chunks followed by onComplete, or onError.
     */
    private val listener: DataReceiveListener

    constructor(
        smartDeviceImageThumbnailUseCase: SmartDeviceImageThumbnailUseCase,
        fileName: String,
        thumbnailSize: SmartDeviceImageThumbnailSize,
        listener: ThumbnailListenerAdapter
    ) : super() {
        this.useCase = smartDeviceImageThumbnailUseCase
        this.fileName = fileName
        this.thumbnailSize = thumbnailSize
        this.listener = listener
        this.uri = null
    }

    constructor(
        smartDeviceImageThumbnailUseCase: SmartDeviceImageThumbnailUseCase,
        uri: Uri,
        thumbnailSize: SmartDeviceImageThumbnailSize,
        listener: ThumbnailListenerAdapter2
    ) {
        this.useCase = smartDeviceImageThumbnailUseCase
        this.uri = uri
        this.thumbnailSize = thumbnailSize
        this.listener = listener
        this.fileName = null
    }

    override fun priority(): Int = Priority.MIDDLE.value

    override fun call(): Any {
        // Set before fetching so that a cancel arriving later does not also send CANCELED.
        isCalled = true
        if (uri != null) {
            val smartDeviceImageThumbnailUseCase = useCase
            val uri = uri
            val smartDeviceImageThumbnailSize = thumbnailSize
            val smartDeviceImageThumbnailDataReceiveListener = listener
            val smartDeviceImageThumbnailRepository = smartDeviceImageThumbnailUseCase.repository
            // Each size maps one-to-one to a ThumbnailImageGetter size, and any other size gives
            // null and so an error. The Uri lookup also needs the repository's context.
            val thumbnailImage = when (smartDeviceImageThumbnailSize) {
                SmartDeviceImageThumbnailSize.MONITOR -> smartDeviceImageThumbnailRepository.thumbnailGetter.getThumbnailImage(
                    smartDeviceImageThumbnailRepository.context, uri, ThumbnailImageGetter.ThumbnailSize.MONITOR)
                SmartDeviceImageThumbnailSize.PREVIEW -> smartDeviceImageThumbnailRepository.thumbnailGetter.getThumbnailImage(
                    smartDeviceImageThumbnailRepository.context, uri, ThumbnailImageGetter.ThumbnailSize.PREVIEW)
                SmartDeviceImageThumbnailSize.THUMBNAIL -> smartDeviceImageThumbnailRepository.thumbnailGetter.getThumbnailImage(
                    smartDeviceImageThumbnailRepository.context, uri, ThumbnailImageGetter.ThumbnailSize.THUMBNAIL)
                else -> null as ByteArray?
            }
            // A null result and an empty result both end with UNEXPECTED_ERROR and no onComplete.
            if (thumbnailImage == null || thumbnailImage.size == 0) {
                smartDeviceImageThumbnailDataReceiveListener.onError(JunoResultCode.UNEXPECTED_ERROR)
            } else {
                var i = 0
                while (i < thumbnailImage.size) {
                    // Chunks are at most 500 * 1024 = 512000 bytes, so a 1,200,000-byte image goes
                    // out as 512000, 512000 and 176000 bytes, each as a fresh copy.
                    val iMin = minOf(i + 500 * 1024, thumbnailImage.size)
                    smartDeviceImageThumbnailDataReceiveListener.onReceiveData(thumbnailImage.copyOfRange(i, iMin))
                    i = iMin
                }
                // Reached only after the last chunk has been delivered.
                smartDeviceImageThumbnailDataReceiveListener.onComplete()
            }
        } else if (fileName != null) {
            val smartDeviceImageThumbnailUseCase2 = useCase
            val fileName = fileName
            val smartDeviceImageThumbnailSize2 = thumbnailSize
            val smartDeviceImageThumbnailDataReceiveListener2 = listener
            val smartDeviceImageThumbnailRepository2 = smartDeviceImageThumbnailUseCase2.repository
            // Uses the same size mapping as the Uri branch, but looks the image up by file name
            // without a context.
            val thumbnailImage2 = when (smartDeviceImageThumbnailSize2) {
                SmartDeviceImageThumbnailSize.MONITOR -> smartDeviceImageThumbnailRepository2.thumbnailGetter.getThumbnailImage(fileName, ThumbnailImageGetter.ThumbnailSize.MONITOR)
                SmartDeviceImageThumbnailSize.PREVIEW -> smartDeviceImageThumbnailRepository2.thumbnailGetter.getThumbnailImage(fileName, ThumbnailImageGetter.ThumbnailSize.PREVIEW)
                SmartDeviceImageThumbnailSize.THUMBNAIL -> smartDeviceImageThumbnailRepository2.thumbnailGetter.getThumbnailImage(fileName, ThumbnailImageGetter.ThumbnailSize.THUMBNAIL)
                else -> null as ByteArray?
            }
            // Failure handling and chunking follow the Uri branch exactly.
            if (thumbnailImage2 == null || thumbnailImage2.size == 0) {
                smartDeviceImageThumbnailDataReceiveListener2.onError(JunoResultCode.UNEXPECTED_ERROR)
            } else {
                var i = 0
                while (i < thumbnailImage2.size) {
                    val iMin = minOf(i + 500 * 1024, thumbnailImage2.size)
                    smartDeviceImageThumbnailDataReceiveListener2.onReceiveData(thumbnailImage2.copyOfRange(i, iMin))
                    i = iMin
                }
                smartDeviceImageThumbnailDataReceiveListener2.onComplete()
            }
        }
        // Returns true on every path, including errors; the outcome reaches the caller only
        // through the listener.
        return true
    }

    override fun cancel() {
        // Before call() has started, cancelling reports CANCELED to the listener; after that it
        // does nothing.
        if (!isCalled) {
            listener.onError(JunoResultCode.CANCELED)
        }
    }
}
