/*
 * Abstract base for a camera parameter entry: each subclass must convert itself to a
 * CameraDeviceSettingValueSet and may override the set of camera models it excludes from sending.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem;

import common.DefaultSets;

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.camera.CameraModelType;
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.CameraDeviceSettingValueSet;

import java.util.Set;

public abstract class CameraParameterItem {
    public abstract CameraDeviceSettingValueSet toCameraDeviceSettingValueSet$snapbridgebackend_productionRelease();

    /**
     * Returns DefaultSets.DEFAULT unless a subclass overrides it.
     */
    public Set<CameraModelType> getModelsNotSupportedSending$snapbridgebackend_productionRelease() {
        return DefaultSets.DEFAULT;
    }
}
