/*
 * Builds a LensData from a shared SettingsValues, first storing the given Long as its timestamp
 * and then requiring all eight fields to be set.
 */
package solreza.backend

class LensDataBuilder(
    private val lensData: SettingsValues
) : Function1<Long, LensData> {
    override fun invoke(cameraResult: Long): LensData {
        // This write remains on the shared SettingsValues even when a later null check throws.
        lensData.timestamp = cameraResult
        // Arguments are checked in order, so the first null field decides which
        // IllegalArgumentException message is thrown.
        return LensData(
            lensData.isValid
                ?: throw IllegalArgumentException("IsLensSort is null"),
            lensData.slot
                ?: throw IllegalArgumentException("LensId is null"),
            lensData.min
                ?: throw IllegalArgumentException("MinFocalLength is null"),
            lensData.max
                ?: throw IllegalArgumentException("MaxFocalLength is null"),
            lensData.position
                ?: throw IllegalArgumentException("MinAperture is null"),
            lensData.value
                ?: throw IllegalArgumentException("MaxAperture is null"),
            lensData.isSupported
                ?: throw IllegalArgumentException("IsRetracted is null"),
            lensData.timestamp
                ?: throw IllegalArgumentException("LensTypeML is null")
        )
    }
}
