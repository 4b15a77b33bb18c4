/*
 * Exposes deviceSettingValue.onValueRequest as a function over a list of DeviceSettingType and
 * returns its result unchanged. Unlike the capture variant, the element type is fixed.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.DeviceSettingType
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.DeviceSettingValue

class DeviceValueRequestFunction(val deviceSettingValue: DeviceSettingValue):(List<DeviceSettingType>)->Any?
{
    override fun invoke(it: List<DeviceSettingType>) = deviceSettingValue.onValueRequest(it)
}
