package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LiveViewSelector;

/** LiveViewSelector・CameraRemoteShootingModeのswitch用序数マップ */
public abstract class ShootingModeSwitchMaps {
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$devices$models$LiveViewSelector = new int[LiveViewSelector.values().length];
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraRemoteShootingMode;

    static {
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$devices$models$LiveViewSelector[LiveViewSelector.STILL_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$ptpclient$actions$devices$models$LiveViewSelector[LiveViewSelector.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Sized from the enum's current values() count, so an ordinal is always within range.
        $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraRemoteShootingMode = new int[CameraRemoteShootingMode.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraRemoteShootingMode[CameraRemoteShootingMode.STILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraRemoteShootingMode[CameraRemoteShootingMode.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
