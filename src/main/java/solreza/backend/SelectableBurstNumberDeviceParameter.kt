/*
 * Holds a selectable burst number property value and hands that same object back as its data
 * source.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device.BurstNumberDeviceParameter

/**
 * BurstNumber Value
 */
data class SelectableBurstNumberDeviceParameter(
  public val propertyValue: BurstNumberDeviceParameter.SelectableBurstNumberPropertyValue,
) : AbstractDataSourceHolder() {
  public override fun getDataSource(): DataSource = propertyValue
}
