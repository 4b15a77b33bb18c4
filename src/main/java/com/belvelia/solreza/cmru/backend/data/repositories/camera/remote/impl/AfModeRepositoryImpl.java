/*
 * Holds the camera connection repository for live-view autofocus work and a static table that
 * translates five PTP-client live-view AF modes (AF_S, AF_F, MF_FIXED, MF_SELECTED, UNKNOWN) to
 * the backend entity constants of the same names. The table is built once at class load from
 * MapUtil entries and is shared by every instance. A lookup with a mode outside those five keys
 * returns null from the HashMap.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAfModeAtLiveView;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteFocusCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AfModeAtLiveView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class AfModeRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteFocusCallback {
    /** ロガー */
    public static final BackendLogger logger = new BackendLogger(AfModeRepositoryImpl.class);

    /** カメラ通信管理Repository */
    public final CameraConnectionRepository connectionRepository;

    /** AfMode変換マップ */
    public static final HashMap<AfModeAtLiveView, CameraAfModeAtLiveView> afModeMap =
            MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(AfModeAtLiveView.AF_S,          CameraAfModeAtLiveView.AF_S),
                    MapUtil.newEntry(AfModeAtLiveView.AF_F,          CameraAfModeAtLiveView.AF_F),
                    MapUtil.newEntry(AfModeAtLiveView.MF_FIXED,      CameraAfModeAtLiveView.MF_FIXED),
                    MapUtil.newEntry(AfModeAtLiveView.MF_SELECTED,   CameraAfModeAtLiveView.MF_SELECTED),
                    MapUtil.newEntry(AfModeAtLiveView.UNKNOWN,       CameraAfModeAtLiveView.UNKNOWN)
            }));

    /**
     * Stores the injected repository as given, with no null check, and the final field cannot be
     * replaced afterwards.
     */
    public AfModeRepositoryImpl(final CameraConnectionRepository connectionRepository) {
        this.connectionRepository = connectionRepository;
    }
}
