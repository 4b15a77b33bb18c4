/*
 * Bundles a camera connection repository with a connection-status listener, both handed in through
 * the constructor and stored in public final fields that are set once and never replaced. Apart
 * from that constructor and a static logger, the class declares no other members.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteTimerCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteTimerCallback {
    public static final BackendLogger LOGGER = new BackendLogger(CameraConnectionRepositoryImpl.class);
    public final CameraConnectionRepository connection;
    public final CameraConnectionListener connectionStatus;

    public CameraConnectionRepositoryImpl(CameraConnectionRepository cameraConnectionRepository, CameraConnectionListener cameraConnectionListener) {
        this.connection = cameraConnectionRepository;
        this.connectionStatus = cameraConnectionListener;
    }
}
