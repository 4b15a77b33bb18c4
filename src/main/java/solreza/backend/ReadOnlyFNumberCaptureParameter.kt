package solreza.backend

/**
 * As a ReadOnlyParameter capture parameter, this is refused by setCaptureSetting with
 * DEVICE_SETTING_NOT_SUPPORTED and never sent.
 */
class ReadOnlyFNumberCaptureParameter(private val propertyValue: ReadOnlyFNumberPropertyValue) : AbstractCameraSession(), ReadOnlyParameter {



    override fun getSessionInfo(): ShortValue = propertyValue

    /**
     * Equality compares only propertyValue, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadOnlyFNumberCaptureParameter) return false

        if (propertyValue != other.propertyValue) return false

        return true
    }

    override fun hashCode(): Int = propertyValue.hashCode()

    override fun toString(): String = "ReadOnlyFNumberCaptureParameter(propertyValue=$propertyValue)"
}
