/*
 * Wraps a SelectableISOAutoShutterTimePropertyValue8 and returns the same value both as a
 * SettingsMarker from getDetail and as a ByteValue.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoShutterTimeDeviceParameter.SelectableISOAutoShutterTimePropertyValue8

data class SelectableISOAutoShutterTimeDeviceParameter8(val propertyValue: SelectableISOAutoShutterTimePropertyValue8) : ByteValueBase() {
    override fun getDetail(): SettingsMarker = propertyValue

    override fun createByteValue(): ByteValue = propertyValue
}
