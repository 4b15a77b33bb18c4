/*
 * Wraps a SelectableISOAutoShutterTimePropertyValue32 and exposes the same value twice, as a
 * SettingsMarker through getDetail and as an IntegerValueSource.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.ISOAutoShutterTimeDeviceParameter.SelectableISOAutoShutterTimePropertyValue32

data class SelectableISOAutoShutterTimeDeviceParameter32(val propertyValue: SelectableISOAutoShutterTimePropertyValue32) : IntegerValueSourceBase() {
    override fun getDetail(): SettingsMarker = propertyValue

    override fun provideIntegerValueSource(): IntegerValueSource = propertyValue
}
