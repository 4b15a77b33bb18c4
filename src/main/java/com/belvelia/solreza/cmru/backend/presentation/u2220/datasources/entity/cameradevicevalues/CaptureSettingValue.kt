/*
 * Describes one capture setting as a parameter class plus candidate values, and picks the matching
 * parameter from those the camera supports. onValueRequest keeps only supported parameters of
 * parameterClass and reads each one's property value through a type switch. It compares that value
 * with each wanted value, in listed order. The class is open, so subclasses can replace this
 * matching.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.capture.CaptureSettingType
import solreza.backend.AbstractBackendComponent
import solreza.backend.AbstractCameraSession
import solreza.backend.AbstractCameraStateHolder
import solreza.backend.AbstractEyProvider
import solreza.backend.ExposureBiasCompensationCaptureParameter
import solreza.backend.Marker6
import solreza.backend.ProviderBase
import solreza.backend.SelectableActivePicCtrlItemCaptureParameter
import solreza.backend.ServiceHolderBase
import solreza.backend.WbAutoTypeCaptureParameterData
import solreza.backend.WhiteBalanceCaptureParameter

open class CaptureSettingValue(
    val captureSettingType: CaptureSettingType,
    val parameterClass: Class<out Marker6>,
    val values: List<Any>,
) : CameraDeviceSettingValue {

    /**
     * Branches are tested top to bottom and the first matching type wins. Any unlisted type yields
     * null, which never equals a wanted value because values holds no nulls.
     */
    private fun Marker6.getPropertyValue(): Any? {
        return when (val capture = this) {
            is SelectableActivePicCtrlItemCaptureParameter -> capture.propertyValue
            is WhiteBalanceCaptureParameter -> (capture as WbAutoTypeCaptureParameterData).propertyValue
            is ExposureBiasCompensationCaptureParameter -> capture.propertyValue
            is AbstractBackendComponent -> capture.propertyValue
            is AbstractCameraSession -> capture.propertyValue
            is AbstractCameraStateHolder -> capture.propertyValue
            is AbstractEyProvider -> capture.propertyValue
            is ProviderBase -> capture.propertyValue
            is ServiceHolderBase -> capture.propertyValue
            else -> null
        }
    }

    // Tries the values in order and returns the first supported parameter of parameterClass holding one of them.
    open fun onValueRequest(supportedParameters: List<Marker6>): Marker6? {
        var result: Marker6? = null
        // With values [A, B] and only B supported, the first pass finds nothing and the second
        // returns B's parameter. If both are supported, A wins whatever the list order. Empty
        // values or no match returns null.
        for (value in values) {
            val value = supportedParameters.filterIsInstance(parameterClass).find { param ->
                val paramVal = (param as Marker6).getPropertyValue()
                // Equality goes through equals, so the types must agree: a boxed Int 3 does not
                // equal a Long 3.
                paramVal == value
            }
            if (value != null) {
                result = value
                break
            }
        }
        return result
    }

    override fun toString(): String {
        // Each value is printed with its runtime class, so values that print alike but differ in
        // type stay distinguishable, e.g. 3(class java.lang.Integer).
        val v = values.joinToString(separator = "|") { it.toString() + "(${it::class.java})" }
        return captureSettingType.name + "=" + v
    }
}
