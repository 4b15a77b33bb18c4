/*
 * Builds lookup tables indexed by ordinal that turn two enums into switch case numbers. Still
 * modes map to 1, movie modes map to 2, and every other constant stays 0.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LiveViewSelector;

/** LiveViewSelector・CameraRemoteShootingModeのswitch用序数マップ */
public abstract class ShootingModeSwitchMaps {
    public static final int[] liveViewSelectorSwitchMap = new int[LiveViewSelector.values().length];
    public static final int[] cameraRemoteShootingModeSwitchMap;

    static {
        // Each assignment is wrapped so that a constant absent at runtime, which raises
        // NoSuchFieldError, leaves its slot at 0 instead of failing class initialization.
        try {
            liveViewSelectorSwitchMap[LiveViewSelector.STILL_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            liveViewSelectorSwitchMap[LiveViewSelector.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Sized from values().length, so every ordinal of the enum has a slot.
        cameraRemoteShootingModeSwitchMap = new int[CameraRemoteShootingMode.values().length];
        try {
            cameraRemoteShootingModeSwitchMap[CameraRemoteShootingMode.STILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraRemoteShootingModeSwitchMap[CameraRemoteShootingMode.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
