/*
 * A data class wrapping a `NoiseReductionHiIsoPropertyValue8`. Its `createSession` override
 * returns that wrapped value itself, with no new object built.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.NoiseReductionHiIsoDeviceParameter.NoiseReductionHiIsoPropertyValue8

internal data class NoiseReductionHiIsoDeviceParameter8(val propertyValue: NoiseReductionHiIsoPropertyValue8) : AbstractCameraProvider()
{
    override fun createSession(): NoiseReductionHiIsoValue
    {
        return this.propertyValue
    }
}
