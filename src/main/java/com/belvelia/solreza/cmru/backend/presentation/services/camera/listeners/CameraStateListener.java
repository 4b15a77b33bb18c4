package com.belvelia.solreza.cmru.backend.presentation.services.camera.listeners;

/**
 * カメラ状態のコールバック
 */
public interface CameraStateListener {
}
