/*
 * Mutable holder that groups capture parameters, device parameters, one picture-control item and a
 * list of untyped picture-control parameters. The three lists are created empty with the object,
 * and their getters hand back the live lists, so callers fill or clear them in place rather than
 * through setters.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues;

import java.util.ArrayList;
import java.util.List;

import solreza.backend.CaptureParameter;
import solreza.backend.DeviceParameter;
import solreza.backend.PictureControlItem;

public final class RestoreCameraParameterSet {
    private final List<CaptureParameter> captureParameters = new ArrayList<>();
    private final List<DeviceParameter> deviceParameters = new ArrayList<>();
    /**
     * Null until setPicCtrlItem is called.
     */
    private PictureControlItem picCtrlItem;
    private final List<Object> pictureControlParameters = new ArrayList<>();

    public final List<CaptureParameter> getCaptureParameters() {
        return this.captureParameters;
    }

    public final List<DeviceParameter> getDeviceParameters() {
        return this.deviceParameters;
    }

    public final PictureControlItem getPicCtrlItem() {
        return this.picCtrlItem;
    }

    public final List<Object> getPictureControlParameters() {
        return this.pictureControlParameters;
    }

    public final void setPicCtrlItem(PictureControlItem picCtrlItem) {
        this.picCtrlItem = picCtrlItem;
    }
}
