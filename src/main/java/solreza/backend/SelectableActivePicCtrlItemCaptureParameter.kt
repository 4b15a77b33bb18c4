package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ActivePicCtrlItemCaptureParameter

/**
 * ActivePicCtrlItem Value
 */
data class SelectableActivePicCtrlItemCaptureParameter(
  public val propertyValue: ActivePicCtrlItemCaptureParameter.SelectableActivePicCtrlItemPropertyValue,
) : AbstractBackendComponent()
