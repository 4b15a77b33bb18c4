/*
 * Wraps a SelectableShutterSpeedPropertyValue, and getService returns that same value typed as
 * IntValue.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.ShutterSpeedCaptureParameter.SelectableShutterSpeedPropertyValue

data class SelectableShutterSpeedCaptureParameter(val propertyValue: SelectableShutterSpeedPropertyValue) : ServiceHolderBase() {
    override fun getService(): IntValue = propertyValue
}
