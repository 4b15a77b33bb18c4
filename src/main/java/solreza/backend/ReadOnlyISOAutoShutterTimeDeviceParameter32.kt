package solreza.backend

/**
 * ReadOnlyParameter makes this read-only for setDeviceSetting. The same propertyValue serves as both
 * the detail and the integer source.
 */
class ReadOnlyISOAutoShutterTimeDeviceParameter32(
    private val propertyValue: IntPropertyValue
) : AbstractIntegerValueSourceProvider<Int>(), ReadOnlyParameter {



    /**
     * Both overrides return the same wrapped object, so the two views never disagree.
     */
    override fun getDetail(): SettingsMarker = propertyValue
    override fun provideIntegerValueSource(): IntegerValueSource = propertyValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadOnlyISOAutoShutterTimeDeviceParameter32) return false

        if (propertyValue != other.propertyValue) return false

        return true
    }

    override fun hashCode(): Int = propertyValue.hashCode()

    override fun toString(): String = "ReadOnlyISOAutoShutterTimeDeviceParameter32(propertyValue=$propertyValue)"
}
