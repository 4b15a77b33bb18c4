/*
 * Exposes captureSettingValue.onValueRequest as a function over a list of any elements and returns
 * its result unchanged.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CaptureSettingValue

class CaptureValueRequestFunction(val captureSettingValue:CaptureSettingValue):(List<*>)->Any?
{
    override fun invoke(it: List<*>) = captureSettingValue.onValueRequest(it)
}
