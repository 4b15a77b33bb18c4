/*
 * Declares an empty marker interface; implementers add no methods and gain only the type.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues;

public interface CameraDeviceSettingValue {
}
