/*
 * Holds the list of device property values that a camera makes available.
 */
package solreza.backend

data class CameraData(
    val availableProperties: List<DevicePropertyValues>
)
