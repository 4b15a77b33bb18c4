/*
 * Just exposes the repository whose thumbnail getter and context SmartDeviceImageThumbnailTask
 * reads.
 */
package solreza.backend

class SmartDeviceImageThumbnailUseCase(
    smartDeviceImageThumbnailRepository: ThumbnailImageHolder
) {
    @JvmField
    val repository = smartDeviceImageThumbnailRepository
}
