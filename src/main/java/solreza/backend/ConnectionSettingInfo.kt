/*
 * Copies the four identifying strings of a connection setting at construction and compares
 * instances by all four.
 */
package solreza.backend

class ConnectionSettingInfo(connectionSettingData: ConnectionSettingData) {
    /**
     * Read once here; later changes to the source data are not reflected.
     */
    val manufacturer: String = connectionSettingData.manufacturer
    val modelName: String = connectionSettingData.modelName
    val deviceVersion: String = connectionSettingData.deviceVersion
    val serialNumber: String = connectionSettingData.serialNumber
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionSettingInfo) return false
        if (manufacturer != other.manufacturer) return false
        if (modelName != other.modelName) return false
        if (deviceVersion != other.deviceVersion) return false
        return serialNumber == other.serialNumber
    }

    override fun hashCode(): Int {
        // Computes ((manufacturer*31 + model)*31 + version)*31 + serial, so equal fields always
        // give equal hashes, consistent with equals.
        return serialNumber.hashCode() + ((manufacturer.hashCode() * 31 + modelName.hashCode()) * 31 + deviceVersion.hashCode()) * 31
    }

    override fun toString(): String {
        return "ConnectionSettingDataInner(manufacturer=$manufacturer, modelName=$modelName, deviceVersion=$deviceVersion, serialNumber=$serialNumber)"
    }
}
