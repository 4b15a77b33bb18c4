/*
 * Wraps a ReadOnlyBurstNumberValue and hands it back from getDataSource as a ShortValueSource; two
 * instances are equal, and hash alike, exactly when their propertyValue objects are equal.
 */
package solreza.backend

/**
 * Because this carries ReadOnlyParameter, CameraDeviceController refuses to set it and returns
 * DEVICE_SETTING_NOT_SUPPORTED.
 */
class ReadOnlyBurstNumberDeviceParameter(
    private val propertyValue: ReadOnlyBurstNumberValue,
) : AbstractDataSourceHolder(),
    ReadOnlyParameter {
    override fun getDataSource(): ShortValueSource = propertyValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadOnlyBurstNumberDeviceParameter) return false

        if (propertyValue != other.propertyValue) return false

        return true
    }

    override fun hashCode(): Int = propertyValue.hashCode()

    override fun toString(): String = "ReadOnlyBurstNumberDeviceParameter(propertyValue=$propertyValue)"

}
