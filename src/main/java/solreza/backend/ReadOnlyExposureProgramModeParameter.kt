/*
 * Holds a ReadOnlyExposureProgramModeValue and reports it from currentState as an
 * ExposureProgramModePropertyValue of a Byte state holder; equality, hashing and toString depend
 * on propertyValue alone.
 */
package solreza.backend

/**
 * ReadOnlyParameter marks this as read-only, so set calls reject it before contacting the camera.
 */
class ReadOnlyExposureProgramModeParameter(private val propertyValue: ReadOnlyExposureProgramModeValue) : AbstractCameraStateHolder<Byte>(), ReadOnlyParameter {



    override fun currentState(): ExposureProgramModePropertyValue = propertyValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadOnlyExposureProgramModeParameter) return false

        if (propertyValue != other.propertyValue) return false

        return true
    }

    override fun hashCode(): Int = propertyValue.hashCode()

    override fun toString(): String = "ReadOnlyExposureProgramModeParameter(propertyValue=$propertyValue)"
}
