/*
 * Immutable holder for a live-view AF mode; the no-argument constructor leaves the mode null.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAfModeAtLiveView;

public final class AfModeAtLiveViewResult {

    /**
     * LiveViewAF動作モードです。
     */
    public final CameraAfModeAtLiveView afModeAtLiveView;

    /**
     * 動作モードなし(null)で生成します。
     */
    public AfModeAtLiveViewResult() {
        this.afModeAtLiveView = null;
    }

    /**
     * The mode is stored as given, so passing null yields the same state as the no-argument
     * constructor.
     */
    public AfModeAtLiveViewResult(CameraAfModeAtLiveView afModeAtLiveView) {
        this.afModeAtLiveView = afModeAtLiveView;
    }

}
